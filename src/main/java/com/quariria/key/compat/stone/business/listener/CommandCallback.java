/*
 * Command callback base class whose methods all do nothing, so a subclass overrides only the hooks
 * it needs.
 */
package com.quariria.key.compat.stone.business.listener;

import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;

public class CommandCallback {
    public void onStart() {
    }

    public void onStartWithTag(BleConnection connection, String tag) {
    }

    public void onEvent(String key, boolean isExecuted, int failErrorCode) {
    }

    public void onCode(int errorCode) {
    }
}
