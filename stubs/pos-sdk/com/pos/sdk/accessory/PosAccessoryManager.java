// Stand-in for the POS terminal SDK (com.pos.sdk), written from the callers in sunrise.jiebaopos.
// The terminal's accessories are a device and are not rebuilt: settings are taken and kept.
package com.pos.sdk.accessory;

import java.util.HashMap;
import java.util.Map;

public class PosAccessoryManager {
    private static final PosAccessoryManager INSTANCE = new PosAccessoryManager();
    private final Map<Integer, Integer> rfRegisters = new HashMap<>();

    public static PosAccessoryManager getDefault() {
        return INSTANCE;
    }

    /** Sets an RF register of the contactless reader. */
    public int setRFRegister(int register, int value, int flags) {
        rfRegisters.put(register, value);
        return 0;
    }
}
