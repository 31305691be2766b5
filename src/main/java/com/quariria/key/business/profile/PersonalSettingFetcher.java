/*
 * Fetches a vehicle's personal-setting bit string from the cloud and hands it to a caller's
 * listener. fetchProfile checks the callback, the SDK init state and the vehicle id, then reads
 * and parses the locally stored key for that vehicle to get its key id. It stores the listener and
 * vehicle id in fields and sends the request with the single responseListener built in the
 * constructor. On success that listener reports analytics, saves the string into
 * PersonalProfileCache and passes a map built from it; on failure it passes a null map with code
 * 1. Because the fields are overwritten on each call, answers arriving after a newer call go to
 * the newest listener and vehicle id.
 */
package com.quariria.key.business.profile;

import android.text.TextUtils;

import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.cache.AppCache;
import com.quariria.key.cache.PersonalProfileCache;
import com.quariria.key.callback.QuaririaGetProfileListener;
import com.quariria.key.components.dependence.analytics.event.AnalyticsTracker;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.request.GetPersonalSettingRequest;
import com.quariria.key.components.implementation.http.response.GetPersonalResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.components.implementation.requestcenter.RequestCenter;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.tools.BitTools;
import com.quariria.key.tools.DataConversionCenter;
import com.quariria.key.tools.StringUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;

/**
 * 随从配置管理
 */
public final class PersonalSettingFetcher {

    /**
     * Built once and reused for every request; it reads listener and vehicleId when the answer
     * arrives, not when the request is sent.
     */
    private final DisposeDataListener<GetPersonalResponse> responseListener;
    private QuaririaGetProfileListener listener;
    private String vehicleId;

    /**
     * 构造函数
     */
    public PersonalSettingFetcher() {
        responseListener = new DisposeDataListener<GetPersonalResponse>() {
            @Override
            public void onSuccess(GetPersonalResponse responseObj) {
                // The empty string is the fallback when the response has no data, and it still
                // flows to analytics, the profile cache and bitStringToMap.
                String profileStr = "";
                if (responseObj.getData() != null) {
                    profileStr = responseObj.getData().getPersonalSetting();
                    LogUtils.i(PersonalSettingFetcher.this, "get profile from cloud:"
                            + responseObj.getData().getPersonalSetting());
                }
                // The success path reports "1" and "0"; the failure path reports "0" and the error
                // code as a string.
                AnalyticsTracker.getInstance().reportPersonalSettingsSet(vehicleId,
                        profileStr, "1", "0");
                // initFor reloads the cache first if the stored key or vehicle id changed, so the
                // new profile is saved under the current pair by onSave.
                PersonalProfileCache.getInstance().initFor(AppCache.getInstance().getAppContext()).
                        setProfileData(profileStr).onSave(AppCache.getInstance().getAppContext());
                // Result code 0 marks success, and the map is derived from the same string that
                // was cached.
                listener.onGetProfile(vehicleId, BitTools.bitStringToMap(profileStr),
                        0);
            }

            @Override
            public void onFailure(OkHttpException failureEvent) {
                // Failure reports code 1 with a null map, before the analytics call.
                listener.onGetProfile(vehicleId, null, 1);
                AnalyticsTracker.getInstance().reportPersonalSettingsSet(vehicleId, "",
                        "0", failureEvent.getErrorCode() + "");
            }
        };
    }

    /**
     * 向云端获取随从配置，通过回调语义向外部返回获取结果
     *
     * @param vehicleId 车辆厂商提供 抽象表征不同的车辆唯一id
     */
    final void fetchProfile(final String vehicleId, QuaririaGetProfileListener fetchCallback) {
        // With no callback there is nowhere to report, so it returns without sending a request or
        // touching the fields.
        if (fetchCallback == null) {
            return;
        }
        // Checks run in order: init, vehicle id, key; each early exit reports its own error code
        // with a null map and leaves listener and vehicleId unchanged.
        if (!InitBusiness.isInited()) {
            fetchCallback.onGetProfile(vehicleId, null, QuaririaErrorCode.NOT_INIT);
            return;
        }
        if (StringUtils.isEmpty(vehicleId)) {
            fetchCallback.onGetProfile(vehicleId, null, QuaririaErrorCode.PARAMETER_WRONG);
            return;
        }
        // 读取本地钥匙数据并解析
        DigitalKeyHelper.getInstance();
        QuaririaSecureKey key = null;
        // The key is read only when the key manager's initialization status is 0; otherwise key
        // stays null and KEY_NON_EXISTENT is reported.
        if (QuaririaSecureKeyManager.getInstance().getInitializationStatus() == 0) {
            byte[] keyData = DigitalKeyHelper.readKeyBytes(vehicleId);
            if (keyData != null) {
                key = DataConversionCenter.parseDataToQuaririaSecureKey(keyData);
            }
        }
        String keyId = "";
        if (key != null) {
            keyId = key.getKeyId();
        }
        // A missing key and a key with a null or empty id both end here.
        if (TextUtils.isEmpty(keyId)) {
            fetchCallback.onGetProfile(vehicleId, null, QuaririaErrorCode.KEY_NON_EXISTENT);
            return;
        }
        // The fields are set only after every check passes, right before the request, so the
        // shared responseListener answers this caller.
        this.listener = fetchCallback;
        this.vehicleId = vehicleId;

        GetPersonalSettingRequest request = new GetPersonalSettingRequest();
        request.setKeyInfoId(keyId);
        request.setVehicleId(vehicleId);

        RequestCenter.getPersonalSetting(request, responseListener);
    }
}
