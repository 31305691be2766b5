package com.quariria.key.config.vehiclecommand;

import com.quariria.key.config.vehiclecommand.bean.CommandBean;

/**
 * The bytes and the answer timeout of a configured command code.
 */
public class CommandTool {

    /** Timeout of a code the configuration doesn't name, in milliseconds. */
    private static final int DEFAULT_TIMEOUT = 5000;

    /**
     * @return the command's bytes as hex, or "" for an unknown code
     */
    public static String getValue(int code) {
        CommandBean bean = QuaririaCommandPool.getInstance().get(code);
        return bean == null || bean.getValue() == null ? "" : bean.getValue();
    }

    public static int getTimeout(int code) {
        CommandBean bean = QuaririaCommandPool.getInstance().get(code);
        return bean == null || bean.getTimeout() <= 0 ? DEFAULT_TIMEOUT : bean.getTimeout();
    }
}
