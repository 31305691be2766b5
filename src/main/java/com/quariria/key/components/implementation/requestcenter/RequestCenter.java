/*
 * Sends the SDK's cloud calls as JSON POSTs over OkHttp. Each public method names an endpoint path
 * and a response class, may set the request's token and encryption flags, and hands the call to
 * dispatch. dispatch drops calls for a force-disconnected vehicle and builds the full URL from the
 * configured environment. It then either sends at once or, when a token is needed but none is
 * stored, parks the request with AccessTokenBusiness and starts a token fetch. postJson signs the
 * body and headers through RequestHelper and sends them; after a failure it re-queues for a new
 * token when the token has expired, or resends while the request's retry count lasts. The RTC
 * time, calibration and personal-setting calls wait a bounded time inside a TaskExecutor task and
 * answer their listener through onSuccess even on failure or timeout.
 */
package com.quariria.key.components.implementation.requestcenter;

import com.quariria.key.business.AccessTokenBusiness;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.components.dependence.analytics.event.AnalyticsTracker;
import com.quariria.key.components.dependence.okhttp.QuaririaOkHttpClient;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataHandle;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.callback.ResponseCallback;
import com.quariria.key.components.implementation.http.request.BaseRequest;
import com.quariria.key.components.implementation.http.request.DeviceStateNotificationRequest;
import com.quariria.key.components.implementation.http.request.GetAccessTokenRequest;
import com.quariria.key.components.implementation.http.request.GetCalibrationDataRequest;
import com.quariria.key.components.implementation.http.request.GetKeyStateRequest;
import com.quariria.key.components.implementation.http.request.GetKeysRequest;
import com.quariria.key.components.implementation.http.request.GetNeedToDelKeysRequest;
import com.quariria.key.components.implementation.http.request.GetPersonalSettingRequest;
import com.quariria.key.components.implementation.http.request.GetRtcTimeRequest;
import com.quariria.key.components.implementation.http.request.GetStrategyRequest;
import com.quariria.key.components.implementation.http.request.GetVersionRequest;
import com.quariria.key.components.implementation.http.request.InitRequest;
import com.quariria.key.components.implementation.http.request.KeyDownloadRequest;
import com.quariria.key.components.implementation.http.request.OtaDownloadRequest;
import com.quariria.key.components.implementation.http.request.OtaResultSyncRequest;
import com.quariria.key.components.implementation.http.request.OtaVersionRequest;
import com.quariria.key.components.implementation.http.request.SaveVehicleModelRequest;
import com.quariria.key.components.implementation.http.request.SaveVersionRequest;
import com.quariria.key.components.implementation.http.request.SetPersonalSettingRequest;
import com.quariria.key.components.implementation.http.response.BaseResponse;
import com.quariria.key.components.implementation.http.response.GetAccessTokenResponse;
import com.quariria.key.components.implementation.http.response.GetCalibarationResponse;
import com.quariria.key.components.implementation.http.response.GetDharmaResponse;
import com.quariria.key.components.implementation.http.response.GetKeyStateResponse;
import com.quariria.key.components.implementation.http.response.GetKeysResponse;
import com.quariria.key.components.implementation.http.response.GetNeedDelResponse;
import com.quariria.key.components.implementation.http.response.GetOtaVersionResponse;
import com.quariria.key.components.implementation.http.response.GetPersonalResponse;
import com.quariria.key.components.implementation.http.response.GetRtcTimeResponse;
import com.quariria.key.components.implementation.http.response.GetServerVersionResponse;
import com.quariria.key.components.implementation.http.response.KeyDownloadResponse;
import com.quariria.key.components.implementation.http.response.OtaDownloadResponse;
import com.quariria.key.components.implementation.http.response.RequestSendModel;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.check.TaskExecutor;
import com.quariria.key.util.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Describe: 请求中心
 */
public final class RequestCenter {

    private static final String TAG = "RequestCenter";

    /**
     * The key service of every environment: the one on this machine (the stand-in server, port
     * from the system property "stubserver.port").
     */
    private static final String HOST = "http://127.0.0.1:" + System.getProperty("stubserver.port", "18480") + "/";

