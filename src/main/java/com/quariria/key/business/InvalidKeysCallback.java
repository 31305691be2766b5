/*
 * Finishes a vehicle connection once the invalid keys have been sent, whatever the vehicle
 * answers. On code 0 it reads the vehicle's invalid key ids from VehicleCache and pushes them to
 * the service as deactivated; InvalidKeysSyncListener clears the pending-delete entry when that
 * push succeeds. Any other code is only logged.
 */
package com.quariria.key.business;

import com.quariria.key.cache.AppCache;
import com.quariria.key.cache.OfflineUsageCache;
import com.quariria.key.business.sync.KeyCallback;
import com.quariria.key.business.vehicle.VehicleCache;
import com.quariria.key.components.implementation.http.enums.NotificationOperationType;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.NetTool;

import java.util.List;

final class InvalidKeysCallback extends KeyCallback {
    private static final String TAG = "VehicleConnector";

    final VehicleConnector connector;
    InvalidKeysCallback (VehicleConnector connector) {
        this.connector = connector;
    }
    @Override
    public void onStatusCode(int code) {
        super.onStatusCode(code);
        if (code == 0) {
            LogUtils.i(TAG, "send invalid keys success");

            //If there are any invalid keys, notify the service

            List keyIdList = VehicleCache.getInstance().getInvalidKeys(connector.getVehicleId());
            SecureKeyService.pushKeyStatus(connector.getVehicleId(), keyIdList, NotificationOperationType.DEACTIVEINVEHICLE, "success", new InvalidKeysSyncListener(InvalidKeysCallback.this) );
        } else {
            LogUtils.i(TAG, "send invalid keys fail :" + code);
        }
        // This runs for every code, so a failed invalid-key send still ends in a successful
        // connection.
        connector.onVehicleConnectSuccess(true);
        // Without network the vehicle's offline use count goes down by one; with network it is
        // reset.
        if (!NetTool.isNetOK(AppCache.getInstance().getContext())){
            OfflineUsageCache.forVehicle(connector.getVehicleId()).decrement();
            LogUtils.i(this, "offline connect success " + OfflineUsageCache.forVehicle(connector.getVehicleId()).getOfflineUseNum());
        } else {
            OfflineUsageCache.forVehicle(connector.getVehicleId()).reset();
        }

    }
}
