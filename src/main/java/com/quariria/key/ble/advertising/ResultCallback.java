/*
 * Default listener for an advertising start; its onResult ignores the value, and callers subclass
 * it.
 */
package com.quariria.key.ble.advertising;

public class ResultCallback {
    /**
     * 用于获取开启广播是否成功
     */
    public void onResult(boolean result) {
    }
}
