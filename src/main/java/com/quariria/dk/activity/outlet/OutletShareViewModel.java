/*
 * Fetches share data for one vehicle through the plugin request center and publishes the results
 * in LiveData fields that an activity observes. getAuthorizationInfo reports whether the vehicle
 * already has an authorization and, if it does, its details. getToken fetches the QR token, and
 * deactiveAuthorization reports a result code. Each request is asynchronous and delivers its
 * result with postValue, so callbacks on any thread can update observers. Most failures only log a
 * line; the exceptions are the failures that are mapped onto one of the fields.
 */
package com.quariria.dk.activity.outlet;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.quariria.dk.activity.base.DkBaseViewModel;
import com.quariria.dk.constants.DkElcAppErrorCode;
import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.QuaririaPluginRequestCenter;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.request.share.QuaririaDeactiveAuthorizationRequest;
import com.quariria.dk.http.request.share.QuaririaGetQRCodeRequest;
import com.quariria.dk.http.response.QuaririaBaseResponse;
import com.quariria.dk.http.response.share.AuthorizationInfoBean;
import com.quariria.dk.http.response.share.QuariRiaQRCodeBean;
import com.quariria.dk.http.response.share.QuaririaGetAuthorizationInfoResponse;
import com.quariria.dk.http.response.share.QuaririaGetQRCodeResponse;
import com.quariria.dk.log.DkLogUtils;

public class OutletShareViewModel extends DkBaseViewModel {

    private String TAG = "OutletShareViewModel";
    /**
     * Carries either a QR token from the server or, for the two recognised getToken failures, a
     * fixed code string, so observers must check the value before using it as a token.
     */
    public MutableLiveData<String> token = new MutableLiveData<>();
    /**
     * Set only when a response succeeds and has data; a failure leaves it unchanged, so observers
     * get nothing in that case.
     */
    public MutableLiveData<Boolean> hasAuthorizationInfo = new MutableLiveData<>();
    /**
     * Posted only when hasAuthorizationInfo is true, and posted right after that flag.
     */
    public MutableLiveData<AuthorizationInfoBean> authorizationInfoBean = new MutableLiveData<>();
    /**
     * Holds the response code on success or the exception's error code on failure, so observers
     * read both outcomes of a deactivation from one value.
     */
    public MutableLiveData<Integer> code = new MutableLiveData<>();

    public OutletShareViewModel(Application application) {
        super(application);

    }


    /**
     * An empty or null VIN ends the call after a log line and posts nothing.
     */
    public void getToken(String vin) {
        if (TextUtils.isEmpty(vin)) {
            DkLogUtils.d(TAG, "vin is empty");
            return;
        }
        QuaririaGetQRCodeRequest request = new QuaririaGetQRCodeRequest();
        request.setVinNo(vin);

        QuaririaPluginRequestCenter.getToken(request,
                new QuaririaDisposeDataListener<QuaririaGetQRCodeResponse>() {
                    @Override
                    public void onSuccess(QuaririaGetQRCodeResponse respose) {
                        // A response that is not successful, or that has no data, is dropped
                        // without a log line, and token keeps its old value.
                        if (respose.isSuccess()) {
                            if (respose.getData() != null) {
                                QuariRiaQRCodeBean data = respose.getData();
                                token.postValue(data.getToken());
                            }
                        }
                    }

                    @Override
                    public void onFailure(QuaririaPluginHttpException e) {
                        // The two recognised error codes become fixed strings posted through token
                        // itself, so the observer tells them apart from a real token by string
                        // comparison; any other failure is only logged.
                        if (e.getErrorCode() == DkElcAppErrorCode.VEHICLE_NOT_EXIT) {
                            DkLogUtils.d(TAG, "car not exist");
                            token.postValue("500301");
                        } else if (e.getErrorCode() == DkElcAppErrorCode.USER_NO_KEYS) {
                            DkLogUtils.d(TAG, "user no key");
                            token.postValue("500129");
                        } else {
                            DkLogUtils.d(TAG, e.getErrorMessage());
                        }
                    }
                });
    }

    /**
     * Uses the same VIN guard as getToken, and reuses the QR-code request type with only the VIN
     * set.
     */
    public void getAuthorizationInfo(String vin) {
        if (TextUtils.isEmpty(vin)) {
            DkLogUtils.d(TAG, "vin is empty");
            return;
        }
        QuaririaGetQRCodeRequest request = new QuaririaGetQRCodeRequest();
        request.setVinNo(vin);

        QuaririaPluginRequestCenter.getAuthorizationInfo(request,
                new QuaririaDisposeDataListener<QuaririaGetAuthorizationInfoResponse>() {
                    @Override
                    public void onSuccess(QuaririaGetAuthorizationInfoResponse respose) {
                        if (respose.isSuccess()) {
                            if (respose.getData() != null) {
                                boolean hasInfo = respose.getData().isHasAuthorizationInfo();
                                hasAuthorizationInfo.postValue(hasInfo);
                                // With no authorization, only the false flag is posted, and
                                // authorizationInfoBean keeps whatever value it held before.
                                if (hasInfo) {
                                    AuthorizationInfoBean infoBean = respose.getData().getAuthorizationInfo();
                                    authorizationInfoBean.postValue(infoBean);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(QuaririaPluginHttpException e) {
                        // Unlike getToken, no failure here posts a value; every branch only logs.
                        if (e.getErrorCode() == DkElcAppErrorCode.VEHICLE_NOT_EXIT) {
                            DkLogUtils.d(TAG, "car not exist");
                        } else if (e.getErrorCode() == DkElcAppErrorCode.USER_NO_KEYS) {
                            DkLogUtils.d(TAG, "user no key");
                        } else {
                            DkLogUtils.d(TAG, e.getErrorMessage());
                        }
                    }
                });
    }

    /**
     * Sends the id as given and posts a code from both the success and the failure callback, so
     * the observer gets one value per completed request.
     */
    public void deactiveAuthorization(String authInfoId) {
        QuaririaDeactiveAuthorizationRequest request = new QuaririaDeactiveAuthorizationRequest();
        request.setAuthInfoId(authInfoId);
        QuaririaPluginRequestCenter.deactiveAuthorization(request,
                new QuaririaDisposeDataListener<QuaririaBaseResponse>() {
                    @Override
                    public void onSuccess(QuaririaBaseResponse respose) {
                        code.postValue(respose.getCode());
                    }

                    @Override
                    public void onFailure(QuaririaPluginHttpException e) {
                        DkLogUtils.d(TAG, e.getErrorMessage());
                        code.postValue(e.getErrorCode());
                    }
                });
    }
}
