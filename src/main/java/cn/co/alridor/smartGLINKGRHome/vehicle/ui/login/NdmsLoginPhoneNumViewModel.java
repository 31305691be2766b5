/*
 * Requests a verification code for a phone number and publishes the outcome through LiveData.
 * sendPhoneIdentityCode sends the number with the fixed code type "02", and the callback posts the
 * response to loginPhoneIdentityCodeResult on success or null on failure; observers read it
 * through getLoginPhoneIdentityCodeResult and must treat null as failure.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.ui.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.VerifyCodeReq;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.VerifyCodeResp;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.base.ErrorGr;
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.CallbackGr;
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.RetrofitManagerGr;
import cn.co.alridor.smartGLINKGRHome.vehicle.base.viewmodel.BaseViewModel;

public class NdmsLoginPhoneNumViewModel extends BaseViewModel {

    private final MutableLiveData<VerifyCodeResp> loginPhoneIdentityCodeResult = new MutableLiveData<>();

    public LiveData<VerifyCodeResp> getLoginPhoneIdentityCodeResult() {
        return loginPhoneIdentityCodeResult;
    }

    /**
     * 手机号登录，输入手机号，发送验证码。
     * param  phoneNum :手机号
     */
    public void sendPhoneIdentityCode(String phoneNum) {
        // enqueue returns at once, so the method ends before any result is posted; postValue lets
        // the callback set the value from a background thread.
        RetrofitManagerGr.INSTANCE.getGrApi().sendVerifyCode(new VerifyCodeReq(phoneNum, "02")).enqueue(new CallbackGr<VerifyCodeResp>() {

            @Override
            public void success(VerifyCodeResp resp) {
                loginPhoneIdentityCodeResult.postValue(resp);
            }

            @Override
            public void failure(ErrorGr error) {
                loginPhoneIdentityCodeResult.postValue(null);
            }
        });
    }

}
