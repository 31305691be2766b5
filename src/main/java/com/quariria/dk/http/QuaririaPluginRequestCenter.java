/*
 * Sends every business call of the plugin as a JSON POST and routes the result back to a caller's
 * listener. Each public endpoint method pins a short path and a response class, and most mark the
 * request as encrypted before handing it to getRequest. getRequest builds the full URL and checks
 * the access token stored in shared preferences. If an encrypted call has no token, it parks the
 * call with QuaririaPluginAccessTokenBusiness and starts a token fetch; otherwise it calls
 * sendRequest. sendRequest builds headers and body through QuaririaPluginRequestHelper, hands the
 * call to QuaririaPluginHttpClient and, on failure, may retry or clear home data before telling
 * the listener.
 */
package com.quariria.dk.http;

import com.google.gson.Gson;
import com.quariria.dk.activity.home.HomeUtils;
import com.quariria.dk.analysis.dharma.net.GetDKPDharmaResponse;
import com.quariria.dk.analysis.dharma.net.GetDKPStrategyRequest;
import com.quariria.dk.constants.DkElcAppErrorCode;
import com.quariria.dk.http.callback.QuaririaDisposeDataHandle;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.callback.QuaririaResponseCallback;
import com.quariria.dk.http.request.QuaririaGetAccessTokenRequest;
import com.quariria.dk.http.request.QuaririaPluginAccessTokenBusiness;
import com.quariria.dk.http.request.QuaririaPluginBaseRequest;
import com.quariria.dk.http.request.QuaririaPluginRequestSendModel;
import com.quariria.dk.http.request.QuaririaSetFamilyVisibleRequest;
import com.quariria.dk.http.request.agreement.QuaririaConfirmUserAgreementRequest;
import com.quariria.dk.http.request.agreement.QuaririaGetUserAgreementRequest;
import com.quariria.dk.http.request.friend.QuaririaAddFriendRequest;
import com.quariria.dk.http.request.friend.QuaririaAgreeAddFriendRequest;
import com.quariria.dk.http.request.friend.QuaririaChangeFamilyToFriendRequest;
import com.quariria.dk.http.request.friend.QuaririaChangeFriendToFamilyRequest;
import com.quariria.dk.http.request.friend.QuaririaDelFriendRequest;
import com.quariria.dk.http.request.friend.QuaririaGetFriendApplysRequest;
import com.quariria.dk.http.request.friend.QuaririaGetFriendInfoRequest;
import com.quariria.dk.http.request.friend.QuaririaGetFriendsRequest;
import com.quariria.dk.http.request.friend.QuaririaUpdateFriendRemarkRequest;
import com.quariria.dk.http.request.share.IngeeRefuseAuthorizationApplicationRequest;
import com.quariria.dk.http.request.share.QuaririaAcceptAuthorizationApplicationRequest;
import com.quariria.dk.http.request.share.QuaririaClearInvalidListRequest;
import com.quariria.dk.http.request.share.QuaririaDeactiveAuthorizationRequest;
import com.quariria.dk.http.request.share.QuaririaGetFriendRemainKeyRequest;
import com.quariria.dk.http.request.share.QuaririaGetQRCodeRequest;
import com.quariria.dk.http.request.share.QuaririaGetShareListRequest;
import com.quariria.dk.http.request.share.QuaririaLendLimitedVehicleRequest;
import com.quariria.dk.http.request.share.QuaririaUpdateShareListRequest;
import com.quariria.dk.http.request.vehicle.QuaririaBeginKeyRotationRequest;
import com.quariria.dk.http.request.vehicle.QuaririaCommitKeyRotationRequest;
import com.quariria.dk.http.request.vehicle.QuaririaDeactiveVehicleRequest;
import com.quariria.dk.http.request.vehicle.QuaririaGetAllVehiclesRequest;
import com.quariria.dk.http.request.vehicle.QuaririaGetVehicleLocationRequest;
import com.quariria.dk.http.request.vehicle.QuaririaGetVehicleShareInfoRequest;
import com.quariria.dk.http.request.vehicle.QuaririaGetVehicleStatusRequest;
import com.quariria.dk.http.request.vehicle.QuaririaGetVehiclesRequest;
import com.quariria.dk.http.request.vehicle.QuaririaReportVehicleLocationRequest;
import com.quariria.dk.http.request.vehicle.QuaririaReturnVehicleRequest;
import com.quariria.dk.http.response.QuaririaBaseResponse;
import com.quariria.dk.http.response.QuaririaGetAccessTokenResponse;
import com.quariria.dk.http.response.QuaririaVehicleLocationResponse;
import com.quariria.dk.http.response.agreement.UserAgreementResponse;
import com.quariria.dk.http.response.friends.DkAppliesResponse;
import com.quariria.dk.http.response.friends.DkFriendsResponse;
import com.quariria.dk.http.response.friends.DkGetPendingApplyCountResponse;
import com.quariria.dk.http.response.friends.FriendInfoResponse;
import com.quariria.dk.http.response.share.QuaririaGetAuthorizationInfoResponse;
import com.quariria.dk.http.response.share.QuaririaGetQRCodeResponse;
import com.quariria.dk.http.response.share.QuaririaGetRemainNumResponse;
import com.quariria.dk.http.response.share.QuaririaGetShareInfoResponse;
import com.quariria.dk.http.response.share.QuaririaShareListResponse;
import com.quariria.dk.http.response.vehicles.QuaririaBeginRotationResponse;
import com.quariria.dk.http.response.vehicles.QuaririaDkAndSkbResponse;
import com.quariria.dk.http.response.vehicles.QuaririaGetVehicleStatusResponse;
import com.quariria.dk.http.response.vehicles.QuaririaVehiclesResponse;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.util.QuaririaPluginApplicationUtils;
import com.quariria.dk.util.QuaririaPluginSPUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.util.TToast;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 业务基础请求中心
 */