    /**
     * 公共请求
     *
     * @param url            url
     * @param requestObj     requestObj
     * @param disposeDataListener disposeDataListener
     * @param clazz          <T>
     * @param <T>            T
     */
    private static <T> void dispatch(String url, final BaseRequest requestObj, final DisposeDataListener disposeDataListener, final Class<T> clazz) {

        // A request tied to a vehicle whose connection the business layer has stopped is dropped
        // here: the listener gets neither onSuccess nor onFailure. The synchronous wrappers below
        // therefore fall back to their TIMEOUT result in that case.
        if (requestObj != null && TextUtils.isNotEmpty(requestObj.getVehicleId()) &&
                VehicleConnectManager.getInstance().getOrCreate(requestObj.getVehicleId()).isForceDisconnect()) {
            LogUtils.i(TAG, "业务层已停止连接，不再往云端发送数据：" + url);
            return;
        }
        // Each branch below assigns httpUrl exactly once, which the final declaration requires.
        final String httpUrl;
        // The environment picks the base address: all point at HOST, and 1 adds an extra dams path
        // segment. The endpoint path, such as dkb/v1/getKeyState, is appended unchanged.
        if (QuaririaSdkConfig.getInstance().getEnvironment() == 1) {
            httpUrl = HOST + "api/dams/" + url;
        } else if (QuaririaSdkConfig.getInstance().getEnvironment() == 2) {
            httpUrl = HOST + "api/" + url;
        } else if (QuaririaSdkConfig.getInstance().getEnvironment() == 3) {
            httpUrl = HOST + "api/" + url;
        } else if (QuaririaSdkConfig.getInstance().getEnvironment() == 4) {
            httpUrl = HOST + "api/" + url;
        } else {
            // Any other environment value, such as 0 or an unknown number, takes the same api/
            // prefix as 2 to 4.
            httpUrl = HOST + "api/" + url;
        }
        LogUtils.d(TAG, "httpUrl = [" + httpUrl + "]");

        // A token is stored per vehicle, so token-bearing requests need a vehicle id. An empty id
        // fails with PARAMETER_WRONG before any network call.
        if (requestObj.isNeedToken()) {
            String vehicleId = requestObj.getVehicleId();
            if (android.text.TextUtils.isEmpty(vehicleId)) {
                LogUtils.e(TAG, "vehicleId  is Null , request fail.........");
                disposeDataListener.onFailure(new OkHttpException(QuaririaErrorCode.PARAMETER_WRONG, "vehicleId is Null"));
                return;
            }
            String accessToken = "";

            // The stored token comes back as raw bytes and is decoded as UTF-8. A null read leaves
            // accessToken empty, which takes the pending path below. Every Java platform must
            // support UTF-8, so the catch is not expected to run.
            byte[] reads = DigitalKeyHelper.getInstance().readEnckeyHash(vehicleId);
            if (reads != null) {
                try {
                    accessToken = new String(reads, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // With no token yet, the whole call is captured (resolved URL, request, listener,
            // response class and vehicle id) and queued with AccessTokenBusiness under the vehicle
            // id, and then a token fetch starts. This method returns without answering the
            // listener; what becomes of the queued call is up to AccessTokenBusiness.
            if (android.text.TextUtils.isEmpty(accessToken)) {
                final RequestSendModel requestSendModel = new RequestSendModel();
                requestSendModel.setClazz(clazz);
                requestSendModel.setListener(disposeDataListener);
                requestSendModel.setRequest(requestObj);
                requestSendModel.setUrl(httpUrl);
                requestSendModel.setVehicleId(vehicleId);
                AccessTokenBusiness.getInstance().addPendingRequest(requestSendModel, vehicleId);
                AccessTokenBusiness.getInstance().fetchToken(vehicleId);
            } else {
                // The token is passed on so that buildHeaders puts it into the authorization
                // header.
                postJson(accessToken, requestObj, httpUrl, disposeDataListener, clazz);
            }
        } else {
            // Token-free requests still go through postJson, with an empty token that buildHeaders
            // leaves out of the header map.
            postJson("", requestObj, httpUrl, disposeDataListener, clazz);
        }
    }

    /**
     * post请求
     *
     * @param accessToken      accessToken
     * @param baseRequest      baseRequest
     * @param httpUrl          httpUrl
     * @param disposeDataListener disposeDataListener
     * @param clazz            <T>
     * @param <T>              <T>
     */
    public static <T> void postJson(String accessToken, final BaseRequest baseRequest,
                                    final String httpUrl, final DisposeDataListener disposeDataListener, final Class<T> clazz) {
        // Headers are built before the body because buildSignedBody reads the nonce and timestamp
        // from this map and adds the sign-value header to it. For the same reason addHeaders must
        // run only after signing, or the sign value would be missing from the request.
        HashMap<String, String> headers = RequestHelper.buildHeaders(accessToken);
        String sign = RequestHelper.buildSignedBody(baseRequest, headers);
        // A null or empty body ends the call with PARAMETER_WRONG and nothing is sent. This
        // happens when the vehicle has no stored key, when encryption returns null, when the
        // timestamp is missing, or when an unencrypted request's toString is empty.
        if (android.text.TextUtils.isEmpty(sign)) {
            LogUtils.i(TAG, "输入参数有误 ，不发起请求：" + sign);
            disposeDataListener.onFailure(new OkHttpException(QuaririaErrorCode.PARAMETER_WRONG, "输入参数有误"));
            return;
        }
        // The body is the signed string, which is either {data:"...",hash:"..."} for encrypted
        // requests or the request's own toString otherwise.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), sign);
        Request.Builder builder = new Request.Builder();
        builder.url(httpUrl).post(requestBody);
        final Request request = RequestHelper.addHeaders(builder, headers).build();
        // This wrapper sits between ResponseCallback and the caller's listener. Successes pass
        // through unchanged; failures are reported to analytics and then sorted into token
        // renewal, retry or final failure.
        DisposeDataListener listener = new DisposeDataListener() {
            @Override
            public void onSuccess(final Object responseObj) {
                disposeDataListener.onSuccess(responseObj);
            }

            @Override
            public void onFailure(final OkHttpException reasonObj) {
                // An empty or null vehicle id is reported to analytics as an empty string.
                String vehicleId = baseRequest.getVehicleId();
                if (android.text.TextUtils.isEmpty(vehicleId)) {
                    vehicleId = "";
                }
                AnalyticsTracker emTracker = AnalyticsTracker.getInstance();
                // The reported API name is the text after the last slash of the URL, so
                // .../api/dkb/v1/getKeyState gives getKeyState. The status is sent as "0" with the
                // failure's error code as text.
                emTracker.reportApiCall(vehicleId, httpUrl.substring(httpUrl.lastIndexOf("/") + 1), "0", reasonObj.getErrorCode() + "");
                // An expired token for a known vehicle takes precedence over retrying. verifyKey
                // is called for the vehicle, the same request, URL, listener and class are queued
                // with AccessTokenBusiness, and a new token is requested; the caller's listener is
                // not answered on this path, and the retry count is left untouched.
                if (reasonObj.isAccessTokenExpired() && !android.text.TextUtils.isEmpty(baseRequest.getVehicleId())) {
                    //token过期了
                    LogUtils.e(TAG, "AccessToken失效了，清空本地AccessToken，重新申请accessToken：" + reasonObj.getErrorCode());
                    DigitalKeyHelper.getInstance().verifyKey(baseRequest.getVehicleId());
                    RequestSendModel requestSendModel = new RequestSendModel();
                    requestSendModel.setClazz(clazz);
                    requestSendModel.setListener(disposeDataListener);
                    requestSendModel.setRequest(baseRequest);
                    requestSendModel.setUrl(httpUrl);
                    requestSendModel.setVehicleId(baseRequest.getVehicleId());
                    AccessTokenBusiness.getInstance().addPendingRequest(requestSendModel, baseRequest.getVehicleId());
                    AccessTokenBusiness.getInstance().fetchToken(baseRequest.getVehicleId());
                } else if (reasonObj.isRequestFail() && baseRequest.getRetryCount() > 0) {
                    //如果返回码时请求失败，并且该请求允许重试，那么会进行重试。
                    LogUtils.i(TAG, request.url() + "==== 请求失败,开始重试，重试总剩余次数：" + baseRequest.getRetryCount());
                    // The count is decremented before resending, so a request with retry count 2
                    // is sent at most three times in all. The count lives on the request object,
                    // so retries it uses up stay used. Each resend reuses the same token but
                    // rebuilds the headers, so it carries a new nonce and timestamp and a newly
                    // signed body.
                    baseRequest.setRetryCount(baseRequest.getRetryCount() - 1);
                    postJson(accessToken, baseRequest, httpUrl, disposeDataListener, clazz);
                } else {
                    // Failures that cannot be retried, or a retry count already at 0, reach the
                    // caller's listener unchanged.
                    disposeDataListener.onFailure(reasonObj);
                }
            }
        };
        // ResponseCallback receives the headers, request and URL together with the handle that
        // pairs the wrapper above with the expected response class.
        QuaririaOkHttpClient.sendRequest(request, new ResponseCallback<>(new DisposeDataHandle<>(listener, clazz), headers, baseRequest, httpUrl));
    }

    /**
     * 下载秘钥
     *
     * @param requestObj          requestObj
     * @param disposeDataListener disposeDataListener
     */
    public static void downloadKey(final KeyDownloadRequest requestObj, final DisposeDataListener disposeDataListener) {
        // This method sets neither the token flag nor the encryption flag, so the call goes out
        // with whatever flags the KeyDownloadRequest already carries.
        RequestCenter.dispatch("dkb/v1/keyDownload", requestObj, disposeDataListener, KeyDownloadResponse.class);
    }

    /**
     * 获取ota版本信息
     *
     * @param request             request
     * @param disposeDataListener disposeDataListener
     */
    public static void getOtaVersion(final OtaVersionRequest request, final DisposeDataListener disposeDataListener) {
        // Encryption and a per-vehicle token are forced on. The request therefore needs a vehicle
        // id, and a stored key for signing, or it fails as a parameter error.
        request.setNeedEncrypt(true);
        request.setNeedToken(true);
        RequestCenter.dispatch("ota/v1/getCurrentVersion", request, disposeDataListener, GetOtaVersionResponse.class);
    }

    /**
     * 下载Ota升级包
     *
     * @param requestObj          requestObj
     * @param disposeDataListener disposeDataListener
     */
    public static void downloadOtaPackage(final OtaDownloadRequest requestObj, final DisposeDataListener disposeDataListener) {
        // Same forced flags as getOtaVersion: a token-bearing, encrypted call.
        requestObj.setNeedToken(true);
        requestObj.setNeedEncrypt(true);
        RequestCenter.dispatch("ota/v1/getUpgradePackage", requestObj, disposeDataListener, OtaDownloadResponse.class);
    }

    /**
     * 上传Ota更新结果
     *
     * @param requestObj          request
     * @param disposeDataListener disposeDataListener
     */
    public static void syncOtaResult(final OtaResultSyncRequest requestObj, final DisposeDataListener disposeDataListener) {
        // Token and encryption are forced on; the reply is parsed only as a BaseResponse.
        requestObj.setNeedEncrypt(true);
        requestObj.setNeedToken(true);
        RequestCenter.dispatch("ota/v1/syncUpgradeResult", requestObj, disposeDataListener, BaseResponse.class);
    }

    /**
     * 获取AccessToken
     *
     * @param requestObj          requestObj
     * @param disposeDataListener disposeDataListener
     */
    public static void getAccessToken(final GetAccessTokenRequest requestObj, final DisposeDataListener disposeDataListener) {
        // The flags are left as the request object sets them. If the request asked for a token
        // while none is stored, dispatch would queue it behind a token fetch like any other call.
        RequestCenter.dispatch("dkb/v1/getAccessToken", requestObj, disposeDataListener, GetAccessTokenResponse.class);
    }

    /**
     * 发起安全初始化请求
     *
     * @param requestObj          requestObj
     * @param disposeDataListener disposeDataListener
     */
    public static void initSecure(final InitRequest requestObj, final DisposeDataListener disposeDataListener) {
        // Like downloadKey, this relies on the flags already set on the InitRequest.
        RequestCenter.dispatch("dkb/v1/secureInitialization", requestObj, disposeDataListener, BaseResponse.class);
    }

    /**
     * 获取云端时间
     *
     * @param requestObj          GetRtcTimeRequest
     * @param disposeDataListener disposeDataListener
     */
    public static void getRtcTime(final GetRtcTimeRequest requestObj, final DisposeDataListener<GetRtcTimeResponse> disposeDataListener) {


        // The waiting happens inside a task handed to TaskExecutor rather than inline in this
        // method.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A one-element array lets the anonymous callbacks replace the result. It starts
                // as a GetRtcTimeResponse with code TIMEOUT, which is what the listener gets if no
                // callback arrives in time.
                final BaseResponse[] result = new BaseResponse[]{new GetRtcTimeResponse()};
                result[0].setCode(QuaririaErrorCode.TIMEOUT);

                Object lock = new Object();
                // dispatch is called while this thread holds lock, and each callback must take
                // lock before notifying. A callback on another thread therefore cannot notify
                // until wait releases the monitor, so the wake-up is not lost. A callback that
                // runs on this same thread re-enters the monitor, sets the result and notifies
                // before wait begins; wait then sits out its full time with the result already
                // set.
                synchronized (lock) {
                    LogUtils.i(TAG, "requestRtc enter: ");

                    requestObj.setNeedEncrypt(true);
                    requestObj.setNeedToken(true);
                    RequestCenter.dispatch("dkb/v1/getRtcTime", requestObj, new DisposeDataListener() {
                        @Override
                        public void onSuccess(final Object responseObj) {
                            // The cast matches the response class passed to dispatch below.
                            BaseResponse resp = (GetRtcTimeResponse) responseObj;

                            LogUtils.i(TAG, "requestRtc onSuccess." + resp.getCode());
                            result[0] = resp;
                            synchronized (lock) {
                                lock.notifyAll();
                            }
                        }

                        @Override
                        public void onFailure(final OkHttpException reasonObj) {
                            LogUtils.i(TAG, "requestRtc onFailure." + reasonObj.getErrorCode());
                            BaseResponse response = new GetRtcTimeResponse();
                            // Any failure, whatever its error code, becomes a new response with
                            // code 4000.
                            response.setCode(4000);
                            result[0] = response;
                            synchronized (lock) {
                                lock.notifyAll();
                            }
                        }
                    }, GetRtcTimeResponse.class);
                    try {
                        // Waits up to 1000 ms. A notify, the timeout or an interrupt ends the
                        // wait; an interrupt is only logged, and whatever result is current is
                        // used.
                        lock.wait(1000);
                    } catch (InterruptedException e) {
                        LogUtils.e(TAG, e);
                    }
                }

                // A reply arriving after the timeout still writes into result[0], but that comes
                // too late for this read, so the listener gets the TIMEOUT response.
                BaseResponse response = result[0];

                // Success, failure and timeout all reach the caller through onSuccess, so the
                // caller must check the code to tell them apart. The raw cast on the next line
                // lets a BaseResponse reach the typed listener.
                LogUtils.i(TAG, "requestRtc callback." + response.getCode());
                ((DisposeDataListener) disposeDataListener).onSuccess(response);
            }
        });


    }

