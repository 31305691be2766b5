// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth), written from this
// project's callers (activity.LoginActivity, vehicle.ui.login.CustomXmlConfig).
package com.mobile.auth.gatewayauth;

/** Receives the SDK's results as JSON text ({"code": ..., "msg": ..., "token": ...}). */
public interface TokenResultListener {
    void onTokenSuccess(String json);

    void onTokenFailed(String json);
}
