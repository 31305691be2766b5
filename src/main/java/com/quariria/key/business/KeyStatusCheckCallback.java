/*
 * Handles the online key state check that VehicleConnector starts, and turns an invalid or missing
 * key into a failed, forced disconnect. A successful check, or error code 4000, ends here. A key
 * in state 7 asks the registered listener to update the secure key and does not fail. Every other
 * outcome calls onConnectFail, may delete and refresh the local key, then sets forceDisconnect and
 * drops the BLE link.
 */
package com.quariria.key.business;

import com.quariria.key.ble.BleBizConnector;
import com.quariria.key.ble.BleListenerRegistry;
import com.quariria.key.business.sync.KeyCallback;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.cache.OfflineUsageCache;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.implementation.http.response.bean.KeyStatusBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.config.constants.QuaririaErrorCode;

final class KeyStatusCheckCallback extends KeyCallback {
    private static final String TAG = "VehicleConnector";

    private VehicleConnector connector;
    private String vehicleId, keyInfoId;
    KeyStatusCheckCallback (VehicleConnector vehicleConnector, String vehicleId, String keyInfoId) {
        this.connector = vehicleConnector;
        this.vehicleId = vehicleId;
        this.keyInfoId = keyInfoId;
    }
    @Override
    public void onKeyStatus(boolean result, KeyStatusBean bean, QuaririaException e) {
        // On success the offline usage counter is reset; code 4000 is only logged.
        if (result || e.getErrorCode() == 4000) {
            LogUtils.d(TAG, "online check key status：vehicleId == "+ vehicleId +", keyInfoId == " + keyInfoId + "，errorCode == " + e.getErrorCode());
            if (result) {
                OfflineUsageCache.forVehicle(connector.getVehicleId()).reset();
            }
            return;
        }
        // State 7 returns before the failure path, so the connection is left as it is.
        if (bean != null && bean.getKeyState() == 7) {
            if (SecureKeyListenerHolder.getInstance().getListener() != null) {
                LogUtils.i(TAG, "key status is ："+bean.getKeyState());
                SecureKeyListenerHolder.getInstance().getListener().shouldUpdateSecureKey(vehicleId);
            }
            return;
        } else if (bean != null) {
            connector.onConnectFail(e);
        } else if (OkHttpException.isKeyNotExit(e.getErrorCode())) {
            LogUtils.d(TAG, "check key status errCode " + e.getErrorCode());
            connector.onConnectFail(new QuaririaException(QuaririaErrorCode.KEY_NON_EXISTENT));
        } else {
            connector.onConnectFail(new QuaririaException(2011));
        }

        // key is invalid: delete the local key and refresh it
        if (bean != null && bean.getKeyState() != 1 || OkHttpException.isKeyNotExit(e.getErrorCode())) {
            LogUtils.d(TAG,"key is invalid disconnect");
            LocalKeyCleaner.deleteKey(connector.getVehicleId());
            DigitalKeyHelper.getInstance().refreshKey(connector.getVehicleId());
        }
        // Setting forceDisconnect on the managed connector makes later autoConnectVehicle calls
        // for this vehicle stop, until connect or doConnect clears it.
        VehicleConnector autoConnectTemp = VehicleConnectManager.getInstance().getOrCreate(connector.getVehicleId());
        autoConnectTemp.setForceDisconnect(true);

        autoConnectTemp =  VehicleConnectManager.getInstance().getOrCreate(connector.getVehicleId());
        LogUtils.i(TAG, "set force disconnect ："+ autoConnectTemp.isForceDisconnect());

        BleBizConnector engine = BleListenerRegistry.getInstance().getOrCreate(connector.getVehicleId());
        engine.disconnect();
    }
}
