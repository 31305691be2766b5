/*
 * Obtains an access token for the current device and replays requests that were queued while
 * waiting for it. addSendModel queues requests per device id from DSPSDKSecureKeyManager.
 * getAccessToken sends the token request through QuaririaPluginRequestCenter. Depending on the
 * result, manageToSendRequestList then either resends each queued request or fails it with the
 * error code. The ticket held here and the access token stored in QuaririaPluginSPUtils decide
 * whether a request is made at all, and invalid states are announced with the leb_ipc_key_invalid
 * broadcast.
 */
package com.quariria.dk.http.request;

import android.text.TextUtils;

import cn.com.galvebex.skc.DSPSDKSecureKeyManager;

import com.google.gson.Gson;
import com.quariria.dk.activity.home.HomeUtils;
import com.quariria.dk.factory.AccessTokenLiveData;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.QuaririaPluginRequestCenter;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.response.DKUserBean;
import com.quariria.dk.http.response.QuaririaGetAccessTokenResponse;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.util.QuaririaDSPManager;
import com.quariria.dk.util.QuaririaPluginApplicationUtils;
import com.quariria.dk.util.QuaririaPluginSPUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.module.communication.ModuleCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class QuaririaPluginAccessTokenBusiness {
    public static final String TAG = "AccessTokenBusiness";
    /**
     * 获取最后一次获取accessToken的时间
     *
     * @return
     */
    public long getLastGetTime() {
        return lastGetTime;
    }

    /**
     * 设置获取accessToken的时间
     *
     * @param lastGetTime
     */
    public void setLastGetTime(long lastGetTime) {
        this.lastGetTime = lastGetTime;
    }

    /**
     * 获取设备端保存的tokenTicket
     *
     * @return
     */
    public String getTokenTicket() {
        return tokenTicket;
    }

    /**
     * 设置设备端保存的tokenTicket
     *
     * @param tokenTicket
     */
    public void setTokenTicket(String tokenTicket) {
        this.tokenTicket = tokenTicket;
    }

    public long lastGetTime;

    /**
     * getAccessToken sends this ticket with the device id; when it is empty no request is made and
     * the key-invalid broadcast is sent.
     */
    public String tokenTicket;
    public static QuaririaPluginAccessTokenBusiness instance = new QuaririaPluginAccessTokenBusiness();
    /**
     * Maps device id to requests waiting for a token; the copy-on-write lists can be iterated
     * while other calls add or remove entries.
     */
    ConcurrentMap<String, CopyOnWriteArrayList<QuaririaPluginRequestSendModel>> requestSendModels = new ConcurrentHashMap<>();
    /**
     * Per-device flag that manageToSendRequestList sets to false whenever a token attempt ends.
     */
    ConcurrentMap<String, Boolean> getAccessTokenIng = new ConcurrentHashMap<>();
    /**
     * 轮转秘钥的回调
     */
    QuaririaDSPManager.RotationTokenListener rotationTokenListener = (error) -> {
        // Error 0 from key rotation clears the stored previous device id.
        if (error == 0) {
            QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).setValue("quariria_elc_dk_last_deviceId", "");
        }

    };

    public static QuaririaPluginAccessTokenBusiness getInstance() {
        return instance;
    }

    public void addSendModel(QuaririaPluginRequestSendModel model) {
        String deviceId = DSPSDKSecureKeyManager.getInstance().getDeviceId();
        // computeIfAbsent creates the device's list on first use; the put below stores the same
        // list object again.
        CopyOnWriteArrayList<QuaririaPluginRequestSendModel> list = requestSendModels.computeIfAbsent(deviceId, k -> new CopyOnWriteArrayList<>());
        list.add(model);
        requestSendModels.put(deviceId, list);
    }

    public void removeSendModel(String url) {
        if (requestSendModels == null) {
            return;
        }
        String deviceId = DSPSDKSecureKeyManager.getInstance().getDeviceId();
        CopyOnWriteArrayList<QuaririaPluginRequestSendModel> list = requestSendModels.get(deviceId);
        if (list == null) {
            return;
        }
        // Removes every queued model whose URL equals url, not just the first; the copy-on-write
        // list iterates over a snapshot, so removing inside the loop is allowed.
        for (QuaririaPluginRequestSendModel model : list) {
            if (model.getUrl().equals(url)) {
                list.remove(model);
            }
        }
        requestSendModels.put(deviceId, list);
    }

    public void clearSendModel() {
        if (requestSendModels == null) {
            return;
        }
        requestSendModels.clear();
    }

    /**
     * 获取accessToken
     */
    public void getAccessToken() {
        DkLogUtils.e(TAG, new Throwable("调用了获取accessToken的方法"));
        String tokenTicket = getTokenTicket();
        // Without a ticket no token can be requested, so listeners of the broadcast are told the
        // key is invalid.
        if (QuaririaPluginTextUtils.isEmpty(tokenTicket)) {
            ModuleCall.get("leb_ipc_key_invalid").broadcast();
            return;
        }
        // A stored non-empty access token ends the call with no request, so that stored value must
        // be cleared before a new token is fetched.
        if (QuaririaPluginTextUtils.isNotEmpty((QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).getValue("quariria_elc_access_token")))) {
            return;
        }
        String deviceId = DSPSDKSecureKeyManager.getInstance().getDeviceId();
        QuaririaGetAccessTokenRequest request = new QuaririaGetAccessTokenRequest();
        request.setDeviceId(deviceId);
        String userId = VehicleLiveData.getInstance().getUserId();
        // The user id is optional and sent only when known.
        if (QuaririaPluginTextUtils.isNotEmpty(userId)) {
            request.setUserId(userId);
        }
        request.setTokenTicket(tokenTicket);
        QuaririaPluginRequestCenter.getAccessToken(request, new QuaririaDisposeDataListener<QuaririaGetAccessTokenResponse>() {
            @Override
            public void onSuccess(QuaririaGetAccessTokenResponse response) {
                // The bean goes into AccessTokenLiveData and, as JSON, into preferences before its
                // token is checked.
                DKUserBean bean = response.getData();
                if (bean != null) {
                    AccessTokenLiveData.getInstance().setValue(bean);
                    QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).setValue("quariria_elc_dk_user", new Gson().toJson(bean));
                    String lastDeviceId = bean.getLastDeviceId();
                    String accessToken = bean.getAccessToken();
                    if (QuaririaPluginTextUtils.isNotEmpty(accessToken)) {
                        QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).setValue("quariria_elc_access_token", accessToken);
                        // The previous device id is saved only when the server reports a device
                        // change; the rotation listener above clears it again.
                        if (bean.getDeviceChanged()) {
                            QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).setValue("quariria_elc_dk_last_deviceId", lastDeviceId);
                        }
                        // The token is stored before the queued requests are resent.
                        manageToSendRequestList(accessToken, response.getCode());
                    } else {
                        ModuleCall.get("leb_ipc_key_invalid").broadcast();
                    }
                    DkLogUtils.d(TAG, "获取accessToken：deviceChanged == " + bean.getDeviceChanged());
                } else {
                    DkLogUtils.e(TAG, "获取AccessToken失败，errorCode == " + response.getCode());
                    ModuleCall.get("leb_ipc_key_invalid").broadcast();
                }
            }

            @Override
            public void onFailure(QuaririaPluginHttpException ie) {
                DkLogUtils.e(TAG, "获取AccessToken失败，errorCode == " + ie.getErrorCode() + "errorMessage == " + ie.getErrorMessage());
                // Request failures and service exceptions fail the queued requests with that code
                // but keep stored state; any other error clears the stored token and vehicle data.
                if (ie.isRequestFail() || ie.isServiceException()) {
                    manageToSendRequestList("", ie.getErrorCode());
                } else {
                    QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).setValue("quariria_elc_access_token", "");
                    HomeUtils.clearVehicleData();
                    ModuleCall.get("leb_ipc_key_invalid").broadcast();
                }
            }
        });
    }

    public void manageToSendRequestList(String accessToken, int errorCode) {
        String deviceId = DSPSDKSecureKeyManager.getInstance().getDeviceId();
        getAccessTokenIng.put(deviceId, false);
        CopyOnWriteArrayList<QuaririaPluginRequestSendModel> list = requestSendModels.get(deviceId);
        if (list == null || list.size() <= 0) {
            return;
        }
        // Works on a copy so the set handled is fixed; e.g. with two queued models and an empty
        // token, both listeners get onFailure with errorCode and the no-valid-token text.
        List<QuaririaPluginRequestSendModel> sent = new ArrayList<>(list);
        for (QuaririaPluginRequestSendModel model : sent) {
            if (TextUtils.isEmpty(accessToken)) {
                model.getListener().onFailure(new QuaririaPluginHttpException(errorCode, "未获取到有效AccessToken"));
            } else {
                QuaririaPluginRequestCenter.sendRequest(model.getRequest(), model.getUrl(), model.getListener(), model.getClazz());
            }
        }
        // The handled models are removed afterwards; a model added during the loop stays queued.
        Objects.requireNonNull(requestSendModels.get(deviceId)).removeAll(sent);
    }

}
