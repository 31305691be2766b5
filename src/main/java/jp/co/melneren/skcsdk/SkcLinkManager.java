/*
 * Wraps a Bluetooth key layer (SKBLinkManager) and a set of HTTP endpoints behind one process-wide
 * object. An app uses it to book a vehicle, fetch and store a license, connect to the device and
 * send key commands. Each server call posts a parameter map through OkHttpUtil, then reuses that
 * map to return a result map whose "code" is either the server code, where "011000" means success,
 * or a local code: in most calls "1001" for an empty or unusable body, "1002" for a body that
 * isn't a JSON object, "1003" for a transport failure and "9001" when storing a license fails.
 * License results are parsed on a private HandlerThread before the key data is written to the SKB
 * layer. Connection and command methods forward to SKBLinkManager and map its enums onto this
 * package's enums by constant name. The authId saved by skbDeviceConnect is shared with the event
 * listener, which answers the device's server-time and log-upload requests.
 */
package jp.co.melneren.skcsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import io.realm.Realm;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;

import jp.co.melneren.skbsdk.SKBConnectionState;
import jp.co.melneren.skbsdk.SKBErrorCode;
import jp.co.melneren.skbsdk.SKBEventListener;
import jp.co.melneren.skbsdk.SKBLinkManager;
import jp.co.melneren.skbsdk.SKBSetting;
import jp.co.melneren.skbsdk.SKBStartResult;
import jp.co.melneren.skbsdk.SmartKeyControl;
import jp.co.melneren.skbsdk.SmartKeyKind;
import jp.co.melneren.skcsdk.api.ApiResultCallBack;
import jp.co.melneren.skcsdk.api.ApiStringCallBack;
import jp.co.melneren.skcsdk.api.OkHttpUtil;
import jp.co.melneren.skcsdk.api.TokenCallBack;
import jp.co.melneren.skcsdk.entity.ChangeAppointmentEntity;
import jp.co.melneren.skcsdk.entity.CommonEntity;
import jp.co.melneren.skcsdk.entity.CommonWithResultEntity;
import jp.co.melneren.skcsdk.entity.GetCarPositionEntity;
import jp.co.melneren.skcsdk.entity.GetLicenseEntity;
import jp.co.melneren.skcsdk.entity.GetSubscribeInfoEntity;
import jp.co.melneren.skcsdk.entity.GetVehicleIdEntity;
import jp.co.melneren.skcsdk.entity.MakeAppointmentEntity;
import jp.co.melneren.skcsdk.entity.SyncTimeEntity;
import jp.co.melneren.skcsdk.util.JsonUtil;
import jp.co.melneren.skcsdk.util.PermissionUtils;

/**
 * Holds one SKB listener registration and one worker thread for the life of the process; every
 * method looks up SKBLinkManager.getInstance(mContext) on each call rather than keeping a
 * reference to it.
 */
public class SkcLinkManager {

    /**
     * Public and static, so the last call to setAppKeyAndSecretKey sets these values for the whole
     * process.
     */
    public static String APP_VALUE;
    public static String SECRET_VALUE;
    private static final String TAG = "apitest";

    /**
     * Cut points that split a 32-character service UUID string into the 8-4-4-4-12 groups of the
     * dashed form; UUID_END_32 also serves as the fixed buffer size in syncServerTime.
     */
    private static final int UUID_END_8 = 8;
    private static final int UUID_END_12 = 12;
    private static final int UUID_END_16 = 16;
    private static final int UUID_END_20 = 20;
    private static final int UUID_END_32 = 32;

    /**
     * Despite its name, this handler is bound to handlerThread's looper, not the app's main
     * thread, so tasks posted to it run one at a time off the UI thread.
     */
    private Handler mainHandler;

    private Context mContext;
    private HandlerThread handlerThread;
    /**
     * Static and created inside getInstance's lock, so it is set before any instance is published
     * and is shared by all parsing code here.
     */
    private static Gson gson;
    private DataReceiver mDataReceiver;
    /**
     * Set by skbDeviceConnect and read by eventListener and DataReceiver; while it is null or
     * empty, server-time and log-upload requests from the device are dropped.
     */
    private String authId;
    private String token;
    private Realm realm;

    /**
     * Volatile so that a thread taking the unlocked fast path in getInstance sees a fully
     * constructed object.
     */
    private volatile static SkcLinkManager instance;


