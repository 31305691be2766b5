/*
 * Fetches the latest user agreement and reports the result as an integer code through
 * queryUserAgreementLiveData. On success it keeps the full response in userAgreement, which
 * observers read once the code arrives. A second call sends the user's confirmation of an
 * agreement type; its result is only logged.
 */
package com.quariria.dk.activity.help;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quariria.dk.activity.base.DkBaseViewModel;
import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.QuaririaPluginRequestCenter;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.request.agreement.QuaririaConfirmUserAgreementRequest;
import com.quariria.dk.http.request.agreement.QuaririaGetUserAgreementRequest;
import com.quariria.dk.http.response.QuaririaBaseResponse;
import com.quariria.dk.http.response.agreement.UserAgreementResponse;
import com.quariria.dk.log.DkLogUtils;

public class AgreementViewModel extends DkBaseViewModel {
    private final String TAG = AgreementViewModel.class.getSimpleName();
    /**
     * Carries the response code when a response arrives, or the exception's error code on failure.
     */
    public MutableLiveData<Integer> queryUserAgreementLiveData = new MutableLiveData<>();
    /**
     * Replaced only by a successful response, so a later failed query leaves an earlier agreement
     * in place.
     */
    public UserAgreementResponse userAgreement;

    public AgreementViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取最新协议
     * @param ways 1:数字钥匙用户协议协议;
     */
    public void queryUserAgreement(int ways) {
        QuaririaGetUserAgreementRequest request = new QuaririaGetUserAgreementRequest();
        request.setAgreementAways(ways);
        QuaririaPluginRequestCenter.queryUserAgreement(request, new QuaririaDisposeDataListener<UserAgreementResponse>() {
            @Override
            public void onSuccess(UserAgreementResponse userAgreement) {
                if (userAgreement.isSuccess()) {
                    // Set before postValue so that an observer reacting to the code already finds
                    // the new response here.
                    AgreementViewModel.this.userAgreement = userAgreement;
                }
                // Posted even for unsuccessful responses, so the observer decides success from the
                // code alone.
                queryUserAgreementLiveData.postValue(userAgreement.getCode());
            }

            @Override
            public void onFailure(QuaririaPluginHttpException e) {
                queryUserAgreementLiveData.postValue(e.getErrorCode());
            }
        });

    }

    /**
     * Nothing is posted, so callers get no outcome; success and failure both end in a debug log
     * that includes the type.
     */
    public void confirmAgreement(final int type) {
        QuaririaConfirmUserAgreementRequest request = new QuaririaConfirmUserAgreementRequest();
        request.setType(type);
        QuaririaPluginRequestCenter.confirmUserAgreement(request, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {
            @Override
            public void onSuccess(QuaririaBaseResponse userAgreement) {
                DkLogUtils.d(TAG, "confirm Agreement " + type + ":" + userAgreement.getCode());
            }

            @Override
            public void onFailure(QuaririaPluginHttpException e) {
                DkLogUtils.d(TAG, "confirm Agreement " + type + ":" + e.getErrorCode());
            }
        });
    }
}
