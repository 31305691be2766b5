/*
 * Reads and writes a vehicle's personal profile, which is held as a map from bit position to on or
 * off. setProfile first checks the BLE and login preconditions and rejects an empty map. It then
 * fetches the current profile and overlays the requested bits on it; if the fetch fails, it uses
 * the requested bits alone. The resulting bit string is uploaded to the server. Only after the
 * upload succeeds is it saved in PersonalProfileCache and, when the vehicle's connector reports a
 * connection, written to the vehicle over BLE. Error code 0 to the listener means success.
 */
package com.quariria.key.business.profile;

import com.quariria.ares.AnalyticsValue;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.cache.AppCache;
import com.quariria.key.cache.PersonalProfileCache;
import com.quariria.key.callback.QuaririaGetProfileListener;
import com.quariria.key.callback.QuaririaSetProfileListener;
import com.quariria.key.compat.stone.business.ble.check.BleConditionChecker;
import com.quariria.key.components.dependence.analytics.event.AnalyticsTracker;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.BitTools;
import com.quariria.key.config.constants.QuaririaErrorCode;

import java.util.Map;

/**
 * 个性化业务类
 */
public final class ProfileManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static ProfileManager instance = new ProfileManager();


    private ProfileManager() {
    }

    public static ProfileManager getInstance() {
        return instance;
    }

    /**
     * 获取个性化配置
     */
    public static void getProfile(String vehicleId,
            final QuaririaGetProfileListener listener) {
        // With no listener there is nowhere to report a result, so nothing is fetched. setProfile,
        // by contrast, requires a non-null listener.
        if (listener == null) {
            return;
        }
        // A new fetcher is created per call, so concurrent requests do not share fetcher state.
        PersonalSettingFetcher fetcher = new PersonalSettingFetcher();
        fetcher.fetchProfile(vehicleId, listener);
    }

    /**
     * 设置个性化配置
     */
    public final void setProfile(final String vehicleId,
            final Map<Integer, Boolean> profile, final QuaririaSetProfileListener
            listener) {
        //1) 先check ble可用性
        BleConditionChecker checker = new BleConditionChecker();
        // The checks are chained on one checker. A non-null result carries the error code that is
        // handed to the listener unchanged.
        QuaririaException checkResult = checker.requireBleSupport().requireNonEmpty(vehicleId)
                .requireLogin().checkPreconditions(AppCache.getInstance().getContext());
        if (checkResult != null) {
            listener.onSetProfile(vehicleId, checkResult.getErrorCode());
            return;
        }
        // An empty map is rejected before any network work. A null map would throw a
        // NullPointerException here.
        if (profile.isEmpty()) {
            listener.onSetProfile(vehicleId, QuaririaErrorCode.PARAMETER_WRONG);
            return;
        }

        PersonalSettingFetcher fetcher = new PersonalSettingFetcher();

        // The current profile is fetched first, so that bits the caller did not mention keep their
        // existing values.
        fetcher.fetchProfile(vehicleId, new QuaririaGetProfileListener() {
            @Override
            public void onGetProfile(String callbackVehicleId, Map<Integer, Boolean> outtimeConfig,
                    int error) {
                if (error == 0) {
                    //获取成功,需要进行解析,用新的profile覆盖之前的profile
                    String newBitStr = BitTools.mapToBitStr(outtimeConfig);
                    for (Map.Entry<Integer, Boolean> entry : profile.entrySet()) {

                        newBitStr = BitTools.replaceAtAndFill(newBitStr,
                                entry.getKey(), entry.getValue() ? "1" : "0");
                    }
                    // The value is copied into a final local because the anonymous listeners below
                    // capture it.
                    final String bits = newBitStr;

                    PersonalSettingUploader personalSettingUploader =
                            new PersonalSettingUploader();
                    personalSettingUploader.upload(vehicleId, bits,
                            new QuaririaSetProfileListener() {
                                @Override
                                public void onSetProfile(String resultVehicleId, int errorCode) {
                                    // Only a successful upload leads to caching and BLE delivery.
                                    // The listener's reported code comes from the later steps, not
                                    // from this one.
                                    if (errorCode == 0) {
                                        LogUtils.d("PersonalBusiness", "个性化数据发送到云端成功");
                                        //发送到云端成功
                                        AnalyticsTracker.getInstance().postEvent("001003100",
                                                new AnalyticsValue().put("vehicle_id", vehicleId)
                                                        .put("state", "0").put("error_code",
                                                        errorCode));
                                        // The merged bits are cached locally only after the server
                                        // has accepted them.
                                        PersonalProfileCache.getInstance()
                                                .initFor(AppCache.getInstance().getContext())
                                                .setProfileData(bits)
                                                .onSave(AppCache.getInstance().getContext());
                                        // The connector is dereferenced without a null check, so a
                                        // connector must exist for this vehicle id.
                                        VehicleConnector connector =
                                                VehicleConnectManager
                                                        .getInstance()
                                                        .getConnector(vehicleId);
                                        boolean connected = connector.isConnected();
                                        if (connected) {
                                            LogUtils.d("PersonalBusiness", "sendPersonalized2Ble" +
                                                    "()");
                                            // When connected, the listener receives the BLE
                                            // outcome: 0 on success, otherwise the code from
                                            // PersonalizedBleSender (1, or a write error code, or
                                            // -1).
                                            PersonalizedBleSender.sendPersonalized(vehicleId, bits,
                                                    new PersonalizedBleSender
                                                            .PersonalizedCallback() {
                                                        @Override
                                                        public void onResult(boolean success,
                                                                QuaririaException quaririaException) {
                                                            LogUtils.d("PersonalBusiness", "set " +
                                                                    "profile result: " + success);
                                                            listener.onSetProfile(vehicleId,
                                                                    quaririaException
                                                                            .getErrorCode());
                                                            AnalyticsTracker.getInstance()
                                                                    .reportPersonalSettingsUpdate(
                                                                            vehicleId, bits,
                                                                            success ? "1" : "0",
                                                                            quaririaException
                                                                                    .getErrorCode()
                                                                                    + "");
                                                        }
                                                    });
                                        } else {
                                            // When the vehicle is not connected, the server upload
                                            // alone counts as success, and no BLE write is
                                            // attempted.
                                            listener.onSetProfile(vehicleId, 0);
                                        }
                                    } else {
                                        // Every upload error is collapsed to 1. The uploader's
                                        // KEY_NON_EXISTENT and SERVER_EXCEPTION are therefore not
                                        // passed on to the caller.
                                        listener.onSetProfile(vehicleId, 1);
                                    }
                                }
                            });
                } else {
                    // The fetch failed, so nothing can be merged and the requested map becomes the
                    // entire bit string. Positions not in the request have no fetched value to
                    // keep.
                    LogUtils.e("PersonalBusiness", "获取个性化数据失败,直接去跟新个性化数据");
                    final String bits = BitTools.mapToBitStr(profile);

                    PersonalSettingUploader personalSettingUploader =
                            new PersonalSettingUploader();
                    // This is the same upload, cache and BLE handling as in the success branch
                    // above. A change to one of the two listeners must be made in the other as
                    // well.
                    personalSettingUploader.upload(vehicleId, bits,
                            new QuaririaSetProfileListener() {
                                @Override
                                public void onSetProfile(String resultVehicleId, int errorCode) {
                                    if (errorCode == 0) {
                                        LogUtils.d("PersonalBusiness", "个性化数据发送到云端成功");
                                        //发送到云端成功
                                        AnalyticsTracker.getInstance().postEvent("001003100",
                                                new AnalyticsValue().put("vehicle_id", vehicleId)
                                                        .put("state", "0").put("error_code",
                                                        errorCode));
                                        PersonalProfileCache.getInstance()
                                                .initFor(AppCache.getInstance().getContext())
                                                .setProfileData(bits)
                                                .onSave(AppCache.getInstance().getContext());
                                        VehicleConnector connector =
                                                VehicleConnectManager
                                                        .getInstance()
                                                        .getConnector(vehicleId);
                                        boolean connected = connector.isConnected();
                                        if (connected) {
                                            LogUtils.d("PersonalBusiness", "sendPersonalized2Ble" +
                                                    "()");
                                            PersonalizedBleSender.sendPersonalized(vehicleId,
                                                    bits,
                                                    new PersonalizedBleSender
                                                            .PersonalizedCallback() {
                                                        @Override
                                                        public void onResult(boolean success,
                                                                QuaririaException quaririaException) {
                                                            LogUtils.d("PersonalBusiness", "set " +
                                                                    "profile result: " + success);
                                                            listener.onSetProfile(vehicleId,
                                                                    quaririaException
                                                                            .getErrorCode());
                                                            AnalyticsTracker.getInstance()
                                                                    .reportPersonalSettingsUpdate(
                                                                            vehicleId,
                                                                            bits,
                                                                            success ? "1" : "0",
                                                                            quaririaException
                                                                                    .getErrorCode()
                                                                                    + "");
                                                        }
                                                    });
                                        } else {
                                            // As above, a disconnected vehicle is reported as
                                            // success after the server upload.
                                            listener.onSetProfile(vehicleId, 0);
                                        }
                                    } else {
                                        // As above, any upload error is reported as 1.
                                        listener.onSetProfile(vehicleId, 1);
                                    }
                                }
                            });
                }
            }
        });
    }

}
