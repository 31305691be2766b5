/*
 * Opens the device's notification channel through BleNotifyUtils. Incoming data goes to one shared
 * BleNotifyCallback, and each attempt gets a new BleIndicateCallback. openNotify and openOtaNotify
 * store the callback, connection and device id in fields, cancel any pending retry, then
 * subscribe. The inner callbacks and attempt read those fields, so a new open replaces the
 * previous caller. On failure, RetryHelper.callRetry is asked for another try; if it refuses, the
 * caller gets code 4007 and the device cache is refreshed. stopNotify releases retry state and
 * unsubscribes the normal notify characteristic.
 */
package com.quariria.key.compat.stone.business.ble.notify;

import android.text.TextUtils;

import com.quariria.key.ble.retry.RetryHelper;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.core.utils.BleNotifyUtils;
import com.quariria.key.components.dependence.ble.core.utils.BleUtilsManager;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.BleTool;
import com.quariria.key.tools.DKString;

/**
 * Ble Notification通道开关控制类
 *
 */
public final class BleNotifyOpener extends RetryHelper {
    private OpenResultCallback callback;
    private BleConnection connection;
    private String deviceId;

    /**
     * This callback receives outcomes both from notifyReceiver and from the indicate callback
     * built in subscribeNotify, so either path can report success.
     */
    private final OpenResultCallback notifyCallback = new OpenResultCallback() {
        @Override
        public void onResult(boolean result, QuaririaException resultCode) {
            if (result) {
                LogUtils.d("BleNotifyOpener", "open notify success");
                if (callback == null) {
                    callback = new OpenResultCallback();
                }
                callback.onResult(true, new QuaririaException(0));
            } else {
                // When callRetry returns true, nothing is reported yet and the next attempt is
                // left to RetryHelper. Only when it returns false does the caller see the failure.
                if (BleNotifyOpener.this.callRetry(1000)) {
                    LogUtils.d("BleNotifyOpener", "open notify fail , try again one time");
                } else {
                    LogUtils.d("BleNotifyOpener", "open notify fail,return result false");
                    if (callback == null) {
                        callback = new OpenResultCallback();
                    }
                    callback.onResult(false, new QuaririaException(4007));
                    BleTool.refreshDeviceCache(deviceId);
                }
            }
        }
    };

    /**
     * This callback differs from notifyCallback only in its log text. A retry it triggers still
     * runs attempt, which subscribes the normal characteristic rather than the OTA one.
     */
    private final OpenResultCallback otaNotifyCallback = new OpenResultCallback() {
        @Override
        public void onResult(boolean result, QuaririaException resultCode) {
            if (result) {
                LogUtils.d("BleNotifyOpener", "open ota notify success");
                if (callback == null) {
                    callback = new OpenResultCallback();
                }
                callback.onResult(true, new QuaririaException(0));
            } else {
                if (BleNotifyOpener.this.callRetry(1000)) {
                    LogUtils.d("BleNotifyOpener", "open ota notify fail , try again one time");
                } else {
                    LogUtils.d("BleNotifyOpener", "open ota notify fail,return result false");
                    if (callback == null) {
                        callback = new OpenResultCallback();
                    }
                    callback.onResult(false, new QuaririaException(4007));
                    BleTool.refreshDeviceCache(deviceId);
                }
            }
        }
    };

    /**
     * Built with notifyCallback, so during an OTA open the notify-side outcome comes here, while
     * the indicate-side outcome goes to otaNotifyCallback.
     */
    private final BleNotifyCallback notifyReceiver = new BleNotifyCallback(notifyCallback);

    @Override
    public final int maxRetries() {
        return 0;
    }

    /**
     * 保存数据,调用开启通知方法
     *
     * @param deviceId     设备KEY
     * @param bleConnection 链接状态
     */
    public final void openNotify(BleConnection bleConnection, String deviceId, OpenResultCallback resultCallback) {
        // This check runs before the callback null check, so a force-disconnected device returns
        // without ever calling resultCallback.
        boolean isForceDisconnect = VehicleConnectManager.getInstance().getOrCreate(deviceId).isForceDisconnect();
        if (isForceDisconnect){
            LogUtils.d("BleNotifyOpener", "force disconnect stop open notify："+deviceId);
            return;
        }
        // A null callback throws. An empty id or a null connection is reported through the
        // callback as code 3000 and nothing is stored.
        if (resultCallback == null) {
            throw new IllegalArgumentException("callback is null ");
        }
        if (TextUtils.isEmpty(deviceId) || bleConnection == null) {
            resultCallback.onResult(false, new QuaririaException(3000));
            return;
        }
        callback = resultCallback;
        connection = bleConnection;
        this.deviceId = deviceId;

        // Cancelling first keeps a retry left over from an earlier open from running against the
        // fields just replaced.
        cancelRetry();

        subscribeNotify();
    }

    public final void openOtaNotify(BleConnection bleConnection, String deviceId, OpenResultCallback resultCallback) {
        LogUtils.d("BleNotifyOpener", "try openNotifyOta " + DKString.captchaString(deviceId));
        if (resultCallback == null) {
            throw new IllegalArgumentException("callback is null ");
        }
        if (TextUtils.isEmpty(deviceId) || bleConnection == null) {
            resultCallback.onResult(false, new QuaririaException(3000));
            return;
        }
        callback = resultCallback;
        connection = bleConnection;
        this.deviceId = deviceId;

        cancelRetry();

        notifyReceiver.setDeviceId(this.deviceId);
        // The cast assumes BleUtilsManager hands back a BleNotifyUtils for this device.
        BleNotifyUtils dkBleUtils = (BleNotifyUtils) BleUtilsManager.getInstance().getUtils(deviceId);
        dkBleUtils.openNotify(connection, SDKConfigManager.getBleServiceUUID(), SDKConfigManager.getOtaCharacteristicNotifyUUID(), notifyReceiver, new BleIndicateCallback(otaNotifyCallback, deviceId));
    }

    @Override
    public final void attempt() {
        // RetryHelper's retry hook; it always resubscribes the normal notify characteristic using
        // the stored fields.
        subscribeNotify();
    }

    private void subscribeNotify() {
        notifyReceiver.setDeviceId(this.deviceId);
        BleNotifyUtils dkBleUtils = (BleNotifyUtils) BleUtilsManager.getInstance().getUtils(deviceId);
        dkBleUtils.openNotify(connection, SDKConfigManager.getBleServiceUUID(), SDKConfigManager.getBleCharacteristicNotifyUUID(), notifyReceiver, new BleIndicateCallback(notifyCallback, deviceId));
    }

    public final void stopNotify(BleConnection connection) {
        LogUtils.d("BleNotifyOpener", "start stop Notify");
        // Retry state is released before the null check, so it is cleared even when no connection
        // is given.
        release();
        if (connection == null) {
            return;
        }
        if (!TextUtils.isEmpty(connection.getKey())) {
            BleNotifyUtils DKBleUtils = (BleNotifyUtils) BleUtilsManager.getInstance().getUtils(connection.getKey());
            // Only the normal notify characteristic is unsubscribed; the OTA characteristic is not
            // touched here.
            boolean result = BleNotifyUtils.stopNotify(connection, SDKConfigManager.getBleServiceUUID(), SDKConfigManager.getBleCharacteristicNotifyUUID());
            LogUtils.d("BleNotifyOpener", "stopNotify() result:" + result);
        }
    }
}
