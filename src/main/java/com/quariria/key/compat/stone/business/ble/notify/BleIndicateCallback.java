/*
 * Adapts indication events from the BLE layer. The subscription outcome goes to the given
 * OpenResultCallback as true with code 0 or false with code 4007. Each incoming characteristic
 * change is forwarded, together with its UUID, to the BleDataReceiver that BleFactory holds for
 * the device id given at construction.
 */
package com.quariria.key.compat.stone.business.ble.notify;

import com.quariria.key.ble.sender.BleDataReceiver;
import com.quariria.key.components.dependence.ble.core.callback.IndicateCallback;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.factory.BleFactory;

public final class BleIndicateCallback extends IndicateCallback {

    private OpenResultCallback callback;
    private String deviceId;

    BleIndicateCallback(OpenResultCallback callback, String deviceId) {
        this.callback = callback;
        this.deviceId = deviceId;
    }

    @Override
    public final void onIndicateSuccess() {
        // A null callback is replaced by the no-op base class, so the result is dropped without a
        // NullPointerException.
        if (callback == null) {
            callback = new OpenResultCallback();
        }
        callback.onResult(true, new QuaririaException(0));
    }

    @Override
    public final void onIndicateFailure(BleError bleError) {
        LogUtils.d("DKBleIndicateCallback", "onIndicateFailure:" + bleError.toString());
        if (callback == null) {
            callback = new OpenResultCallback();
        }
        callback.onResult(false, new QuaririaException(4007));
    }

    @Override
    public final void onCharacteristicChanged(String characteristicUUID, byte[] data) {
        BleDataReceiver bleReceiver = BleFactory.getInstance().getOrCreate(deviceId);
        bleReceiver.receiveData(characteristicUUID, data, deviceId);
    }
}
