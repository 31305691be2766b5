/*
 * Sends a vehicle's personal-setting string to the server and reports the outcome both to a
 * caller-supplied listener and to analytics. upload first stores the vehicle id, the setting and
 * the listener in fields. It then looks up the stored key for the vehicle to get its key id, and
 * only with a key id does it issue the request. The shared responseListener reads those same
 * fields when the reply arrives, so each instance can serve only one upload at a time;
 * ProfileManager creates a new one for every upload.
 */
package com.quariria.key.business.profile;

import android.text.TextUtils;

import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.callback.QuaririaSetProfileListener;
import com.quariria.key.components.dependence.analytics.event.AnalyticsTracker;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.request.SetPersonalSettingRequest;
import com.quariria.key.components.implementation.http.response.BaseResponse;
import com.quariria.key.components.implementation.requestcenter.RequestCenter;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.tools.DataConversionCenter;
import com.quariria.key.config.constants.QuaririaErrorCode;

/**
 * 同步个性化数据到服务端
 */
public final class PersonalSettingUploader {
    /**
     * Set by upload and read later by responseListener; called without a null check on every path.
     */
    private QuaririaSetProfileListener setProfileListener;
    private String vehicleId;
    private String personalSetting;
    /**
     * Turns the server reply into a listener code. Server code 0 becomes 0, and analytics gets
     * "1","0". Any other code becomes SERVER_EXCEPTION, and analytics gets "0" plus that code as
     * text, e.g. code 500 gives "0","500".
     */
    private final DisposeDataListener<BaseResponse> responseListener = new
            DisposeDataListener<BaseResponse>() {
        @Override
        public void onSuccess(BaseResponse responseObj) {
            int code = responseObj.getCode();
            if (code != 0) {
                setProfileListener.onSetProfile(vehicleId, QuaririaErrorCode.SERVER_EXCEPTION);
                //发送到云端失败
                AnalyticsTracker.getInstance().reportPersonalSettingsSend(vehicleId, personalSetting,
                        "0", code + "");
            } else {
                setProfileListener.onSetProfile(vehicleId, 0);
                //发送到云端成功
                AnalyticsTracker.getInstance().reportPersonalSettingsSend(vehicleId, personalSetting,
                        "1", "0");
            }

        }

        // A transport failure is reported the same way as a rejected reply. Here analytics carries
        // the exception's own error code instead of a server code.
        @Override
        public void onFailure(OkHttpException exception) {
            setProfileListener.onSetProfile(vehicleId, QuaririaErrorCode.SERVER_EXCEPTION);
            //发送到云端失败
            AnalyticsTracker.getInstance().reportPersonalSettingsSend(vehicleId, personalSetting,
                    "0", exception.getErrorCode() + "");
        }
    };


    final void upload(String vehicleId, String personalSetting,
            QuaririaSetProfileListener setProfileListener) {
        // These fields must be assigned before the request is sent, because the asynchronous
        // responseListener reads them.
        this.setProfileListener = setProfileListener;
        this.vehicleId = vehicleId;
        this.personalSetting = personalSetting;
        //这里先找出该车辆钥匙的keyId
        QuaririaSecureKey keyBeanInfo = null;

        DigitalKeyHelper.getInstance();
        // Stored key bytes are read only when the initialization status is 0. Otherwise
        // keyBeanInfo stays null, and the call ends below with KEY_NON_EXISTENT.
        if (QuaririaSecureKeyManager.getInstance().getInitializationStatus()
                == 0) {
            //初始化成功
            byte[] keyBeanBytes = DigitalKeyHelper.readKeyBytes(vehicleId);
            if (keyBeanBytes != null) {
                keyBeanInfo = DataConversionCenter.parseDataToQuaririaSecureKey(keyBeanBytes);
            }
        }

        // A missing key, a missing key id and an empty key id all count as no key; in each of
        // those cases no request is sent.
        String keyId = keyBeanInfo == null ? "" : keyBeanInfo.getKeyId();
        if (TextUtils.isEmpty(keyId)) {
            setProfileListener.onSetProfile(vehicleId, QuaririaErrorCode.KEY_NON_EXISTENT);
            return;
        }
        SetPersonalSettingRequest request = new SetPersonalSettingRequest();
        request.setKeyInfoId(keyId);
        request.setPersonalSetting(personalSetting);
        request.setVehicleId(vehicleId);
        // The reply is delivered to responseListener, which reports it through the fields stored
        // above.
        RequestCenter.setPersonalSetting(request, responseListener);
    }

}
