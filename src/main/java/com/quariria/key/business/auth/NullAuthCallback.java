/*
 * AuthCallback that the failure paths put into the helper's empty callback field, so outcomes are
 * logged instead of reported. It never calls back into the helper it holds.
 */
package com.quariria.key.business.auth;

import com.quariria.key.components.implementation.log.LogUtils;

final class NullAuthCallback implements AesAuthHelper.AuthCallback {

    private static final String TAG = "AESAuthHelper";

    private AesAuthHelper helper;

    NullAuthCallback(AesAuthHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(String vehicleId) {
        LogUtils.i(TAG, "认证成功但是回调为空");
    }

    @Override
    public void onFailure(int errorCode) {
        LogUtils.i(TAG, "认证失败但是回调为空： errorCode == " + errorCode);
    }
}
