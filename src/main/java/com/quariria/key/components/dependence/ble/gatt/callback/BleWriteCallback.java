package com.quariria.key.components.dependence.ble.gatt.callback;

import com.quariria.key.components.dependence.ble.gatt.error.BleError;

/**
 * Result of one characteristic write: success with the packet index, count and bytes written,
 * or failure.
 */
public abstract class BleWriteCallback {
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleError exception);
}
