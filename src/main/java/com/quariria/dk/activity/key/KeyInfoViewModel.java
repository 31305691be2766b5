/*
 * Keeps the share record and permission list being edited, and runs three remote calls on them:
 * updating a limited user's key, revoking the share, and loading a share by role id. Each call
 * reports only an integer result code through its own LiveData, so callers read sharedBean
 * directly for the data. Update and revoke need sharedBean to be set beforehand, either by the
 * screen or by a successful getShareInfo.
 */
package com.quariria.dk.activity.key;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quariria.dk.activity.base.DkBaseViewModel;
import com.quariria.dk.activity.share.KeyShareViewModel;
import com.quariria.dk.analysis.DKPAnalysisEvent;
import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.QuaririaPluginRequestCenter;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.request.share.QuaririaUpdateShareListRequest;
import com.quariria.dk.http.request.vehicle.QuaririaDeactiveVehicleRequest;
import com.quariria.dk.http.request.vehicle.QuaririaGetVehicleShareInfoRequest;
import com.quariria.dk.http.response.QuaririaBaseResponse;
import com.quariria.dk.http.response.ShareLuk;
import com.quariria.dk.http.response.share.QuaririaGetShareInfoResponse;
import com.quariria.dk.http.response.share.ShareInfoBean;
import com.quariria.dk.log.DkLogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享信息
 */
public class KeyInfoViewModel extends DkBaseViewModel {
    /**
     * Read by updateKey and deactiveLimitedKey, which both skip the request when it is null;
     * getShareInfo replaces it only on a successful response that carries data.
     */
    public ShareInfoBean sharedBean;
    public List<String> permissions = new ArrayList<>();
    /**
     * Each of these LiveData carries a result code, and the screen treats 0 as success; 1 is
     * posted locally when there is no share or no response body.
     */
    MutableLiveData<Integer> updateLiveData = new MutableLiveData<>();
    MutableLiveData<Integer> deactiveLiveData = new MutableLiveData<>();
    MutableLiveData<Integer> sharedBeanMutableLiveData = new MutableLiveData<>();

    public KeyInfoViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * 更新限定用户的访问控制列表
     */
    public void updateKey() {
        // Posting 1 instead of returning silently lets the observer clear its loading state and
        // show the failure message.
        if (sharedBean == null) {
            //未分享过
            updateLiveData.postValue(1);
            return;
        }
        QuaririaUpdateShareListRequest request = new QuaririaUpdateShareListRequest();
        request.setLimitedUserId(sharedBean.getLimitedUserId());
        request.setVinNo(sharedBean.getVinNo());

        // The times come from the bean, which the screen overwrites just before calling this
        // method. The permissions come from the separate permissions list, so the bean's own
        // permission list is not sent.
        ShareLuk shareLuk = new ShareLuk();
        shareLuk.setExpireTime(sharedBean.getLuk().getExpireTime());
        shareLuk.setStartTime(sharedBean.getLuk().getStartTime());
        shareLuk.setPermission(permissions);
        request.setLuk(shareLuk);
        DkLogUtils.i(KeyShareViewModel.class, "更新钥匙的参数：" + new Gson().toJson(request));
        QuaririaPluginRequestCenter.updateLimitedKey(request, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {
            @Override
            public void onSuccess(QuaririaBaseResponse response) {
                if (response != null) {
                    updateLiveData.postValue(response.getCode());
                } else {
                    updateLiveData.postValue(1);
                }
            }

            @Override
            public void onFailure(QuaririaPluginHttpException e) {
                updateLiveData.postValue(e.getErrorCode());
            }
        });

    }

    /**
     * 撤销分享接口
     */
    public void deactiveLimitedKey() {
        // The local copy makes both callbacks report the share that was actually revoked, even if
        // sharedBean is replaced meanwhile; when there is no share, nothing is posted at all.
        ShareInfoBean shareInfoBean = sharedBean;
        if (shareInfoBean == null) {
            return;
        }
        QuaririaDeactiveVehicleRequest request = new QuaririaDeactiveVehicleRequest();
        request.setLimitedUserId(shareInfoBean.getLimitedUserId());
        request.setVinNo(shareInfoBean.getVinNo());
        DkLogUtils.i(KeyInfoViewModel.class, "撤销分享参数：" + new Gson().toJson(request));
        QuaririaPluginRequestCenter.deactiveLimitedKey(request, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {
            @Override
            public void onSuccess(QuaririaBaseResponse response) {
                deactiveLiveData.postValue(response.getCode());
                // The same event id is logged on success and on failure, and only the code tells
                // them apart.
                DKPAnalysisEvent.eventUpdateKey("001011002", shareInfoBean, response.getCode());
            }

            @Override
            public void onFailure(QuaririaPluginHttpException e) {
                deactiveLiveData.postValue(e.getErrorCode());
                DKPAnalysisEvent.eventUpdateKey("001011002", shareInfoBean, e.getErrorCode());
            }
        });
    }


    /**
     * 获取分享信息
     */
    public void getShareInfo(String roleId) {
        QuaririaGetVehicleShareInfoRequest request = new QuaririaGetVehicleShareInfoRequest();
        request.setRoleId(roleId);
        DkLogUtils.i(KeyInfoViewModel.class, "获取分享信息：" + new Gson().toJson(request));
        QuaririaPluginRequestCenter.getVehicleInfoByRoleId(request, new QuaririaDisposeDataListener<QuaririaGetShareInfoResponse>() {
            @Override
            public void onSuccess(QuaririaGetShareInfoResponse infoResponse) {
                if (infoResponse != null && infoResponse.isSuccess() && infoResponse.getData() != null) {
                    sharedBean = infoResponse.getData();
                    DkLogUtils.d(KeyInfoViewModel.class, "当前权限列表：" + new Gson().toJson(sharedBean.getLuk().permission));
                }
                // A code is posted whatever the outcome, 1 for a null response, so observers must
                // check it rather than assume sharedBean changed; a success without data leaves
                // the old bean in place.
                sharedBeanMutableLiveData.postValue(infoResponse != null ? infoResponse.getCode() : 1);
            }

            @Override
            public void onFailure(QuaririaPluginHttpException e) {
                sharedBeanMutableLiveData.postValue(e.getErrorCode());
            }
        });
    }


}
