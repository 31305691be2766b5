/*
 * Handles the result of the online signature check that starts after digital key installation,
 * using the stored account marker to see whether initialization was already reported as
 * successful.
 */
package com.quariria.key.business;

import com.quariria.key.cache.AccountCache;
import com.quariria.key.cache.AppCache;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.response.BaseResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

final class SignCheckListener implements DisposeDataListener {

    private InitBusiness initBusiness;

    SignCheckListener(InitBusiness initBusiness) {
        this.initBusiness = initBusiness;
    }

    @Override
    public void onSuccess(Object o) {
        BaseResponse response = (BaseResponse) o;
        int isOnLineCheckPass = AccountCache.getInstance()
                .load(AppCache.getInstance().getContext()).getSdkTokenTime();
        LogUtils.d("InitBusiness", "online check sign success: " + isOnLineCheckPass);

        // Marker 0 means the install step did not report success, so this reply completes
        // initialization and then marks the token valid and saves the account data; with marker 1
        // a success changes nothing.
        if (isOnLineCheckPass == 0) {
            initBusiness.onInitSuccess();
            AccountCache.getInstance()
                    .load(AppCache.getInstance().getContext())
                    .markTokenValid()
                    .onSave(AppCache.getInstance().getContext());// 在线校验成功后存储
            LogUtils.d("InitBusiness", "save data: " + AccountCache.getInstance()
                    .load(AppCache.getInstance().getContext()).getSdkTokenTime());
        }
    }

    @Override
    public void onFailure(OkHttpException e) {
        LogUtils.d("InitBusiness", "online check sign fail ：" + e.getErrorCode());
        // With marker 1 initialization has already succeeded, so only an invalid-signature failure
        // has an effect, clearing the initialized flag without notifying the listener; otherwise
        // the failure ends initialization with 4000 for a request failure or 1 for any other
        // error.
        int isAccountCheckPass = AccountCache.getInstance()
                .load(AppCache.getInstance().getContext()).getSdkTokenTime();
        if (isAccountCheckPass == 1) {// 账户信息存储检验是通过的
            // 校验失败数字钥匙失效了
            if (e.isInvalidSignValue()) {
                AppCache.getInstance().setInited(false);
            }
        } else {
            if (e.isRequestFail()) {// 网络服务器校验失败 提示网络问题
                initBusiness.onInitFail(
                        new QuaririaException(4000));
            } else {
                initBusiness.onInitFail(
                        new QuaririaException(1));
            }
        }
    }
}
