/*
 * Receives the outcome of turning on indications, plus each changed value along with the
 * characteristic UUID it came from.
 */
package com.quariria.key.components.dependence.ble.core.callback;

import com.quariria.key.components.dependence.ble.gatt.error.BleError;

public abstract class IndicateCallback {
    public abstract void onIndicateSuccess();
    public abstract void onIndicateFailure(BleError bleError);
    public abstract void onCharacteristicChanged(String characteristicUUID, byte[] data);
}
