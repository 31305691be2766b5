/*
 * Writes OTA bytes to the OTA write characteristic of a device's BLE service and arms a 5-second
 * timeout message. If nothing cancels that message, a TIMEOUT result is reported to the listener.
 * send and startTimeout queue messages with what 17 that carry the bytes, and cancelTimeout
 * removes all pending ones. The device, listener and update mode are stored on the singleton and
 * read back by the handler when it fires.
 */
package com.quariria.ota.business;

import android.os.Handler;
import android.os.Message;

import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.factory.BleServiceFactory;
import com.quariria.key.tools.ByteTools;
import com.quariria.ota.business.listener.QuaririaOtaListener;
import com.quariria.key.config.constants.QuaririaErrorCode;

/**
 * OtaDataSender writes OTA data to the BLE service and reports a timeout when no response arrives
 */

public class OtaDataSender {

    private final String TAG = "OtaDataSender";
    private static volatile OtaDataSender instance;
    BleConnection device;
    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance, so
     * timeout handling runs on that thread.
     */
    private final TimeoutHandler handler = new TimeoutHandler();
    QuaririaOtaListener listener;
    String updateMode;


    private OtaDataSender() {

    }

    public static OtaDataSender getInstance() {
        if (instance == null) {
            synchronized (OtaDataSender.class) {
                if (instance == null) {
                    instance = new OtaDataSender();
                }
            }
        }
        return instance;
    }

    /**
     * Stores updateMode, device and listener on the singleton, so a later send replaces them and a
     * timeout always reports against the latest call.
     */
    public final void send(final BleConnection device, final byte[] data, String updateMode, QuaririaOtaListener listener, BleWriteCallback callback) {
        this.updateMode = updateMode;
        getInstance().device = device;
        getInstance().listener = listener;
        Message m = new Message();
        m.what = 17;
        m.obj = data;
        // The timeout is queued before the write is issued, so a cancel triggered by the write's
        // result finds it already pending. Each send adds another message, and cancelTimeout
        // clears all of them together.
        handler.sendMessageDelayed(m, 5000);
        BleServiceFactory.getInstance().getService(device.getAddress())
                .writeCharacteristic(device,
                        SDKConfigManager.getBleServiceUUID(),
                        SDKConfigManager.getOtaCharacteristicWriteUUID(), data, callback);
    }

    public final void startTimeout(byte[] data) {
        Message m = new Message();
        m.what = 17;
        m.obj = data;
        handler.sendMessageDelayed(m, 5000);
    }

    public final void cancelTimeout() {
        handler.removeMessages(17);
    }

    public final class TimeoutHandler extends Handler {
        private OtaDataSender owner;

        public TimeoutHandler() {
            owner = OtaDataSender.this;
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A timeout that fires when no device is stored is dropped without any report.
            if (msg.what == 17 && OtaDataSender.getInstance().device != null) {
                LogUtils.i(TAG, "通信响应超时");
                String deviceId = OtaDataSender.getInstance().device != null ? OtaDataSender.getInstance().device.getAddress() : "";
                if (OtaDataSender.getInstance().listener != null) {
                    OtaDataSender.getInstance().listener.onOtaResult(deviceId, owner.updateMode, QuaririaErrorCode.TIMEOUT);
                    // The bytes that timed out are turned into a hex string. Unless that string
                    // begins with 22F18, the key manager's connection listener is cleared after
                    // the timeout is reported.
                    if (!ByteTools.hexBytes2String((byte[]) msg.obj).startsWith("22F18")) {
                        QuaririaSecureKeyManager.getInstance().setConnectionListener(null);
                    }
                }
            }
        }
    }
}
