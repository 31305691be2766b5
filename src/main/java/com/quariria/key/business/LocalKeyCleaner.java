/*
 * Removes the vehicle digital keys stored on the phone: one vehicle's key, or every vehicle listed
 * in the comma-separated "local_vehicle_list" preference. Each vehicle whose stored key can be
 * read is first reported to the server as deactivated in the phone, then its key is deleted, a
 * manual-disconnect notice is sent and any active connection is closed. A full clear also blanks
 * the saved device ID and empties the vehicle list.
 */
package com.quariria.key.business;

import android.content.Context;

import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.cache.AppCache;
import com.quariria.key.callback.QuaririaListener;
import com.quariria.key.compat.stone.business.ble.check.BleConditionChecker;
import com.quariria.key.components.implementation.http.enums.NotificationOperationType;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.tools.DataConversionCenter;
import com.quariria.key.tools.SPHelper;
import com.quariria.key.util.QuaririaDeviceUtils;
import com.quariria.key.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalKeyCleaner {
    static {
        new LocalKeyCleaner();
    }
    
    private LocalKeyCleaner() {
    }
    
    /**
     * Each listed vehicle is deactivated on its own first, then one full reset runs with an empty
     * vehicle ID. The reset runs only if some key was found or the list is empty. For "A,B" where
     * only A has a key, A is deleted and reported, then the reset deletes A and B again and clears
     * the list. If no vehicle yields a key, nothing is reset.
     */
    public static void clearAllKeys() {
        String vehicleId;
        vehicleId = SPHelper.getIns(AppCache.getInstance().getContext()).getValue("local_vehicle_list");
        
        LogUtils.i(LocalKeyCleaner.class, "清除数据时，本地钥匙列表：" + vehicleId);
        if (TextUtils.isNotEmpty(vehicleId)) {
            String[] vehicleIdList = vehicleId.split(",");
            boolean deactivated = false;
            for (String id : vehicleIdList) {
                // The non-short-circuit |= still calls deactivateKey for every vehicle after the
                // first success.
                deactivated |= deactivateKey(id, false);
            }
            if (deactivated) {
                resetKeyAndDevice("", true);
            }
        }   else {
            resetKeyAndDevice("", true);
        }
    }
    
    public static void deleteKey(String vehicleId) {
        LogUtils.i(LocalKeyCleaner.class, "try to delete one key");
        try {
            // A non-null result from the Bluetooth precondition check stops the deletion silently,
            // and any exception is only logged.
            if (new BleConditionChecker().requireBleSupport()
                    .checkPreconditions(AppCache.getInstance().getContext()) != null) return;
            
            deactivateKey(vehicleId, false);
            
        } catch (Exception e) {
            LogUtils.e(LocalKeyCleaner.class, "Catch an exception when delete key:" + e.toString());
            
        }
    }
    
    /**
     * Returns true only when initialization status is 0 and stored bytes for the vehicle parse to
     * a key with a non-empty ID; otherwise nothing is reported or deleted.
     */
    private static boolean deactivateKey(String vehicleId, boolean isClearAll) {
        DigitalKeyHelper.getInstance();
        QuaririaSecureKey mKey = null;
        if (QuaririaSecureKeyManager.getInstance().getInitializationStatus() == 0) {
            byte[] keyBytes = DigitalKeyHelper.readKeyBytes(vehicleId);
            if (keyBytes != null) mKey = DataConversionCenter.parseDataToQuaririaSecureKey(keyBytes);
        }
        
        String keyId = mKey == null ? "" : mKey.getKeyId();
        if (TextUtils.isNotEmpty(keyId)) {
    
            List<String> keyIdList = new ArrayList<>();
            keyIdList.add(keyId);
            // The server result is only logged, and the local deletion below runs without waiting
            // for it.
            SecureKeyService.pushKeyStatus(vehicleId, keyIdList, NotificationOperationType.DEACTIVEINMOBILE, "success", new QuaririaListener() {
                @Override
                public void onSuccess() {
                    LogUtils.d(LocalKeyCleaner.class, "pushToServer: onSuccess -> vehicleId: " + vehicleId);
                }
        
                @Override
                public void onError(int error) {
                    LogUtils.d(LocalKeyCleaner.class, "pushToServer: onError -> vehicleId: " + vehicleId);
                }
            });
            
            resetKeyAndDevice(vehicleId, isClearAll);
            return true;
        }
        return false;
    }
    
    private static void resetKeyAndDevice(String vehicleId, boolean isClearAll) {
        LogUtils.i(LocalKeyCleaner.class, "本次删除钥匙为从手机删除钥匙，并变化deviceID");
        // A full clear ignores the given vehicle ID and deletes the key of each listed vehicle
        // before emptying the list.
        if (isClearAll) {
            QuaririaDeviceUtils.saveID(AppCache.getInstance().getContext(), "", "");
            QuaririaDeviceUtils.DEVICE_SERIAL_ID = "";
            String vehicleList = SPHelper.getIns(AppCache.getInstance().getContext())
                    .getValue("local_vehicle_list");
            if (TextUtils.isNotEmpty(vehicleList)) {
                String[] vehicleIdList = vehicleList.split(",");
                for (String vId : vehicleIdList) {
                    DigitalKeyHelper.getInstance();
                    DigitalKeyHelper.deleteDigitalKey(AppCache.getInstance().getContext(), vId);
                }
            }
            SPHelper.getIns(AppCache.getInstance().getContext()).setValue("local_vehicle_list", "");
    
        }   else {
            DigitalKeyHelper.getInstance();
            DigitalKeyHelper.deleteDigitalKey(AppCache.getInstance().getContext(), vehicleId);
        }
        
        Context context = AppCache.getInstance().getContext();
        // When called from clearAllKeys, the vehicle ID is empty, so the notice and connector
        // lookup use "".
        KeepAliveNotifier.notifyManualDisconnect(context == null ? AppCache.getInstance().getContext() : context, vehicleId);
        if (VehicleConnectManager.getInstance().getConnector(vehicleId).isVehicleActive(vehicleId)) {
            VehicleConnectManager.getInstance().getConnector(vehicleId).disconnectVehicle(vehicleId);
        }
    }
}
