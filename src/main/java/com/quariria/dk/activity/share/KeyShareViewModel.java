/*
 * Sends a limited key-sharing request that lends the chosen vehicle to the chosen friend for a
 * time window with a list of permission names, and reports the outcome as an integer code on
 * shareLiveData. Callers set vehicleBean and friendBean and fill permissions, for instance through
 * initPermission, before calling shareVehicle. The network callback then posts the code and
 * records an analytics event with the same request and code.
 */
package com.quariria.dk.activity.share;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quariria.dk.activity.base.DkBaseViewModel;
import com.quariria.dk.analysis.DKPAnalysisEvent;
import com.quariria.dk.constants.PermissionEnum;
import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.QuaririaPluginRequestCenter;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.request.share.QuaririaLendLimitedVehicleRequest;
import com.quariria.dk.http.response.QuaririaBaseResponse;
import com.quariria.dk.http.response.ShareLuk;
import com.quariria.dk.http.response.friends.FriendBean;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.util.QuaririaPluginTimeUtil;

import java.util.ArrayList;

public class KeyShareViewModel extends DkBaseViewModel {
    public VehicleBean vehicleBean;
    public FriendBean friendBean;
    public ArrayList<String> permissions = new ArrayList<>();

    public KeyShareViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Appends the name of every PermissionEnum constant in declaration order; nothing is cleared
     * first, so a second call adds each name again.
     */
    public void initPermission() {
        for (int i = 0; i < PermissionEnum.values().length; i++) {
            permissions.add(PermissionEnum.values()[i].name());
        }
    }

    /**
     * Receives the server's response code on success, 1 when the success callback gets a null
     * response, or the exception's error code on failure; postValue lets the network callback
     * publish from any thread.
     */
    MutableLiveData<Integer> shareLiveData = new MutableLiveData<>();

    public void shareVehicle(String start, String end) {
        QuaririaPluginTextUtils.listToArray(permissions);
        // Both bounds are converted with the same pattern, so start and end reach the server in
        // one format.
        final String startDate = QuaririaPluginTimeUtil.getUTCDate(start, QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000);
        final String endDate = QuaririaPluginTimeUtil.getUTCDate(end, QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000);
        final QuaririaLendLimitedVehicleRequest request = new QuaririaLendLimitedVehicleRequest();
        // friendBean and vehicleBean must be set beforehand; if either is null, this throws before
        // any request is sent.
        request.setLimitedUserId(friendBean.getUserId());
        request.setVinNo(vehicleBean.getVinNo());
        ShareLuk luk = new ShareLuk();
        luk.setExpireTime(endDate);
        luk.setStartTime(startDate);
        luk.setPermission(permissions);
        request.setLuk(luk);

        DkLogUtils.i(KeyShareViewModel.class, "分享钥匙的参数：" + new Gson().toJson(request));
        QuaririaPluginRequestCenter.lendLimitedVehicle(request, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {
            @Override
            public void onSuccess(QuaririaBaseResponse response) {
                if (response != null)
                    shareLiveData.postValue(response.getCode());
                else
                    shareLiveData.postValue(1);
                DKPAnalysisEvent.eventShareKey("001007001", request, response != null ? response.getCode() : 1);
            }

            @Override
            public void onFailure(QuaririaPluginHttpException exception) {
                shareLiveData.postValue(exception.getErrorCode());
                DKPAnalysisEvent.eventShareKey("001007001", request, exception.getErrorCode());
            }
        });
    }
}
