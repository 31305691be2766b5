/*
 * Receives the environment check result for InitBusiness: a pass moves on to digital key
 * installation on the main thread, and a failure ends initialization with code 1000 and the
 * message from the check.
 */
package com.quariria.key.business;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.helper.security.SecurityCheckCallbacks;
import com.quariria.key.tools.MainHandler;

final class EnvCheckListener implements SecurityCheckCallbacks.ResultListener {

    private InitBusiness initBusiness;

    EnvCheckListener(InitBusiness initBusiness) {
        this.initBusiness = initBusiness;
    }

    @Override
    public void onCheckPassed() {
        MainHandler.getInstance().post(() -> initBusiness.installDigitalKey());
    }

    @Override
    public void onCheckFailed(int code, String errorMsg) {
        LogUtils.e(this, "check environment failed:" + code + ", errorMsg:" + errorMsg);
        initBusiness.onInitFail(QuaririaException.get(1000, errorMsg));
    }
}
