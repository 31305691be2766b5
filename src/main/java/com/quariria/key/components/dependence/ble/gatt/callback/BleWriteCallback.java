package com.quariria.key.components.dependence.ble.gatt.callback;

import com.quariria.key.components.dependence.ble.gatt.error.BleError;

public abstract class BleWriteCallback {
    public abstract void onWriteProgress(int current, int total, byte[] justWrite);
    public abstract void onWriteFailure(BleError bleException);
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);
    public abstract void onWriteError(BleError error);
    public abstract void onSuccess(int current, int total, byte[] justWrite);
    public abstract void onFailure(BleError error);
}