    /**
     * 获取校准数据
     *
     * @param requestObj          GetCalibrationDataRequest
     * @param disposeDataListener disposeDataListener
     */
    public static void getCalibrationData(final GetCalibrationDataRequest requestObj, final DisposeDataListener<GetCalibarationResponse> disposeDataListener) {


        // Uses the same callback-and-wait pattern as getRtcTime, also with a 1000 ms limit.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Unlike getRtcTime, the initial object is reused: on failure its code changes
                // from TIMEOUT to 4000 and the same object is put back as the result.
                final GetCalibarationResponse calibraResp = new GetCalibarationResponse();
                final BaseResponse[] result = new BaseResponse[]{calibraResp};
                result[0].setCode(QuaririaErrorCode.TIMEOUT);

                Object lock = new Object();
                synchronized (lock) {
                    LogUtils.i(TAG, "getCalibrationData enter: ");

                    requestObj.setNeedEncrypt(true);
                    requestObj.setNeedToken(true);
                    RequestCenter.dispatch("dkb/v1/getCalibrationData", requestObj, new DisposeDataListener() {
                        @Override
                        public void onSuccess(final Object responseObj) {
                            BaseResponse resp = (GetCalibarationResponse) responseObj;

                            LogUtils.i(TAG, "getCalibrationData onSuccess." + resp.getCode());
                            result[0] = resp;
                            synchronized (lock) {
                                lock.notifyAll();
                            }
                        }

                        @Override
                        public void onFailure(final OkHttpException reasonObj) {
                            LogUtils.i(TAG, "getCalibrationData onFailure." + reasonObj.getErrorCode());
                            calibraResp.setCode(4000);
                            result[0] = calibraResp;
                            synchronized (lock) {
                                lock.notifyAll();
                            }
                        }
                    }, GetCalibarationResponse.class);
                    try {
                        lock.wait(1000);
                    } catch (InterruptedException e) {
                        LogUtils.e(TAG, e);
                    }
                }

                BaseResponse response = result[0];

                LogUtils.i(TAG, "getCalibrationData callback." + response.getCode());
                ((DisposeDataListener) disposeDataListener).onSuccess(response);
            }
        });

    }

    /**
     * 通知云端设备状态
     *
     * @param requestObj          DeviceStateNotificationRequest
     * @param disposeDataListener disposeDataListener
     */
    public static void notifyDeviceState(final DeviceStateNotificationRequest requestObj, final DisposeDataListener disposeDataListener) {
        // Token and encryption are forced on; only a BaseResponse is expected back.
        requestObj.setNeedEncrypt(true);
        requestObj.setNeedToken(true);
        RequestCenter.dispatch("dkb/v1/stateNotification", requestObj, disposeDataListener, BaseResponse.class);
    }

    /**
     * 获取钥匙状态
     *
     * @param requestObj          GetKeyStateRequest
     * @param disposeDataListener disposeDataListener
     */
    public static void getKeyState(final GetKeyStateRequest requestObj, final DisposeDataListener disposeDataListener) {
        requestObj.setNeedEncrypt(true);
        requestObj.setNeedToken(true);
        RequestCenter.dispatch("dkb/v1/getKeyState", requestObj, disposeDataListener, GetKeyStateResponse.class);
    }

    /**
     * 获取钥匙信息
     *
     * @param requestObj          GetKeysRequest
     * @param disposeDataListener disposeDataListener
     */
    public static void getKeys(final GetKeysRequest requestObj, final DisposeDataListener disposeDataListener) {
        // Both flags are switched off, so dispatch sends without a token and buildSignedBody
        // returns the request's plain toString as the body. No vehicle id or stored key is needed.
        requestObj.setNeedEncrypt(false);
        requestObj.setNeedToken(false);
        RequestCenter.dispatch("dkb/v1/getKeyInfo", requestObj, disposeDataListener, GetKeysResponse.class);
    }

    /**
     * 保存数据
     *
     * @param requestObj          SaveVersionRequest
     * @param disposeDataListener disposeDataListener
     */
    public static void saveVersion(final SaveVersionRequest requestObj, final DisposeDataListener disposeDataListener) {
        // Token and encryption are forced on, as for the other setters.
        requestObj.setNeedEncrypt(true);
        requestObj.setNeedToken(true);
        RequestCenter.dispatch("dkb/v1/setVersion", requestObj, disposeDataListener, BaseResponse.class);
    }

    /**
     * 车型和加密版本
     *
     * @param requestObj          车型和加密版本
     * @param disposeDataListener disposeDataListener
     */
    public static void saveVehicleModel(final SaveVehicleModelRequest requestObj, final DisposeDataListener disposeDataListener) {
        // Token and encryption are forced on; the reply is read only as a BaseResponse.
        requestObj.setNeedEncrypt(true);
        requestObj.setNeedToken(true);
        RequestCenter.dispatch("dkb/v1/setVehicleModel", requestObj, disposeDataListener, BaseResponse.class);
    }

    /**
     * 获取服务器版本
     *
     * @param requestObj          GetVersionRequest
     * @param disposeDataListener disposeDataListener
     */
    public static void getServerVersion(final GetVersionRequest requestObj, final DisposeDataListener disposeDataListener) {
        // Token and encryption are forced on; the reply is parsed into GetServerVersionResponse.
        requestObj.setNeedEncrypt(true);
        requestObj.setNeedToken(true);
        RequestCenter.dispatch("dkb/v1/getVersionByKeyInfoId", requestObj, disposeDataListener, GetServerVersionResponse.class);
    }

    /**
     * 获取个人设置
     *
     * @param requestObj          GetPersonalSettingRequest
     * @param disposeDataListener disposeDataListener
     */
    public static void getPersonalSetting(final GetPersonalSettingRequest requestObj, final DisposeDataListener<GetPersonalResponse> disposeDataListener) {

        // Uses the same pattern as getCalibrationData, reusing the initial object on failure, but
        // with a 2000 ms limit.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final GetPersonalResponse calibraResp = new GetPersonalResponse();
                final BaseResponse[] result = new BaseResponse[]{calibraResp};
                result[0].setCode(QuaririaErrorCode.TIMEOUT);

                Object lock = new Object();
                synchronized (lock) {
                    LogUtils.i(TAG, "getPersonalSetting enter: ");

                    requestObj.setNeedEncrypt(true);
                    requestObj.setNeedToken(true);
                    RequestCenter.dispatch("dkb/v1/getPersonalSetting", requestObj, new DisposeDataListener() {
                        @Override
                        public void onSuccess(final Object responseObj) {
                            BaseResponse resp = (GetPersonalResponse) responseObj;

                            LogUtils.i(TAG, "getPersonalSetting onSuccess." + resp.getCode());
                            result[0] = resp;
                            synchronized (lock) {
                                lock.notifyAll();
                            }
                        }

                        @Override
                        public void onFailure(final OkHttpException reasonObj) {
                            LogUtils.i(TAG, "getPersonalSetting onFailure." + reasonObj.getErrorCode());
                            calibraResp.setCode(4000);
                            result[0] = calibraResp;
                            synchronized (lock) {
                                lock.notifyAll();
                            }
                        }
                    }, GetPersonalResponse.class);
                    try {
                        // Twice the wait of the other synchronous calls: a reply taking 1500 ms
                        // still counts here, where getRtcTime would already have returned TIMEOUT.
                        lock.wait(2000);
                    } catch (InterruptedException e) {
                        LogUtils.e(TAG, e);
                    }
                }

                BaseResponse resp = result[0];

                LogUtils.i(TAG, "getPersonalSetting callback." + resp.getCode());
                ((DisposeDataListener) disposeDataListener).onSuccess(resp);
            }
        });

    }

    /**
     * 设置个人设置
     *
     * @param requestObj          SetPersonalSettingRequest
     * @param disposeDataListener disposeDataListener
     */
    public static void setPersonalSetting(final SetPersonalSettingRequest requestObj, final DisposeDataListener disposeDataListener) {
        // Token and encryption are forced on before dispatch.
        requestObj.setNeedEncrypt(true);
        requestObj.setNeedToken(true);
        RequestCenter.dispatch("dkb/v1/setPersonalSetting", requestObj, disposeDataListener, BaseResponse.class);
    }

    /**
     * 获取待删除的秘钥
     *
     * @param requestObj          GetNeedToDelKeysRequest
     * @param disposeDataListener disposeDataListener
     */
    public static void getKeysToDelete(final GetNeedToDelKeysRequest requestObj, final DisposeDataListener disposeDataListener) {
        // Token and encryption are forced on; the reply is parsed into GetNeedDelResponse.
        requestObj.setNeedEncrypt(true);
        requestObj.setNeedToken(true);
        RequestCenter.dispatch("dkb/v1/getNeedToDelKeyState", requestObj, disposeDataListener, GetNeedDelResponse.class);
    }

    /**
     * 获取轨迹运算dharma策略本
     *
     * @param requestObj          GetStrategyRequest
     * @param disposeDataListener DisposeDataListener
     */
    public static void getTrackStrategy(final GetStrategyRequest requestObj, final DisposeDataListener disposeDataListener) {
        // The flags are not set here, so the GetStrategyRequest's own token and encryption
        // settings decide how it is sent.
        RequestCenter.dispatch("dkb/v1/getTrackStrategy", requestObj, disposeDataListener, GetDharmaResponse.class);
    }
}
