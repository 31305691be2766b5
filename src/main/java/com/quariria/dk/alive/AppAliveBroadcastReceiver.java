/*
 * Reacts to the keep-alive service reporting a found vehicle. It stores the ecuId as the last
 * vehicle in CarCache, loads the DSP config, then asks QuaririaSecureKeyManager to connect. When
 * the key manager's status is not 0, secure-key initialisation runs first and the connect happens
 * only from its callback. A listener field only logs connection success and failure.
 */
package com.quariria.dk.alive;

import android.content.Context;
import android.util.Log;

import com.quariria.dk.constants.QuaririaDkConfig;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.util.QuaririaDSPManager;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.callback.QuaririaInitListener;
import com.quariria.key.listener.QuaririaConnectVehicleListener;
import com.quariria.vck.alive.receiver.BusinessBroadcastReceiver;

/**
 * <p>后台App服务，响应后台通知</p>
 */
public class AppAliveBroadcastReceiver extends BusinessBroadcastReceiver {

    private static final String TAG = "AppAliveBroadcastReceiver";
    /**
     * Overwritten with the context passed to each onVehicleFind call.
     */
    Context mContext;

    /**
     * <p>
     *     保活类，后台发现车辆回调方法<br/>
     *     保活服务中没有自动连接成功时，交给App去连接车辆<br/>
     * </p>
     * @param ecuId
     */
    @Override
    public void onVehicleFind(Context context, final String ecuId) {
        // 保活类接收到发现车辆之后的回调
        super.onVehicleFind(context, ecuId);
        mContext = context;
        // Recorded before any connect attempt, so the ecuId is kept even if initialisation or
        // connecting fails.
        CarCache.getInstance().setLastVehicle(ecuId);
        DkLogUtils.i(TAG,"保活服务中没有自动连接成功，交给App去连接：" + ecuId);
        Log.d(TAG, "保活服务中没有自动连接成功，交给App去连接：" + ecuId);

        QuaririaDSPManager.initDSPConfig();

        // Any status other than 0 goes through initSecureKey first; with status 0 the vehicle is
        // connected at once below.
        if (QuaririaSecureKeyManager.getInstance().getInitializationStatus() != 0) {
            QuaririaSecureKeyManager.getInstance().initSecureKey(QuaririaDkConfig.getDkAppId(), new QuaririaInitListener() {
                @Override
                public void onInit(int errorCode) {
                    // Only errorCode 0 goes on to connect; any other code is just logged and
                    // nothing retries.
                    if (errorCode == 0) {
                        QuaririaSecureKeyManager.getInstance().connectVehicle(ecuId);
                    } else {
                        DkLogUtils.i(TAG,"通过保活服务连接车辆时，安全初始化失败");
                    }
                }
            });
        } else {
            QuaririaSecureKeyManager.getInstance().connectVehicle(ecuId);
        }

    }

    QuaririaConnectVehicleListener connectVehicleListener = new QuaririaConnectVehicleListener() {
        @Override
        public void onConnectVehicleSuccess(String ecuId) {
            super.onConnectVehicleSuccess(ecuId);
            DkLogUtils.i(TAG,  "车辆连接成功：" + ecuId);
        }

        @Override
        public void onFailToConnectVehicle(String ecuId, int errorCode) {
            super.onFailToConnectVehicle(ecuId, errorCode);
            DkLogUtils.i(TAG,  "车辆连接失败：" + ecuId + "，error：" + errorCode);
        }
    };

}
