/*
 * Adapts notification events from the BLE layer: success and failure go to the OpenResultCallback
 * with code 0 or 4007, and received bytes go to the device's BleDataReceiver. The device id comes
 * from setDeviceId after construction and must be set before data arrives. The change callback
 * carries no UUID, so the data is tagged with the configured OTA notify UUID.
 */
package com.quariria.key.compat.stone.business.ble.notify;

import com.quariria.key.ble.sender.BleDataReceiver;
import com.quariria.key.components.dependence.ble.core.callback.NotifyCallback;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.factory.BleFactory;
import com.quariria.key.tools.ByteTools;

public final class BleNotifyCallback extends NotifyCallback {

    private String deviceId;
    private OpenResultCallback callback;

    BleNotifyCallback(OpenResultCallback callback) {
        this.callback = callback;
    }

    /**
     * BleNotifyOpener shares one instance across opens and calls this before each subscription, so
     * the last id set decides which receiver gets the data.
     */
    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public final void onNotifySuccess() {
        LogUtils.d("NotifyCallback", "onNotifySuccess");
        if (callback == null) {
            callback = new OpenResultCallback();
        }
        callback.onResult(true, new QuaririaException(0));
    }

    @Override
    public final void onNotifyFailure(BleError bleError) {
        LogUtils.d("NotifyCallback", "onNotifyFailure, " + bleError.toString());
        if (callback == null) {
            callback = new OpenResultCallback();
        }
        callback.onResult(false, new QuaririaException(4007));
    }

    @Override
    public final void onCharacteristicChanged(byte[] data) {
        LogUtils.d("NotifyCallback", "DKBleNotifyCation  receive Data: " + ByteTools.hexBytes2String(data));
        BleDataReceiver bleReceiver = BleFactory.getInstance().getOrCreate(deviceId);
        // This UUID is used for every subscription made through this instance, including the one
        // on the normal notify characteristic.
        String notifyUUID = SDKConfigManager.getOtaCharacteristicNotifyUUID();
        bleReceiver.receiveData(notifyUUID, data, deviceId);
    }
}