public class QuaririaPluginRequestCenter {

    private static final String TAG = "RequestCenter";

    /**
     * 拼装完整url，需要加密时先检查令牌，无令牌则先获取令牌再发送
     */

    private static <T> void getRequest(String shortUrl, final QuaririaPluginBaseRequest requestBean, final QuaririaDisposeDataListener listener, final Class<T> clazz) {
        // The short path is joined onto the configured base URL and "/api", so
        // "/ksc/v1/getVehicleStatus" becomes base + "/api/ksc/v1/getVehicleStatus"; this full URL
        // is what gets sent or queued.
        String url = QuaririaPluginRequestHelper.getUrl(shortUrl);
        DkLogUtils.d(QuaririaPluginRequestCenter.class, "httpUrl = [" + url + "]");


        //加密通信，检查令牌
        if (requestBean.isNeedEncrypt()) {
            // The same preference key is read again in generateHeaders to fill the authorization
            // header, so the token found here is the one that will be sent.
            String accessToken = QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).getValue("quariria_elc_access_token");
            if (QuaririaPluginTextUtils.isNotEmpty(accessToken)) {
                // Only a non-empty stored token counts, so an empty string takes the fetch-first
                // branch below.
                sendRequest(requestBean, url, listener, clazz);
            } else {
                // 先获取token
                QuaririaPluginRequestSendModel requestSendModel = new QuaririaPluginRequestSendModel();
                // The model carries everything sendRequest needs (request, already-built URL,
                // listener, response class), so the call can be sent later without coming back
                // through getRequest.
                requestSendModel.setClazz(clazz);
                requestSendModel.setListener(listener);
                requestSendModel.setRequest(requestBean);
                requestSendModel.setUrl(url);
                // The model is queued before the fetch is started, and nothing is sent from this
                // branch; sending the parked call is left to QuaririaPluginAccessTokenBusiness.
                QuaririaPluginAccessTokenBusiness.getInstance().addSendModel(requestSendModel);
                QuaririaPluginAccessTokenBusiness.getInstance().getAccessToken();
            }
        } else {
            // Requests without the encryption flag skip the token check and go out at once, with
            // no authorization header.
            sendRequest(requestBean, url, listener, clazz);
        }
    }


    /**
     * 发送请求前期准备与请求结果后期分发
     */
    public static <T> void sendRequest(final QuaririaPluginBaseRequest requestBean, final String url, final QuaririaDisposeDataListener listener, final Class<T> clazz) {
        // Headers are built on every call, including each retry, so every attempt gets a fresh
        // timestamp and nonce. Headers must exist before the body because getParams also receives
        // the map.
        final HashMap<String, String> headerMap = QuaririaPluginRequestHelper.generateHeaders(requestBean);
        final String params = QuaririaPluginRequestHelper.getParams(requestBean, headerMap);
        // If the serialized request comes back null or empty, the call fails locally with code
        // 3000 and nothing reaches the network.
        if (QuaririaPluginTextUtils.isNotEmpty(params)) {
            DkLogUtils.d(TAG, "接口请求的url是：" + url);
        } else {
            DkLogUtils.i(TAG, "输入参数有误 ，不发起请求：" + params);
            listener.onFailure(new QuaririaPluginHttpException(3000, "输入参数有误"));
            return;
        }

        // The body is the request's JSON and always goes as POST, whatever the endpoint.
        RequestBody requestBody = RequestBody.Companion.create(params, MediaType.parse("application/json"));
        Request.Builder builder = new Request.Builder();
        builder.url(url).post(requestBody);
        // Header entries with empty values are dropped while being applied, so a missing device id
        // or token yields no header instead of a blank one.
        final Request request = QuaririaPluginRequestHelper.applyHeaders(builder, headerMap).build();

        // The raw response goes through QuaririaResponseCallback and QuaririaDisposeDataHandle
        // with the header map, request and URL. clazz is the response type each endpoint method
        // names, and the inner listener gets the parsed result or an exception.
        QuaririaPluginHttpClient.sendRequest(request, new QuaririaResponseCallback<>(new QuaririaDisposeDataHandle<>(new QuaririaDisposeDataListener() {
            @Override
            public void onSuccess(Object result) {
                // Successes are passed through unchanged; all extra handling happens on failure.
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(QuaririaPluginHttpException exception) {
                // Only failures flagged as request failures are retried; other failures go
                // straight to the caller.
                if (exception.isRequestFail()) {
                    // 重试请求
                    if (requestBean.getRetryCount() > 0) {
                        //请求失败就重试
                        DkLogUtils.i(TAG, request.url() + "==== 请求失败,开始重试，重试总剩余次数：" + requestBean.getRetryCount());
                        // The count is decremented on the request object itself, so retries use up
                        // the caller's budget. With a count of 2 there are up to three attempts
                        // (2→1, 1→0, then fail). Reusing the same request object later starts it
                        // with what is left.
                        requestBean.setRetryCount(requestBean.getRetryCount() - 1);
                        // A retry re-enters sendRequest rather than getRequest, so the token is
                        // not rechecked. Returning here keeps the caller from hearing about the
                        // failure that triggered the retry.
                        sendRequest(requestBean, url, listener, clazz);
                        return;
                    }
                } else if (exception.isDeviceChange()) {
                    // For a device-change failure the user sees the error text mapped from the
                    // code and home data is cleared, but the failure is still passed on below.
                    TToast.show(QuaririaPluginApplicationUtils.getCurApplication(), DkElcAppErrorCode.getErrorCodeDes(exception.getErrorCode()));
                    HomeUtils.clearData();
                }
                // Reached when retries are used up or the failure is not retryable; the caller
                // gets the last exception.
                listener.onFailure(exception);
            }
        }, clazz), headerMap, requestBean, url));
    }


    /**
     * 获取临时Token
     */
    public static void getAccessToken(QuaririaGetAccessTokenRequest request, QuaririaDisposeDataListener listener) {
        // Unlike most endpoints, this one does not set the encryption flag, so the flag already on
        // the request decides whether getRequest demands a stored token. The whole request is
        // logged as JSON first.
        DkLogUtils.d(TAG, "获取accessToken的请求参数：" + new Gson().toJson(request));
        getRequest("/buc/v1/getAccessToken", request, listener, QuaririaGetAccessTokenResponse.class);
    }

    /**
     * 查询公共协议
     */
    public static void queryUserAgreement(QuaririaGetUserAgreementRequest request, QuaririaDisposeDataListener listener) {
        // Setting the flag has two effects: getRequest will not send without a stored token, and
        // generateHeaders adds the authorization header.
        request.setNeedEncrypt(true);
        getRequest("/buc/v1/queryKeyUseAgreement", request, listener, UserAgreementResponse.class);
    }

    /**
     * 确认公共协议
     */
    public static void confirmUserAgreement(QuaririaConfirmUserAgreementRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        // Calls that only report success or failure are parsed into the plain
        // QuaririaBaseResponse.
        getRequest("/buc/v1/keyUseAgreementConfirm", request, listener, QuaririaBaseResponse.class);
    }


    /**
     * 获取车辆列表
     */
    public static void getVehicles(QuaririaGetVehiclesRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        // Returns a different response type from getDKAndSKBVehicles, which calls a separate list
        // endpoint.
        getRequest("/ksc/v1/vehicle/getVehicleList", request, listener, QuaririaVehiclesResponse.class);
    }

    /**
     * 设置车辆列表界面展示
     */
    public static void setFamilyUserVisible(QuaririaSetFamilyVisibleRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        getRequest("/ksc/v1/vehicle/setFamilyUserVisible", request, listener, QuaririaBaseResponse.class);
    }

    /**
     * 上报车位位置
     */
    public static void reportVehicleLocation(QuaririaReportVehicleLocationRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        // Vehicle endpoints live under "/ksc/v1/vehicle/", while the lending and key endpoints
        // below sit directly under "/ksc/v1/".
        getRequest("/ksc/v1/vehicle/reportVehicleLocation", request, listener, QuaririaBaseResponse.class);
    }

    /**
     * 获取车位位置
     */
    public static void getVehicleLocation(QuaririaGetVehicleLocationRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        getRequest("/ksc/v1/vehicle/getVehicleLocation", request, listener, QuaririaVehicleLocationResponse.class);
    }

    /**
     * 借车
     */
    public static void lendLimitedVehicle(QuaririaLendLimitedVehicleRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        getRequest("/ksc/v1/lendLimitedVehicle", request, listener, QuaririaBaseResponse.class);
    }

    /**
     * 更新借用用户备注/电话信息
     */
    public static void updateLimitedKey(QuaririaUpdateShareListRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        getRequest("/ksc/v1/updateLimitedKey", request, listener, QuaririaBaseResponse.class);
    }

    /**
     * 根据角色id获取车辆分享信息
     */
    public static void getVehicleInfoByRoleId(QuaririaGetVehicleShareInfoRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        getRequest("/ksc/v1/getVehicleInfoByRoleId", request, listener, QuaririaGetShareInfoResponse.class);
    }

    /**
     * 清除已退还的车辆
     */
    public static void clearDeactivedVehicle(QuaririaClearInvalidListRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        getRequest("/ksc/v1/clearDeactivedVehicle", request, listener, QuaririaBaseResponse.class);
    }

    /**
     * 开始密钥更新
     */
    public static void beginKeyRotation(QuaririaBeginKeyRotationRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        // Begin and commit of a key rotation are two separate requests; nothing in this class
        // links them, so the caller is in charge of calling them in turn.
        getRequest("/ksc/v1/beginKeyRotation", request, listener, QuaririaBeginRotationResponse.class);
    }

    /**
     * 确认车钥匙旋转完成
     */
    public static void commitKeyRotation(QuaririaCommitKeyRotationRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        getRequest("/ksc/v1/commitKeyRotation", request, listener, QuaririaBaseResponse.class);
    }

    /**
     * 获取车钥匙分享列表（分享记录）
     */
    public static void getLendLimitedKeyRecord(QuaririaGetShareListRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        getRequest("/ksc/v1/getLendLimitedKeyRecord", request, listener, QuaririaShareListResponse.class);
    }

    /**
     * 获取车辆列表
     */
    public static void getDKAndSKBVehicles(QuaririaGetAllVehiclesRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        // Uses the combined list endpoint and parses into QuaririaDkAndSkbResponse.
        getRequest("/ksc/v1/vehicle/getSKBAndDKVehicleList", request, listener, QuaririaDkAndSkbResponse.class);
    }

    /**
     * 归还借用的车辆
     */
    public static void returnLimitedVehicle(QuaririaReturnVehicleRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        getRequest("/ksc/v1/returnLimitedVehicle", request, listener, QuaririaBaseResponse.class);
    }

    /**
     * 获取车辆状态
     */
    public static void getVehicleStatus(QuaririaGetVehicleStatusRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        getRequest("/ksc/v1/getVehicleStatus", request, listener, QuaririaGetVehicleStatusResponse.class);
    }

    /**
     * 作废借用用户的钥匙
     */
    public static void deactiveLimitedKey(QuaririaDeactiveVehicleRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        getRequest("/ksc/v1/deactiveLimitedKey", request, listener, QuaririaBaseResponse.class);
    }

    /**
     * 获取车钥匙用户剩余可分享次数
     */
    public static void getFriendRemainKeyNum(QuaririaGetFriendRemainKeyRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        // Parsed into QuaririaGetRemainNumResponse.
        getRequest("/ksc/v1/getFriendRemainKeyNum", request, listener, QuaririaGetRemainNumResponse.class);
    }

    /**
     * 获取好友列表
     */
    public static void getFriends(QuaririaGetFriendsRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        // Friend and family endpoints use the "/fmc/v1/" prefix.
        getRequest("/fmc/v1/getUserFriendList", request, listener, DkFriendsResponse.class);
    }

    /**
     * 根据手机号获取用户信息
     */
    public static void getFriendInfo(QuaririaGetFriendInfoRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        getRequest("/fmc/v1/getUserInfoByPhone", request, listener, FriendInfoResponse.class);
    }

    /**
     * 好友备注接口
     */
    public static void updateFriendRemark(QuaririaUpdateFriendRemarkRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        getRequest("/fmc/v1/setFriendRemark", request, listener, QuaririaBaseResponse.class);
    }

    /**
     * 好友升级成车友
     */
    public static void changeFriendToFamily(QuaririaChangeFriendToFamilyRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        getRequest("/fmc/v1/changeFriendToFamily", request, listener, QuaririaBaseResponse.class);
    }


    /**
     * 车友降级成好友
     */
    public static void changeFamilyToFriend(QuaririaChangeFamilyToFriendRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        getRequest("/fmc/v1/changeFamilyToFriend", request, listener, QuaririaBaseResponse.class);
    }

    /**
     * 添加好友
     */
    public static void addToFriend(QuaririaAddFriendRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        getRequest("/fmc/v1/applyAddFriend", request, listener, QuaririaBaseResponse.class);
    }

    /**
     * 删除好友
     */
    public static void removeFriend(QuaririaDelFriendRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        getRequest("/fmc/v1/removeFriend", request, listener, QuaririaBaseResponse.class);
    }

    /**
     * 获取添加好友申请列表
     */
    public static void getFriendApplies(QuaririaGetFriendApplysRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        getRequest("/fmc/v1/getAddFriendApplies", request, listener, DkAppliesResponse.class);
    }

    /**
     * 获取待处理的好友申请数量
     */
    public static void getPendingApplyCount(QuaririaPluginBaseRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        // Takes the base request type, so any request subclass can be passed; the flag is set on
        // whatever object arrives.
        getRequest("/fmc/v1/getPendingApplyCount", request, listener, DkGetPendingApplyCountResponse.class);
    }


    /**
     * 确认添加好友关系
     */
    public static void confirmAddFriendApply(QuaririaAgreeAddFriendRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        // The flag is set before the request is logged, so the log shows the request as it will be
        // serialized for sending.
        DkLogUtils.i(TAG, "确定好友关系参数：" + new Gson().toJson(request));
        getRequest("/fmc/v1/confirmAddFriendApply", request, listener, QuaririaBaseResponse.class);
    }

    /**
     * 请求车辆轨迹追踪策略
     *
     * @param request  请求
     * @param listener 监听
     */
    public static void getStrategy(GetDKPStrategyRequest request, QuaririaDisposeDataListener listener) {
        // No encryption flag is set here, so as with getAccessToken the request's existing flag
        // decides the token check.
        getRequest("/ksc/v1/getTrackStrategy", request, listener, GetDKPDharmaResponse.class);
    }

    /**
     * 获取授权邀请token
     */
    public static void getToken(QuaririaGetQRCodeRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        // getToken and getAuthorizationInfo take the same request type but differ in endpoint and
        // response class.
        getRequest("/buc/v1/authorization/getToken", request, listener, QuaririaGetQRCodeResponse.class);
    }

    /**
     * 获取授权信息
     */
    public static void getAuthorizationInfo(QuaririaGetQRCodeRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        getRequest("/buc/v1/authorization/getAuthorizationInfo", request, listener, QuaririaGetAuthorizationInfoResponse.class);
    }

    /**
     * 作废授权
     */
    public static void deactiveAuthorization(QuaririaDeactiveAuthorizationRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        getRequest("/buc/v1/authorization/deactiveAuthorization", request, listener, QuaririaBaseResponse.class);
    }

    /**
     * 同意授权申请
     */
    public static void acceptAuthorizationApplication(QuaririaAcceptAuthorizationApplicationRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        getRequest("/buc/v1/authorization/acceptAuthorizationApplication", request, listener, QuaririaBaseResponse.class);
    }

    /**
     * 拒绝授权申请
     */
    public static void refuseAuthorizationApplication(IngeeRefuseAuthorizationApplicationRequest request, QuaririaDisposeDataListener listener) {
        request.setNeedEncrypt(true);
        // Authorization endpoints use "/buc/v1/authorization/"; this call's request class comes
        // from the share request package.
        getRequest("/buc/v1/authorization/refuseAuthorizationApplication", request, listener, QuaririaBaseResponse.class);
    }
}