    /**
     * Builds the singleton on the first call with double-checked locking: gson and Realm are set
     * up inside the lock before instance is assigned, so any caller that sees a non-null instance
     * also sees them. Only the first context passed is kept; contexts given on later calls are
     * ignored.
     */
    public static SkcLinkManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SkcLinkManager.class) {
                if (instance == null) {
                    gson = new Gson();
                    // Realm.init runs once per process here, on the first caller's thread.
                    Realm.init(context);
                    instance = new SkcLinkManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The thread is started before the handler is built because HandlerThread.getLooper returns a
     * looper only once the thread is running.
     */
    private SkcLinkManager(Context context) {
        mContext = context;
        handlerThread = new HandlerThread("handler_thread");
        handlerThread.start();
        Log.d(TAG, "SkcLinkManager");
        mainHandler = new MyHandler(handlerThread.getLooper());
        // eventListener is an instance field initializer, which Java runs before this constructor
        // body, so it is already non-null when handed to the SKB layer here.
        SKBLinkManager.getInstance(mContext).registerSKBEventListener(eventListener);
    }

    /**
     * Set app_key and secret_key vaule.Please make sure the two values are correct.
     *
     * @param appValue
     * @param secretValue
     */
    public void setAppKeyAndSecretKey(String appValue, String secretValue) {
        // No check is made on either value; null or empty strings are stored as given.
        APP_VALUE = appValue;
        SECRET_VALUE = secretValue;
    }

    public void deleteBroadcast() {
        // LocalBroadcastManager keeps one manager per process, so the receiver is removed from the
        // same manager whichever context it was registered through.
        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).unregisterReceiver(mDataReceiver);
    }

    /**
     * @param vin
     * @param callBack
     * @description：Call getVehicleId api
     */
    public void getVehicleId(String vin, ApiResultCallBack callBack) {
        // The token is generated synchronously on the caller's thread and sent with the VIN;
        // getBindVehicleId makes the same kind of request without a token.
        String token = SKBLinkManager.getInstance(mContext).generateToken();
        HashMap<String, String> para = new HashMap<>();
        para.put("vin", vin);
        para.put("token", token);
        // The same map carries the request and, after clear(), the result, so the caller gets only
        // code and vehicleId and never sees the vin or token that were sent.
        OkHttpUtil.getInstance(mContext).postResponseWithParamsInMapAsync(ApiConstant.API_GETVECHICLEID, para, new ApiStringCallBack() {
            @Override
            public void onSuccess(String response) {
                para.clear();
                Log.d(TAG, "getVehicleId onSuccess: response: " + response);
                if (!TextUtils.isEmpty(response)) {
                    // A non-empty body that isn't a JSON object becomes local code 1002 before
                    // Gson is tried.
                    boolean flag = JsonUtil.isJsonObject(response);
                    if (!flag) {
                        para.put("code", "1002");
                        para.put("vehicleId", "");
                        callBack.onResponse(para);
                        return;
                    }
                    GetVehicleIdEntity getVehicleIdEntity = gson.fromJson(response, GetVehicleIdEntity.class);
                    if (getVehicleIdEntity != null) {
                        String code = getVehicleIdEntity.getCode();
                        // Only the exact string "011000" counts as success; any other code,
                        // including null when the body has no code field, is passed through with
                        // an empty vehicleId.
                        if (!TextUtils.isEmpty(code) && code.equals("011000")) {
                            para.put("code", code);
                            para.put("vehicleId", getVehicleIdEntity.getJsonResult().getVehicleId());
                            callBack.onResponse(para);
                        } else {
                            para.put("code", code);
                            para.put("vehicleId", "");
                            callBack.onResponse(para);
                        }
                        return;
                    }
                }
                // Reached when the body is empty or Gson produced no object; both cases report
                // 1001 with an empty vehicleId.
                para.put("code", "1001");
                para.put("vehicleId", "");
                callBack.onResponse(para);
            }

            @Override
            public void onFail(Exception e) {
                // Transport failures report 1003; the exception itself is not passed on.
                para.clear();
                para.put("code", "1003");
                para.put("vehicleId", "");
                callBack.onResponse(para);
            }
        });
    }

    /**
     * @param vehicleId
     * @param fromTime
     * @param toTime
     * @param callBack
     * @description：Call makeAppointment api
     */
    public void makeAppointment(String vehicleId, String fromTime, String toTime, ApiResultCallBack callBack) {
        // The times are sent exactly as given; no format or ordering check is made here, so a
        // fromTime later than toTime reaches the server unchanged.
        HashMap<String, String> para = new HashMap<>();
        para.put("vehicleId", vehicleId);
        para.put("fromTime", fromTime);
        para.put("toTime", toTime);
        OkHttpUtil.getInstance(mContext).postResponseWithParamsInMapAsync(ApiConstant.API_MAKEAPPOINTMENT, para, new ApiStringCallBack() {
            @Override
            public void onSuccess(String response) {
                para.clear();
                if (!TextUtils.isEmpty(response)) {
                    boolean flag = JsonUtil.isJsonObject(response);
                    if (!flag) {
                        para.put("code", "1002");
                        para.put("authId", "");
                        callBack.onResponse(para);
                        return;
                    }
                    // Parsed the same way as getVehicleId, but the value taken from jsonResult on
                    // success is the authId that the license, change, cancel and position calls
                    // here take as input.
                    MakeAppointmentEntity makeAppointmentEntity = gson.fromJson(response, MakeAppointmentEntity.class);
                    if (makeAppointmentEntity != null) {
                        String code = makeAppointmentEntity.getCode();
                        if (!TextUtils.isEmpty(code) && code.equals("011000")) {
                            para.put("code", code);
                            para.put("authId", makeAppointmentEntity.getJsonResult().getAuthId());
                            callBack.onResponse(para);
                        } else {
                            para.put("code", code);
                            para.put("authId", "");
                            callBack.onResponse(para);
                        }
                        return;
                    }
                }
                para.put("code", "1001");
                para.put("authId", "");
                callBack.onResponse(para);
            }

            @Override
            public void onFail(Exception e) {
                para.clear();
                para.put("code", "1003");
                para.put("authId", "");
                callBack.onResponse(para);
            }
        });
    }

    /**
     * @param authId
     * @param callBack
     * @description：Call cancelAppointment api
     */
    public void cancelAppointment(String authId, ApiResultCallBack callBack) {
        HashMap<String, String> para = new HashMap<>();
        para.put("authId", authId);
        // The result map for this call holds only code; both the success branch and the
        // non-success branch put the server code as it is.
        OkHttpUtil.getInstance(mContext).postResponseWithParamsInMapAsync(ApiConstant.API_CANCELAPPOINTMENT, para, new ApiStringCallBack() {
            @Override
            public void onSuccess(String response) {
                para.clear();
                if (!TextUtils.isEmpty(response)) {
                    boolean flag = JsonUtil.isJsonObject(response);
                    if (!flag) {
                        para.put("code", "1002");
                        callBack.onResponse(para);
                        return;
                    }
                    CommonEntity commonEntity = gson.fromJson(response, CommonEntity.class);
                    if (commonEntity != null) {
                        String code = commonEntity.getCode();
                        // The success and non-success branches do the same thing here, so callers
                        // must compare the code with "011000" themselves.
                        if (!TextUtils.isEmpty(code) && code.equals("011000")) {
                            para.put("code", code);
                            callBack.onResponse(para);
                        } else {
                            para.put("code", code);
                            callBack.onResponse(para);
                        }
                        return;
                    }
                }
                para.put("code", "1001");
                callBack.onResponse(para);
            }

            @Override
            public void onFail(Exception e) {
                para.clear();
                para.put("code", "1003");
                callBack.onResponse(para);
            }
        });
    }

    /**
     * @param authId
     * @param fromTime
     * @param toTime
     * @param callBack
     * @description：Call changeAppointment api
     */
    public void changeAppointment(String authId, String fromTime, String toTime, ApiResultCallBack callBack) {
        HashMap<String, String> para = new HashMap<>();
        para.put("authId", authId);
        para.put("fromTime", fromTime);
        para.put("toTime", toTime);
        // Sends the existing authId with the new time window; on success the authId returned to
        // the caller is the one in the response, not an echo of the argument.
        OkHttpUtil.getInstance(mContext).postResponseWithParamsInMapAsync(ApiConstant.API_CHANGEAPPOINTMENT,
                para, new ApiStringCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        para.clear();
                        if (!TextUtils.isEmpty(response)) {
                            boolean flag = JsonUtil.isJsonObject(response);
                            if (!flag) {
                                para.put("code", "1002");
                                para.put("authId", "");
                                callBack.onResponse(para);
                                return;
                            }
                            ChangeAppointmentEntity changeAppointmentEntity = gson.fromJson(response, ChangeAppointmentEntity.class);
                            if (changeAppointmentEntity != null) {
                                String code = changeAppointmentEntity.getCode();
                                if (!TextUtils.isEmpty(code) && code.equals("011000")) {
                                    para.put("code", code);
                                    para.put("authId", changeAppointmentEntity.getJsonResult().getAuthId());
                                    callBack.onResponse(para);
                                } else {
                                    para.put("code", code);
                                    para.put("authId", "");
                                    callBack.onResponse(para);
                                }
                                return;
                            }
                        }
                        para.put("code", "1001");
                        para.put("authId", "");
                        callBack.onResponse(para);
                    }

                    @Override
                    public void onFail(Exception e) {
                        para.clear();
                        para.put("code", "1003");
                        para.put("authId", "");
                        callBack.onResponse(para);
                    }
                });
    }

    /**
     * @param vehicleId
     * @param callBack
     * @description：Call getSubscribeInfo api
     */
    public void getSubscribeInfo(String vehicleId, ApiResultCallBack callBack) {
        HashMap<String, String> para = new HashMap<>();
        para.put("vehicleId", vehicleId);
        // Sends only the vehicleId; the result's timeList is the server's jsonResult turned back
        // into JSON text.
        OkHttpUtil.getInstance(mContext).postResponseWithParamsInMapAsync(ApiConstant.API_GETSUBSCRIBEINFO, para, new ApiStringCallBack() {
            @Override
            public void onSuccess(String response) {
                para.clear();
                if (!TextUtils.isEmpty(response)) {
                    boolean flag = JsonUtil.isJsonObject(response);
                    if (!flag) {
                        para.put("code", "1002");
                        para.put("timeList", "");
                        callBack.onResponse(para);
                        return;
                    }
                    GetSubscribeInfoEntity getSubscribeInfoEntity = gson.fromJson(response, GetSubscribeInfoEntity.class);
                    if (getSubscribeInfoEntity != null) {
                        String code = getSubscribeInfoEntity.getCode();
                        if (!TextUtils.isEmpty(code) && code.equals("011000")) {
                            // The whole jsonResult is serialized back into a string, so timeList
                            // carries the server's list as text the caller must parse again; every
                            // other outcome gives an empty string.
                            String timeList = gson.toJson(getSubscribeInfoEntity.getJsonResult());
                            para.put("code", code);
                            para.put("timeList", timeList);
                            callBack.onResponse(para);
                        } else {
                            para.put("code", code);
                            para.put("timeList", "");
                            callBack.onResponse(para);
                        }
                        return;
                    }
                }
                para.put("code", "1001");
                para.put("timeList", "");
                callBack.onResponse(para);
            }

            @Override
            public void onFail(Exception e) {
                para.clear();
                para.put("code", "1003");
                para.put("timeList", "");
                callBack.onResponse(para);
            }
        });
    }

    /**
     * @description：Generate Token
     */
    public void getToken(TokenCallBack callBack) {
        // Token generation runs on the worker thread, so the callback is invoked there, not on the
        // caller's thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "getToken :getLooper: " + mainHandler.getLooper());
                Log.d(TAG, "getToken Pid " + android.os.Process.myPid() + " Thread: " + android.os.Process.myTid() + " name " + Thread.currentThread().getName());
                String token = SKBLinkManager.getInstance(mContext).generateToken();
                // Both branches call onSuccess, so a null token arrives as onSuccess(null) and
                // TokenCallBack users must check for null rather than wait for a failure call.
                if (token != null) {
                    callBack.onSuccess(token);
                } else {
                    callBack.onSuccess(null);
                }
            }
        });
    }

    /**
     * Bound to the worker looper; it handles no messages itself, so only Runnables sent through
     * post() do work on it.
     */
    class MyHandler extends Handler {
        String token = null;

        public MyHandler() {
        }

        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }

    /**
     * @param token
     * @param authId
     * @param callBack
     * @description：get license
     */
    public void getLicense(String token, String authId, ApiResultCallBack callBack) {
        // The token is sent to the server and later passed to storeSKBInfo along with the license
        // fields from the response.
        HashMap<String, String> para = new HashMap<>();
        para.put("token", token);
        para.put("authId", authId);
        Log.d(TAG, "getLicense :authId: " + authId);
        Log.d(TAG, "getLicense " + android.os.Process.myPid() + " Thread: " + android.os.Process.myTid() + " name " + Thread.currentThread().getName());
        OkHttpUtil.getInstance(mContext).postResponseWithParamsInMapAsync(ApiConstant.API_GETLICENSE, para, new ApiStringCallBack() {
            @Override
            public void onSuccess(String response) {
                // The map is cleared on the HTTP callback thread before the parsing task is
                // posted, so the posted task starts from an empty map.
                para.clear();
                Log.d(TAG, "onSuccess: response received");
                // Parsing and storing run on the worker thread, the same queue used by
                // getGroupLicense and getToken, so these tasks never overlap.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(response)) {
                            boolean flag = JsonUtil.isJsonObject(response);
                            if (!flag) {
                                para.put("code", "1002");
                                callBack.onResponse(para);
                                return;
                            }
                            GetLicenseEntity getLicenseEntity = gson.fromJson(response, GetLicenseEntity.class);
                            if (getLicenseEntity != null) {
                                String code = getLicenseEntity.getCode();
                                if (!TextUtils.isEmpty(code) && code.equals("011000")) {
                                    GetLicenseEntity.JsonResultBean jsonResult = getLicenseEntity.getJsonResult();
                                    if (jsonResult != null) {
                                        // Both keys arrive as Base64 text and are decoded to raw
                                        // bytes before being handed to storeSKBInfo.
                                        byte[] oneTimeKey = Base64.decode(jsonResult.getOneTimeKey(), Base64.DEFAULT);
                                        byte[] decryptionKey = Base64.decode(jsonResult.getDecryptionKey(), Base64.DEFAULT);
                                        boolean storeResult = false;

                                        String serviceUuidStr = jsonResult.getServiceUuid();
                                        // Turns the 32-character undashed UUID into the dashed
                                        // form: for "0123456789abcdef0123456789abcdef" the cuts at
                                        // 8, 12, 16, 20 and 32 give
                                        // "01234567-89ab-cdef-0123-456789abcdef". Characters past
                                        // the 32nd are dropped, and a shorter string makes
                                        // substring throw StringIndexOutOfBoundsException.
                                        String serviceUuid = serviceUuidStr.substring(0, UUID_END_8) + "-"
                                                + serviceUuidStr.substring(UUID_END_8, UUID_END_12) + "-"
                                                + serviceUuidStr.substring(UUID_END_12, UUID_END_16) + "-"
                                                + serviceUuidStr.substring(UUID_END_16, UUID_END_20) + "-"
                                                + serviceUuidStr.substring(UUID_END_20, UUID_END_32);
                                        Log.d(TAG, "onSuccess: storeResult: PublishId: " + jsonResult.getPublishId() +
                                                " serviceUuid: " + serviceUuid + " BleDeviceId: " + jsonResult.getBleDeviceId());
                                        Log.d(TAG, "getLicense onSuccess " + android.os.Process.myPid() + " Thread: " + android.os.Process.myTid() + " name " + Thread.currentThread().getName());
                                        // The boolean from storeSKBInfo decides the result: true
                                        // returns the server code 011000, false returns local code
                                        // 9001 even though the server call succeeded.
                                        storeResult = SKBLinkManager.getInstance(mContext).storeSKBInfo(token, jsonResult.getPublishId(),
                                                serviceUuid, jsonResult.getBleDeviceId(), oneTimeKey, decryptionKey);
                                        Log.d(TAG, "onSuccess SKBLinkManager.getInstance(mContext) " + SKBLinkManager.getInstance(mContext));
                                        Log.d(TAG, "onSuccess storeResult: " + storeResult);
                                        if (storeResult) {
                                            para.put("code", code);
                                            callBack.onResponse(para);
                                        } else {
                                            para.put("code", "9001");
                                            callBack.onResponse(para);
                                        }
                                    } else {
                                        // A success code with no jsonResult is reported as 1001,
                                        // the same as an empty body.
                                        para.put("code", "1001");
                                        callBack.onResponse(para);
                                    }
                                } else {
                                    para.put("code", code);
                                    callBack.onResponse(para);
                                }
                                return;
                            }
                        }
                        para.put("code", "1001");
                        callBack.onResponse(para);
                    }
                });
            }

            @Override
            public void onFail(Exception e) {
                // Failures are reported directly from the HTTP callback and do not go through the
                // worker thread.
                para.clear();
                para.put("code", "1003");
                callBack.onResponse(para);
            }
        });
    }

    /**
     * @param authId
     * @param token
     * @param callBack
     * @description：Resign license
     */
    public void resignLicense(String authId, String token, ApiResultCallBack callBack) {
        // The key is resigned on the device first, and only when the link is AUTH_COMPLETED; the
        // server request follows whether or not that local step ran or succeeded.
        if (SKBLinkManager.getInstance(mContext).getConnectionState() == SKBConnectionState.AUTH_COMPLETED) {
            SKBLinkManager.getInstance(mContext).resignKey();

        }
        HashMap<String, String> para = new HashMap<>();
        para.put("authId", authId);
        // Only authId goes to the server; the token argument is used solely for the SKB reset
        // after a successful reply.
        OkHttpUtil.getInstance(mContext).postResponseWithParamsInMapAsync(ApiConstant.API_RESIGNLICENSE, para, new ApiStringCallBack() {
            @Override
            public void onSuccess(String response) {
                para.clear();
                if (!TextUtils.isEmpty(response)) {
                    boolean flag = JsonUtil.isJsonObject(response);
                    if (!flag) {
                        para.put("code", "1002");
                        callBack.onResponse(para);
                        return;
                    }
                    CommonWithResultEntity commonWithResultEntity = gson.fromJson(response, CommonWithResultEntity.class);
                    if (commonWithResultEntity != null) {
                        String code = commonWithResultEntity.getCode();
                        if (!TextUtils.isEmpty(code) && code.equals("011000")) {
                            // Only a server success resets the SKB layer for the given token; the
                            // server code is returned in every parsed case.
                            SKBLinkManager.getInstance(mContext).resetManager(token);
                        }
                        para.put("code", code);
                        callBack.onResponse(para);
                        return;
                    }
                }
                para.put("code", "1001");
                callBack.onResponse(para);
            }

            @Override
            public void onFail(Exception e) {
                para.clear();
                para.put("code", "1003");
                callBack.onResponse(para);
            }
        });
    }

    /**
     * @param authority
     * @param authId
     * @param token
     * @param callBack
     * @description：get group license
     */
    public void getGroupLicense(String authority, String authId, String token, ApiResultCallBack callBack) {
        // Follows the same flow as getLicense, sending an extra authority value and storing the
        // result through the same storeSKBInfo call.
        HashMap<String, String> para = new HashMap<>();
        para.put("token", token);
        para.put("authId", authId);
        para.put("authority", authority);
        OkHttpUtil.getInstance(mContext).postResponseWithParamsInMapAsync(ApiConstant.API_GETGROUPLICENSE, para, new ApiStringCallBack() {
            @Override
            public void onSuccess(String response) {
                para.clear();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(response)) {
                            boolean flag = JsonUtil.isJsonObject(response);
                            if (!flag) {
                                para.put("code", "1002");
                                callBack.onResponse(para);
                                return;
                            }
                            GetLicenseEntity getLicenseEntity = gson.fromJson(response, GetLicenseEntity.class);
                            if (getLicenseEntity != null) {
                                String code = getLicenseEntity.getCode();
                                if (!TextUtils.isEmpty(code) && code.equals("011000")) {
                                    GetLicenseEntity.JsonResultBean jsonResult = getLicenseEntity.getJsonResult();
                                    // A missing jsonResult returns 1001 early here instead of
                                    // through an else branch; the outcome is the same as in
                                    // getLicense.
                                    if (jsonResult == null) {
                                        para.put("code", "1001");
                                        callBack.onResponse(para);
                                        return;
                                    }
                                    byte[] oneTimeKey;
                                    byte[] decryptionKey;
                                    boolean storeResult = false;
                                    oneTimeKey = Base64.decode(jsonResult.getOneTimeKey(), Base64.DEFAULT);
                                    decryptionKey = Base64.decode(jsonResult.getDecryptionKey(), Base64.DEFAULT);

                                    String serviceUuidStr = jsonResult.getServiceUuid();
                                    // Same 8-4-4-4-12 split as in getLicense, with the same rule
                                    // that the string needs at least 32 characters.
                                    String serviceUuid = serviceUuidStr.substring(0, UUID_END_8) + "-"
                                            + serviceUuidStr.substring(UUID_END_8, UUID_END_12) + "-"
                                            + serviceUuidStr.substring(UUID_END_12, UUID_END_16) + "-"
                                            + serviceUuidStr.substring(UUID_END_16, UUID_END_20) + "-"
                                            + serviceUuidStr.substring(UUID_END_20, UUID_END_32);
                                    Log.d(TAG, "getGroupLicense onSuccess " + android.os.Process.myPid() + " Thread: " + android.os.Process.myTid() + " name " + Thread.currentThread().getName());
                                    // A false result from the store turns a server success into
                                    // 9001, exactly as in getLicense.
                                    storeResult = SKBLinkManager.getInstance(mContext).storeSKBInfo(token, jsonResult.getPublishId(),
                                            serviceUuid, jsonResult.getBleDeviceId(), oneTimeKey, decryptionKey);
                                    if (storeResult) {
                                        para.put("code", code);
                                        callBack.onResponse(para);
                                    } else {
                                        para.put("code", "9001");
                                        callBack.onResponse(para);
                                    }
                                } else {
                                    para.put("code", code);
                                    callBack.onResponse(para);
                                }
                                return;
                            }
                        }
                        para.put("code", "1001");
                        callBack.onResponse(para);
                    }
                });
            }

            @Override
            public void onFail(Exception e) {
                para.clear();
                para.put("code", "1003");
                callBack.onResponse(para);
            }
        });
    }

    /**
     * @param token
     * @description：resetManager
     */
    public boolean resetManager(String token) {
        // Forwards the token and returns the SKB layer's boolean unchanged.
        return SKBLinkManager.getInstance(mContext).resetManager(token);
    }


    /**
     * @param skbSetting
     * @description：Set SBK Settings
     */
    public boolean setSkbSettings(SkbSetting skbSetting) {
        // Settings are copied into the SKB layer's own type before they are applied; the returned
        // boolean is the SKB layer's answer.
        SKBSetting map = mappingSettingData(skbSetting);
        return SKBLinkManager.getInstance(mContext).setSKBSettings(map);
    }

    /**
     * Copies all 17 fields one by one; a field added to SkbSetting has no effect until a line is
     * added here and in getSkbSettings. A null skbSetting throws NullPointerException on the first
     * read.
     */
    private SKBSetting mappingSettingData(SkbSetting skbSetting) {
        SKBSetting setting = new SKBSetting();
        setting.scanAdvertiseTimeout = skbSetting.scanAdvertiseTimeout;
        setting.validPeriodOfAdvertiseData = skbSetting.validPeriodOfAdvertiseData;
        setting.rssiThresholdAdvertise = skbSetting.rssiThresholdAdvertise;
        setting.rssiThresholdEngineStartPermission = skbSetting.rssiThresholdEngineStartPermission;
        setting.rssiThresholdEngineStartRejection = skbSetting.rssiThresholdEngineStartRejection;
        setting.rssiThresholdGettingOff = skbSetting.rssiThresholdGettingOff;
        setting.rssiThresholdDisconnecting = skbSetting.rssiThresholdDisconnecting;
        setting.rssiAverageDataNumAdvertise = skbSetting.rssiAverageDataNumAdvertise;
        setting.rssiAverageDataNumConnected = skbSetting.rssiAverageDataNumConnected;
        setting.rssiPollingInterval = skbSetting.rssiPollingInterval;
        setting.batteryThreshold = skbSetting.batteryThreshold;
        setting.engineStartRejectionPendingTimeout = skbSetting.engineStartRejectionPendingTimeout;
        setting.minimumSoundVolume = skbSetting.minimumSoundVolume;
        setting.skScanAdvertiseTimeout = skbSetting.skScanAdvertiseTimeout;
        setting.skValidPeriodOfAdvertiseData = skbSetting.skValidPeriodOfAdvertiseData;
        setting.skRssiThresholdAdvertise = skbSetting.skRssiThresholdAdvertise;
        setting.skRssiAverageDataNumAdvertise = skbSetting.skRssiAverageDataNumAdvertise;
        return setting;
    }

    /**
     * @description：Get SKB Settings
     */
    public SkbSetting getSkbSettings() {
        // The SKB layer holds a plain SKBSetting, so its values are copied into a new SkbSetting.
        SKBSetting skb = SKBLinkManager.getInstance(mContext).getSKBSettings();
        SkbSetting setting = new SkbSetting();
        // Copies the same 17 fields in the same order as mappingSettingData; the two lists have to
        // be kept in step.
        setting.scanAdvertiseTimeout = skb.scanAdvertiseTimeout;
        setting.validPeriodOfAdvertiseData = skb.validPeriodOfAdvertiseData;
        setting.rssiThresholdAdvertise = skb.rssiThresholdAdvertise;
        setting.rssiThresholdEngineStartPermission = skb.rssiThresholdEngineStartPermission;
        setting.rssiThresholdEngineStartRejection = skb.rssiThresholdEngineStartRejection;
        setting.rssiThresholdGettingOff = skb.rssiThresholdGettingOff;
        setting.rssiThresholdDisconnecting = skb.rssiThresholdDisconnecting;
        setting.rssiAverageDataNumAdvertise = skb.rssiAverageDataNumAdvertise;
        setting.rssiAverageDataNumConnected = skb.rssiAverageDataNumConnected;
        setting.rssiPollingInterval = skb.rssiPollingInterval;
        setting.batteryThreshold = skb.batteryThreshold;
        setting.engineStartRejectionPendingTimeout = skb.engineStartRejectionPendingTimeout;
        setting.minimumSoundVolume = skb.minimumSoundVolume;
        setting.skScanAdvertiseTimeout = skb.skScanAdvertiseTimeout;
        setting.skValidPeriodOfAdvertiseData = skb.skValidPeriodOfAdvertiseData;
        setting.skRssiThresholdAdvertise = skb.skRssiThresholdAdvertise;
        setting.skRssiAverageDataNumAdvertise = skb.skRssiAverageDataNumAdvertise;
        return setting;
    }

    /**
     * @description：Get connection status
     */
    public SkbConnectionState getConnectionState() {
        // convertEnum returns null when SkbConnectionState has no constant matching the SKB
        // state's name, so callers can receive null.
        SKBConnectionState skbConnectionState = SKBLinkManager.getInstance(mContext).getConnectionState();
        return convertEnum(skbConnectionState, SkbConnectionState.class);
    }

    /**
     * Maps an enum value to the constant of the target enum type with the same name.
     */
    static private <enumFrom, enumTo> enumTo convertEnum
            (enumFrom from, Class<enumTo> toType) {
        // Matching compares toString on both sides; for example, AUTH_COMPLETED maps to the target
        // constant whose toString is "AUTH_COMPLETED". A target class that isn't an enum, or no
        // match, gives null, and a null from throws NullPointerException at from.toString().
        if (toType.isEnum()) {
            for (enumTo to : toType.getEnumConstants()) {
                if (to.toString().equals(from.toString())) {
                    return to;
                }
            }
        }
        return null;
    }

    /**
     * @param token
     * @param authId
     * @param callBack
     * @description：Device Connect
     */
    public void skbDeviceConnect(String token, String authId, SkbConnectResult callBack) {
        // Stored before the permission request so that eventListener and DataReceiver can use
        // authId as soon as the device asks for server time or a log upload.
        this.token = token;
        this.authId = authId;
        // Android 12 (API 31, VERSION_CODES.S) and later also require BLUETOOTH_SCAN for Bluetooth
        // scanning, so it is requested together with the location group; earlier releases request
        // location only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionUtils.permission(mContext, "android.permission-group.LOCATION", "android.permission.BLUETOOTH_SCAN").rationale(new PermissionUtils.OnRationaleListener() {
                @Override
                public void rationale(ShouldRequest shouldRequest) {
                    // Calls again(true) on every rationale prompt so the permission request goes
                    // on instead of stopping at that point.
                    shouldRequest.again(true);
                }
            }).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {

                    // The link starts only once the requested permissions are granted, using the
                    // token argument, and the SKB start result is mapped by name to
                    // SkbStartResult.
                    SKBStartResult startResult = SKBLinkManager.getInstance(mContext).startLinkSKB(token);
                    SkbStartResult skbStartResult = convertEnum(startResult, SkbStartResult.class);
                    callBack.onResponse(skbStartResult);
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    SkbStartResult skbStartResult;
                    // Both branches give LACK_OF_AUTH, so a permanent denial and a one-time denial
                    // look the same to the caller.
                    if (permissionsDeniedForever != null && permissionsDeniedForever.size() > 0) {
                        skbStartResult = convertEnum(SKBStartResult.LACK_OF_AUTH, SkbStartResult.class);

                    } else {
                        skbStartResult = convertEnum(SKBStartResult.LACK_OF_AUTH, SkbStartResult.class);
                    }
                    callBack.onResponse(skbStartResult);
                }
            }).request();
        } else {
            // Below API 31 only the location group is requested; the callbacks behave the same as
            // in the branch above.
            PermissionUtils.permission(mContext, "android.permission-group.LOCATION").rationale(new PermissionUtils.OnRationaleListener() {
                @Override
                public void rationale(ShouldRequest shouldRequest) {
                    shouldRequest.again(true);
                }
            }).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {

                    SKBStartResult startResult = SKBLinkManager.getInstance(mContext).startLinkSKB(token);
                    SkbStartResult skbStartResult = convertEnum(startResult, SkbStartResult.class);
                    callBack.onResponse(skbStartResult);
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    SkbStartResult skbStartResult;
                    if (permissionsDeniedForever != null && permissionsDeniedForever.size() > 0) {
                        skbStartResult = convertEnum(SKBStartResult.LACK_OF_AUTH, SkbStartResult.class);

                    } else {
                        skbStartResult = convertEnum(SKBStartResult.LACK_OF_AUTH, SkbStartResult.class);
                    }
                    callBack.onResponse(skbStartResult);
                }
            }).request();
        }
    }


    /**
     * @description：Device Disconnect
     */
    public void skbDeviceDisconnect() {
        SKBLinkManager.getInstance(mContext).stopLinkSKB(true);
    }


    /**
     * @param skbSmartKeyKind
     * @description：start smartkey Command
     */
    public boolean executeCommandSmartKeyStart(SkbSmartKeyKind skbSmartKeyKind) {
        // A null kind returns false before the connection state is read.
        if (skbSmartKeyKind == null) {
            return false;
        }
        if (SKBLinkManager.getInstance(mContext).getConnectionState() == SKBConnectionState.AUTH_COMPLETED) {
            // Maps by label: SmartKeyKind.valueOf throws IllegalArgumentException when getLabel
            // returns a name that isn't a SmartKeyKind constant, and NullPointerException when it
            // returns null.
            SmartKeyKind smartKeyKind = SmartKeyKind.valueOf(skbSmartKeyKind.getLabel());
            boolean b = SKBLinkManager.getInstance(mContext).executeCommandSmartKeyStart(smartKeyKind);
            // Stop is sent right after start within the same call; its outcome is not checked, and
            // only the start call's result is returned.
            SKBLinkManager.getInstance(mContext).executeCommandSmartKeyStop();
            return b;
        } else {
            return false;
        }
    }

    /**
     * @description：stop smartkey Command
     */
    public void executeCommandSmartKeyStop() {
        SKBLinkManager.getInstance(mContext).executeCommandSmartKeyStop();
    }

    /**
     * @description：resignKey
     */
    public boolean resignKey() {
        // Outside AUTH_COMPLETED this returns false without asking the SKB layer to resign.
        if (SKBLinkManager.getInstance(mContext).getConnectionState() == SKBConnectionState.AUTH_COMPLETED) {
            return SKBLinkManager.getInstance(mContext).resignKey();
        } else {
            return false;
        }

    }


    /**
     * @description：stop alert sound
     */
    public boolean stopAlertSound() {
        return SKBLinkManager.getInstance(mContext).stopAlertSound();
    }

    /**
     * @param flog
     * @description：Start / stop automatic engine start permission
     */
    public boolean autoEnginePermission(int flog) {
        // 0 starts automatic engine start permission; 1 and every other value stop it.
        if (flog == 0) {
            return SKBLinkManager.getInstance(mContext).startAutoEngineStartPermission();
        } else if (flog == 1) {
            return SKBLinkManager.getInstance(mContext).stopAutoEngineStartPermission();
        } else {
            return SKBLinkManager.getInstance(mContext).stopAutoEngineStartPermission();
        }
    }

    /**
     * @param flog
     * @description：obtain or discard engine start permission
     */
    public boolean obtainEngineStartPermission(int flog) {
        // 0 obtains engine start permission; 1 and every other value discard it.
        if (flog == 0) {
            return SKBLinkManager.getInstance(mContext).obtainEngineStartPermission();
        } else if (flog == 1) {
            return SKBLinkManager.getInstance(mContext).discardEngineStartPermission();
        } else {
            return SKBLinkManager.getInstance(mContext).discardEngineStartPermission();
        }
    }

    /**
     * @description：Get engine start permission status
     */
    public SkbEngineStartPermissionState getEngineStartPermissionState() {
        // May return null when the SKB state has no constant of the same name in
        // SkbEngineStartPermissionState.
        return convertEnum(SKBLinkManager.getInstance(mContext).getEngineStartPermissionState(),
                SkbEngineStartPermissionState.class);
    }

    /**
     * @param authId
     * @param lat
     * @param lon
     * @param callBack
     * @description：Register car position
     */
    public void registerCarPosition(String authId, String lat, String lon, ApiResultCallBack callBack) {
        HashMap<String, String> para = new HashMap<>();
        para.put("authId", authId);
        para.put("lat", lat);
        para.put("lon", lon);
        // Latitude and longitude are sent as the strings given, with no range or format check
        // here.
        OkHttpUtil.getInstance(mContext).postResponseWithParamsInMapAsync(ApiConstant.API_REGISTERCARPOSITION, para, new ApiStringCallBack() {
            @Override
            public void onSuccess(String response) {
                para.clear();
                if (!TextUtils.isEmpty(response)) {
                    boolean flag = JsonUtil.isJsonObject(response);
                    if (!flag) {
                        para.put("code", "1002");
                        callBack.onResponse(para);
                        return;
                    }
                    CommonEntity commonEntity = gson.fromJson(response, CommonEntity.class);
                    if (commonEntity != null) {
                        // The server code is passed on without a success check; callers compare it
                        // with "011000" themselves.
                        String code = commonEntity.getCode();
                        para.put("code", code);
                        callBack.onResponse(para);
                        return;
                    }
                }
                para.put("code", "1001");
                callBack.onResponse(para);
            }

            @Override
            public void onFail(Exception e) {
                para.clear();
                para.put("code", "1003");
                callBack.onResponse(para);
            }
        });
    }

    /**
     * @param authId
     * @param callBack
     * @description：get car pisition
     */
    public void getCarPosition(String authId, ApiResultCallBack callBack) {
        HashMap<String, String> para = new HashMap<>();
        para.put("authId", authId);
        // Sends only authId; on success the result map carries the position the server holds for
        // it.
        OkHttpUtil.getInstance(mContext).postResponseWithParamsInMapAsync(ApiConstant.API_GETCARPOSITION, para, new ApiStringCallBack() {
            @Override
            public void onSuccess(String response) {
                para.clear();
                if (!TextUtils.isEmpty(response)) {
                    boolean flag = JsonUtil.isJsonObject(response);
                    if (!flag) {
                        para.put("code", "1002");
                        callBack.onResponse(para);
                        return;
                    }
                    GetCarPositionEntity getCarPositionEntity = gson.fromJson(response, GetCarPositionEntity.class);
                    if (getCarPositionEntity != null) {
                        String code = getCarPositionEntity.getCode();
                        if (!TextUtils.isEmpty(code) && code.equals("011000")) {
                            para.put("code", code);
                            // Success returns lon and lat from jsonResult; the non-success,
                            // empty-body and failure branches put both as empty strings, while the
                            // non-JSON branch puts code alone.
                            para.put("lon", getCarPositionEntity.getJsonResult().getLon());
                            para.put("lat", getCarPositionEntity.getJsonResult().getLat());
                            callBack.onResponse(para);
                        } else {
                            para.put("code", code);
                            para.put("lon", "");
                            para.put("lat", "");
                            callBack.onResponse(para);
                        }
                        return;
                    }
                }

                para.put("code", "1001");
                para.put("lon", "");
                para.put("lat", "");
                callBack.onResponse(para);
            }

            @Override
            public void onFail(Exception e) {
                para.clear();
                para.put("code", "1003");
                para.put("lon", "");
                para.put("lat", "");
                callBack.onResponse(para);
            }
        });
    }

    /**
     * @param vin
     * @param callBack
     * @description：get bind vehicle id
     */
    public void getBindVehicleId(String vin, ApiResultCallBack callBack) {
        // Same result shape and parsing as getVehicleId, but sent to a different endpoint and with
        // only the VIN.
        HashMap<String, String> para = new HashMap<>();
        para.put("vin", vin);
        OkHttpUtil.getInstance(mContext).postResponseWithParamsInMapAsync(ApiConstant.API_GETBINDVEHICLEID, para, new ApiStringCallBack() {
            @Override
            public void onSuccess(String response) {
                para.clear();
                Log.d(TAG, "getBindVehicleId onSuccess: response: " + response);
                if (!TextUtils.isEmpty(response)) {
                    boolean flag = JsonUtil.isJsonObject(response);
                    if (!flag) {
                        para.put("code", "1002");
                        para.put("vehicleId", "");
                        callBack.onResponse(para);
                        return;
                    }
                    GetVehicleIdEntity getVehicleIdEntity = gson.fromJson(response, GetVehicleIdEntity.class);
                    if (getVehicleIdEntity != null) {
                        String code = getVehicleIdEntity.getCode();
                        if (!TextUtils.isEmpty(code) && code.equals("011000")) {
                            para.put("code", code);
                            para.put("vehicleId", getVehicleIdEntity.getJsonResult().getVehicleId());
                            callBack.onResponse(para);
                        } else {
                            para.put("code", code);
                            para.put("vehicleId", "");
                            callBack.onResponse(para);
                        }
                        return;
                    }
                }
                para.put("code", "1001");
                para.put("vehicleId", "");
                callBack.onResponse(para);
            }

            @Override
            public void onFail(Exception e) {
                para.clear();
                para.put("code", "1003");
                para.put("vehicleId", "");
                callBack.onResponse(para);
            }
        });
    }

    /**
     * @param authId
     * @param skbTimeInfo
     * @param callBack
     * @description：Synchronous server time method
     */
    private void syncServerTime(String authId, String skbTimeInfo, ApiResultCallBack callBack) {
        // The device's time data is decoded, padded with zeros to exactly 32 bytes and re-encoded:
        // a 20-byte value gets 12 zero bytes appended, because ByteBuffer.allocate starts
        // zero-filled. A value longer than 32 bytes is not sent, and the callback is not called.
        byte[] bytes = Base64.decode(skbTimeInfo, Base64.DEFAULT);
        if (bytes != null && bytes.length <= UUID_END_32) {
            ByteBuffer buffer = ByteBuffer.allocate(UUID_END_32);
            buffer.put(bytes);
            String temp = Base64.encodeToString(buffer.array(), Base64.DEFAULT);
            HashMap<String, String> para = new HashMap<>();
            para.put("authId", authId);
            para.put("skbTimeInfo", temp);
            OkHttpUtil.getInstance(mContext).postResponseWithParamsInMapAsync(ApiConstant.API_SYNCSERVERTIME, para, new ApiStringCallBack() {
                @Override
                public void onSuccess(String response) {
                    para.clear();
                    if (!TextUtils.isEmpty(response)) {
                        boolean flag = JsonUtil.isJsonObject(response);
                        if (!flag) {
                            para.put("code", "1002");
                            callBack.onResponse(para);
                            return;
                        }
                        SyncTimeEntity syncTimeEntity = gson.fromJson(response, SyncTimeEntity.class);
                        if (syncTimeEntity != null) {
                            String code = syncTimeEntity.getCode();
                            // A response with no jsonResult still reports the server code, with an
                            // empty syncTime, and nothing is passed on to the device.
                            if (syncTimeEntity.getJsonResult() == null) {
                                para.put("code", code);
                                para.put("syncTime", "");
                                callBack.onResponse(para);
                                return;
                            }
                            String serverTimeSkb = syncTimeEntity.getJsonResult().getServerTimeSkb();
                            // The server's time is decoded and pushed to the SKB layer before the
                            // callback runs, so the device is updated even when the caller ignores
                            // the result map.
                            byte[] serverTimeBytes = Base64.decode(serverTimeSkb, Base64.DEFAULT);
                            SKBLinkManager.getInstance(mContext).notifyServerTime(serverTimeBytes);
                            para.put("code", code);
                            para.put("syncTime", serverTimeSkb);
                            callBack.onResponse(para);
                            return;
                        }
                    }
                    // Here an empty body or one Gson could not turn into an object reports 1002,
                    // not 1001.
                    para.put("code", "1002");
                    para.put("syncTime", "");
                    callBack.onResponse(para);
                }

                @Override
                public void onFail(Exception e) {
                    para.clear();
                    para.put("code", "1003");
                    para.put("syncTime", "");
                    callBack.onResponse(para);
                }
            });

        }
    }


    /**
     * Sends the device's log text exactly as received under authId; both the response and any
     * failure are ignored.
     */
    private void uploadLog(String authId, String skbLog, ApiResultCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("authId", authId);
        map.put("skbLog", skbLog);
        OkHttpUtil.getInstance(mContext).postResponseWithParamsInMapAsync(ApiConstant.API_UPLOADLOG, map, new ApiStringCallBack() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    /**
     * @description：Receive SKB BroadCast
     */
    public class DataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles the same two device requests as eventListener, but arriving as local
            // broadcasts; both extras are cast to String, so an extra of another type throws
            // ClassCastException.
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                switch (action) {
                    case "ACTION_REQUEST_SERVER_TIME":
                        String lendManagementId1 = (String) intent.getSerializableExtra("KEY_LEND_MANAGEMENT_ID");
                        String postData1 = (String) intent.getSerializableExtra("KEY_POST_DATA");
                        // Uses the outer authId field, so the request is dropped until
                        // skbDeviceConnect has set it.
                        if (!TextUtils.isEmpty(authId)) {
                            // getInstance returns the one existing manager, so this reaches the
                            // same authId and SKB layer whichever context the broadcast brought.
                            getInstance(context).syncServerTime(authId, postData1, new ApiResultCallBack() {
                                @Override
                                public void onResponse(HashMap<String, String> para) {

                                }
                            });
                        }
                        break;
                    case "ACTION_REQUEST_UPLOAD_LOG":
                        String lendManagementId = (String) intent.getSerializableExtra("KEY_LEND_MANAGEMENT_ID");
                        String postData = (String) intent.getSerializableExtra("KEY_POST_DATA");
                        // Log uploads follow the same authId rule as the server-time request
                        // above.
                        if (!TextUtils.isEmpty(authId)) {
                            getInstance(context).uploadLog(authId, postData, new ApiResultCallBack() {
                                @Override
                                public void onResponse(HashMap<String, String> para) {

                                }
                            });
                        }
                        break;
                }
            }
        }
    }

    /**
     * @description：Register and receive SKB callback results
     */
    public SKBEventListener eventListener = new SKBEventListener() {

        // Connection, battery, RSSI and permission events are accepted and ignored here; only the
        // server-time and log-upload requests below do any work.
        @Override
        public void onConectionStateChange(SKBConnectionState skbConnectionState, SKBErrorCode skbErrorCode) {

        }

        @Override
        public void onGettingOff() {

        }

        @Override
        public void onReturn() {

        }

        @Override
        public void onInvalidateSmartKeyControl() {

        }

        @Override
        public void onDisconnecting() {

        }

        @Override
        public void onRequestServerTime(String lendManagementId, String postData) {
            // Forwards the device's request only once an authId is known; the result callback does
            // nothing, so the server time reaches the device only through notifyServerTime inside
            // syncServerTime.
            if (!TextUtils.isEmpty(authId)) {
                syncServerTime(authId, postData, new ApiResultCallBack() {
                    @Override
                    public void onResponse(HashMap<String, String> para) {

                    }
                });
            }
        }

        @Override
        public void onRequestUploadLog(String lendManagementId, String postData) {
            // Log uploads follow the same authId rule, and nothing is retried while authId is
            // empty.
            if (!TextUtils.isEmpty(authId)) {
                uploadLog(authId, postData, new ApiResultCallBack() {
                    @Override
                    public void onResponse(HashMap<String, String> para) {

                    }
                });
            }
        }

        @Override
        public void onRegistrationInvalid() {

        }

        @Override
        public void onNotifySmartKeyControl(SmartKeyControl smartKeyControl) {

        }

        @Override
        public void onBatteryLow() {

        }

        @Override
        public void onEngineStartPermissionState(boolean b) {

        }

        @Override
        public void onEnableEngineStartPermissionState(boolean b) {

        }

        @Override
        public void onRssi(int i, int i1) {

        }

        @Override
        public void onRequestUpdateEngineStartPermission() {

        }

    };
}
