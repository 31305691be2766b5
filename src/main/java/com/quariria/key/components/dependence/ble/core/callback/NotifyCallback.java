/*
 * Receives the outcome of turning on notifications, plus each changed value without its
 * characteristic UUID.
 */
package com.quariria.key.components.dependence.ble.core.callback;

import com.quariria.key.components.dependence.ble.gatt.error.BleError;

public abstract class NotifyCallback {
    public abstract void onNotifySuccess();
    public abstract void onNotifyFailure(BleError bleError);
    public abstract void onCharacteristicChanged(byte[] data);
}
