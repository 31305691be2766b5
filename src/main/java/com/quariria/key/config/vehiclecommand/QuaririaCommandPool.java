/*
 * Keeps one map from command code to CommandBean for the process, and CommandTool reads it through
 * get.
 */
package com.quariria.key.config.vehiclecommand;

import com.quariria.key.config.vehiclecommand.bean.CommandBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The vehicle commands of the configured model, by code.
 */
public class QuaririaCommandPool {

    private static final QuaririaCommandPool instance = new QuaririaCommandPool();

    private final Map<Integer, CommandBean> commands = new ConcurrentHashMap<>();

    public static QuaririaCommandPool getInstance() {
        return instance;
    }

    /**
     * Replaces the commands with the list's.
     */
    public void initCommand(List<CommandBean> list) {
        // Clearing before refilling means a get in between finds nothing, so CommandTool falls
        // back to "" and 5000 ms. A null list throws after the clear and leaves the pool empty,
        // and for duplicate codes the later bean wins.
        commands.clear();
        for (CommandBean bean : list) {
            commands.put(bean.getCode(), bean);
        }
    }

    CommandBean get(int code) {
        return commands.get(code);
    }
}
