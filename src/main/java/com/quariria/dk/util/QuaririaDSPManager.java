package com.quariria.dk.util;

import android.app.Application;

import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.QuaririaPluginRequestCenter;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.request.vehicle.QuaririaCommitKeyRotationRequest;
import com.quariria.dk.http.response.QuaririaBaseResponse;
import com.quariria.dk.log.DkLogUtils;

import cn.com.galvebex.skc.DkManager;

/**
 * The module's side of the DSP key-service SDK (cn.com.galvebex.skc): its set-up before the secure
 * key is initialised, its log, and the commit that ends a key rotation.
 */
public class QuaririaDSPManager {
    private static final String TAG = "QuaririaDSPManager";
    /**
     * Result of a rotation commit: 0 when the key service took it, else its error code.
     */
    public interface RotationTokenListener {
        void onRotationResult(int error);
    }

    /**
     * Creates the DSP SDK's manager, which takes its service address from the SDK configuration's
     * environment (DSPSDKSdkConfig) once, when it is first created.
     */
    public static void initDSPConfig() {
        Application application = QuaririaPluginApplicationUtils.getCurApplication();
        DkManager.getInstance(application);
    }

    public static void addLog(String tag, String msg) {
        DkLogUtils.i(tag, msg);
    }

    /**
     * Tells the key service that the keys of the new device are in place.
     */
    public static void commitRotation(final RotationTokenListener listener, String deviceId) {
        QuaririaCommitKeyRotationRequest request = new QuaririaCommitKeyRotationRequest();
        request.setDeviceId(deviceId);
        QuaririaPluginRequestCenter.commitKeyRotation(request, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {
            @Override
            public void onSuccess(QuaririaBaseResponse response) {
                int code = response.isSuccess() ? 0 : response.getCode();
                addLog(TAG, "commitRotation: " + code);
                listener.onRotationResult(code);
            }

            @Override
            public void onFailure(QuaririaPluginHttpException e) {
                addLog(TAG, "commitRotation: " + e.getErrorCode());
                listener.onRotationResult(e.getErrorCode());
            }
        });
    }
}
