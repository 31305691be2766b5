/*
 * Wraps a remote key service behind one shared DkManager: each public method packs its arguments
 * into a name-to-value map, posts it asynchronously through OkHttpUtil to ApiConstant.BASE_API
 * plus an endpoint constant, and turns the Result into one listener call. Shared state is static:
 * the constructor sets ApiConstant.BASE_API, ApiConstant.AES_KEY and Constant.TOKEN, and
 * setAppAuthInfo sets Constant.SKC_APPID and Constant.SKC_AUTHINFO. The constructor runs once, on
 * the first getInstance call, so the environment in DSPSDKSdkConfig must be chosen before that
 * call. Every callback reports code 0 with the extracted value on success, or null with
 * rt.getErroCode() on failure.
 */
package cn.com.galvebex.skc;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.com.galvebex.skc.api.ApiCallBack;
import cn.com.galvebex.skc.api.OkHttpUtil;
import cn.com.galvebex.skc.constant.ApiConstant;
import cn.com.galvebex.skc.constant.Constant;
import cn.com.galvebex.skc.debug.DebugLog;
import cn.com.galvebex.skc.entity.Dsp_GetDkeyPermission;
import cn.com.galvebex.skc.entity.KeyInfo;
import cn.com.galvebex.skc.entity.Result;
import cn.com.galvebex.skc.listener.DSPDKeyIssuedInfoListener;
import cn.com.galvebex.skc.listener.DSPDeactivateAllKeysListener;
import cn.com.galvebex.skc.listener.DSPDeactivateKeyListener;
import cn.com.galvebex.skc.listener.DSPDkeyPermissionListener;
import cn.com.galvebex.skc.listener.DSPEcuIdListener;
import cn.com.galvebex.skc.listener.DSPKeyIdListener;
import cn.com.galvebex.skc.listener.DSPKeyRotationTokenListener;
import cn.com.galvebex.skc.listener.DSPKeyUpdateTokenListener;
import cn.com.galvebex.skc.listener.DSPLUKKeyIssueIDListener;
import cn.com.galvebex.skc.listener.DSPLUKTokenListener;
import cn.com.galvebex.skc.listener.DSPOwnerKeyTokenListener;
import cn.com.galvebex.skc.listener.DSPUnlockSecurityListener;
import cn.com.galvebex.skc.listener.DSPUpdatePermissionListener;
import cn.com.galvebex.skc.listener.DSPVinIdListener;
import cn.com.galvebex.skc.util.DSPSDKSdkConfig;
import cn.com.galvebex.skc.util.JsonUtil;
import cn.com.galvebex.skc.util.SharedPreUtil;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class DkManager {

    //BASE URL: the key service of every environment is the one on this machine (the stand-in
    // server, port from the system property "stubserver.port")
    private static final String HOST = "http://127.0.0.1:" + System.getProperty("stubserver.port", "18480") + "/";
    private static final String BASE_URL_DEV = HOST + "api/";
    private static final String BASE_URL_UAT = HOST + "api/";
    private static final String BASE_URL_PRE = HOST + "api/";
    private static final String BASE_URL_PROD = HOST + "api/";

    private static final String TAG = "DkManager";

    /**
     * Public and assigned only inside the synchronized getInstance, so a single DkManager is
     * shared by every caller in the process.
     */
    public static DkManager instance = null;
    /**
     * The context from the first getInstance call; OkHttpUtil.getInstance receives it on every
     * request.
     */
    private Context mContext;

    private SharedPreUtil sharedPreUtil;
    private DebugLog debugLog;

    /*	单例模式获取DkManager中的唯一对象 */
    public static synchronized DkManager getInstance(Context context){
        // The context argument matters only on the first call; later calls return the existing
        // object and ignore whatever context they pass.
        if (instance ==null){
            instance = new DkManager(context);
        }
        return instance;
    }

    private DkManager(Context context) {
        mContext = context;

        //初始化SP
        sharedPreUtil = new SharedPreUtil(mContext);

        // The logger is initialised before any other step so that every later constructor step and
        // every request can be logged through it.
        debugLog = new DebugLog(context);
        debugLog.init();
        debugLog.out(TAG, "DkManager start");

        // Loads the saved access token into the static Constant.TOKEN once, at construction, from
        // the "skc_sharedpre" store under "access_token"; a token saved later is not picked up by
        // this line.
        Constant.TOKEN=sharedPreUtil.getString("skc_sharedpre","access_token");

        //读取base_url aes_key
        try {
            // If getApplicationInfo throws NameNotFoundException, control jumps to the catch, so
            // neither the base URL nor the AES key is set here.
            ApplicationInfo appInfo = mContext.getPackageManager().
                    getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;

            //区别环境: 1=DEV, 2=UAT, 3=PRE, 4=PROD
            int mEnv = DSPSDKSdkConfig.getInstance().getEnvironment();

            switch (mEnv){
                case 1:
                    ApiConstant.BASE_API = BASE_URL_DEV;
                    break;
                case 2:
                    ApiConstant.BASE_API = BASE_URL_UAT;
                    break;
                case 3:
                    ApiConstant.BASE_API = BASE_URL_PRE;
                    break;
                case 4:
                    ApiConstant.BASE_API = BASE_URL_PROD;
                    break;
            }

            debugLog.out(TAG, "base_url:"+ApiConstant.BASE_API);


            // Only environment 4 gets the production key; 1, 2, 3 and any unmatched value all fall
            // to the else branch.
            if(mEnv==4){
                ApiConstant.AES_KEY="<PROD_AES_KEY>";
            }else{
                ApiConstant.AES_KEY="<AES_KEY>";
            }


        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only logged; construction still completes and the singleton is kept.
            debugLog.out(TAG, "DkManager init failed");
        }
    }

    /**
     * 申请中央服务器上的OwnerKeyToken
     * @param VIN
     * @param deviceId
     * @param permissionList
     * @param listener
     */
    public void requestOwnerKeyToken(String VIN, String deviceId,
                                     String[] permissionList,
                                     final DSPOwnerKeyTokenListener listener) {
        // Posts VIN, deviceId and permissionList. On success the "tokenValue" field of the
        // response data is passed to onRequestOwnerKeyToken with code 0.
        debugLog.out(TAG, "requestOwnerKeyToken: VIN:"+VIN+";deviceId:"
                +deviceId + ",permissionList:"+permissionList);

        // Map keys are the exact field names the endpoint receives, so renaming a key changes the
        // request, not just local code.
        Map<String,Object> map = new HashMap<>();
        map.put("VIN", VIN);
        map.put("deviceId", deviceId);
        map.put("permissionList", permissionList);
        OkHttpUtil.getInstance(mContext)
                .postResponseWithParamsInMapAsync(ApiConstant.BASE_API + ApiConstant.REQUESTOWNERKEYTOKEN,
                        map,new ApiCallBack() {
                            @Override
                            public void onResponse(Result rt) {
                                // Exactly one listener call is made per response: the token and 0,
                                // or null and the server error code.
                                if (rt.isSuccess()) {
                                    String tokenValue = JsonUtil.jsonGetString(rt.getData(), "tokenValue");
                                    listener.onRequestOwnerKeyToken(tokenValue, 0);
                                }else{
                                    listener.onRequestOwnerKeyToken(null, rt.getErroCode());
                                }
                            }
                        });
    }

    /**
     * 申请中央服务器上的LUKToken
     */
    public void requestLUKToken(String issueId, String deviceId,
                                final DSPLUKTokenListener listener) {
        // Same shape as requestOwnerKeyToken but keyed by issueId and deviceId, posting to
        // ApiConstant.REQUESTLUKTOKEN.
        debugLog.out(TAG, "requestLUKToken: issueId:"+issueId+",deviceId:"+deviceId);
        Map<String,Object> map = new HashMap<>();
        map.put("issueId", issueId);
        map.put("deviceId", deviceId);
        OkHttpUtil.getInstance(mContext)
                .postResponseWithParamsInMapAsync(ApiConstant.BASE_API + ApiConstant.REQUESTLUKTOKEN,
                        map,new ApiCallBack() {
                            @Override
                            public void onResponse(Result rt) {
                                if (rt.isSuccess()) {
                                    String tokenValue = JsonUtil.jsonGetString(rt.getData(), "tokenValue");
                                    // The listener is invoked from the ApiCallBack, not from this
                                    // method, so requestLUKToken returns before any token is
                                    // available.
                                    listener.onRequestLUKToken(tokenValue, 0);
                                }else{
                                    listener.onRequestLUKToken(null, rt.getErroCode());
                                }
                            }
                        });
    }

    /**
     * DKey token轮换
     * @param oldDeviceId
     * @param newDeviceId
     * @param listener
     */
    public void requestKeyRotationToken(String oldDeviceId, String newDeviceId,
                                        final DSPKeyRotationTokenListener listener) {
        // Both device ids are sent; the old one identifies the current holder and the new one the
        // target of the rotation, and a "tokenValue" is returned on success.
        debugLog.out(TAG, "requestKeyRotationToken: deviceId:"+newDeviceId+",oldDeviceId:"+oldDeviceId);
        Map<String,Object> map = new HashMap<>();
        map.put("oldDeviceId", oldDeviceId);
        map.put("newDeviceId", newDeviceId);
        OkHttpUtil.getInstance(mContext)
                .postResponseWithParamsInMapAsync(ApiConstant.BASE_API + ApiConstant.REQUESTKEYROTATIONTOKEN,
                        map,new ApiCallBack() {
                            @Override
                            public void onResponse(Result rt) {
                                if (rt.isSuccess()) {
                                    String tokenValue = JsonUtil.jsonGetString(rt.getData(), "tokenValue");
                                    listener.onRequestKeyRotationToken(tokenValue, 0);
                                }else{
                                    listener.onRequestKeyRotationToken(null, rt.getErroCode());
                                }
                            }
                        });
    }

    /**
     * 取消指定KEY
     * @param vin
     * @param issueId
     * @param listener
     */
    public void deactivateKey(String vin, String issueId,
                              final DSPDeactivateKeyListener listener) {
        // Sends VIN and issueId; the listener gets only a status code, 0 on success, with no data
        // extracted from the response.
        debugLog.out(TAG, "deactivateKey: VIN:"+vin+",issueId:"+issueId);
        Map<String,Object> map = new HashMap<>();
        map.put("VIN", vin);
        map.put("issueId", issueId);
        OkHttpUtil.getInstance(mContext)
                .postResponseWithParamsInMapAsync(ApiConstant.BASE_API + ApiConstant.DEACTIVATEKEY,
                        map,new ApiCallBack() {
                            @Override
                            public void onResponse(Result rt) {
                                if (rt.isSuccess()) {
                                    listener.onDeactivateKey(0);
                                }else{
                                    listener.onDeactivateKey(rt.getErroCode());
                                }
                            }
                        });
    }

    /**
     * 取消所有发行过的KEY
     * @param vin
     * @param listener
     */
    public void deactivateAllKeys(String vin,
                                  final DSPDeactivateAllKeysListener listener) {
        // Only the VIN is sent, so the scope is every key under that vehicle; as with
        // deactivateKey, only a status code reaches the listener.
        debugLog.out(TAG, "deactivateAllKeys: VIN:"+vin);
        Map<String,Object> map = new HashMap<>();
        map.put("VIN", vin);
        OkHttpUtil.getInstance(mContext)
                .postResponseWithParamsInMapAsync(ApiConstant.BASE_API + ApiConstant.DEACTIVATEALLKEY,
                        map,new ApiCallBack() {
                            @Override
                            public void onResponse(Result rt) {
                                if (rt.isSuccess()) {
                                    listener.onDeactivateAllKeys(0);
                                }else{
                                    listener.onDeactivateAllKeys(rt.getErroCode());
                                }
                            }
                        });
    }

    /**
     * 从中央服务器取回发行过的KEY
     * @param VIN
     * @param deviceId
     * @param listener
     */
    public void getDKeyIssuedInfo(String VIN, String deviceId,
                                  final DSPDKeyIssuedInfoListener listener) {
        // Unlike the string-returning methods, this one maps the whole response data onto a
        // KeyInfo with Gson.
        debugLog.out(TAG, "getDKeyIssuedInfo: VIN:"+VIN+",deviceId:"+deviceId);
        Map<String,Object> map = new HashMap<>();
        map.put("VIN", VIN);
        map.put("deviceId", deviceId);
        OkHttpUtil.getInstance(mContext)
                .postResponseWithParamsInMapAsync(ApiConstant.BASE_API + ApiConstant.GETDKEYISSUEDINFO,
                        map,new ApiCallBack() {
                            @Override
                            public void onResponse(Result rt) {
                                if (rt.isSuccess()) {
                                    // Gson fills KeyInfo fields whose names match the JSON keys; a
                                    // key with no matching field is ignored.
                                    KeyInfo keyInfo = new Gson().fromJson(rt.getData(), KeyInfo.class);
                                    listener.onGetDKeyIssuedInfo(keyInfo, 0);
                                }else {
                                    listener.onGetDKeyIssuedInfo(null, rt.getErroCode());
                                }
                            }
                        });
    }

    /**
     * 更新指定KEY的权限等信息
     * @param issueId
     * @param keyNm
     * @param counter
     * @param permissionList
     * @param issueFlg
     * @param startDate
     * @param endDate
     * @param listener
     */
    public void updateDKeyPermission(String issueId,String keyNm,int counter,
                                     String[] permissionList,String issueFlg,
                                     long startDate,long endDate,
                                     final DSPUpdatePermissionListener listener) {
        // Sends seven fields; counter, startDate and endDate are boxed into the map as Integer and
        // Long, and the listener gets only a status code.
        debugLog.out(TAG, "updateDKeyPermission: issueId:"+issueId+",permissionList:"+permissionList+
                ",issueFlg:"+issueFlg+",startDate:"+startDate+",endDate:"+endDate);
        Map<String,Object> map = new HashMap<>();
        map.put("issueId", issueId);
        map.put("keyNm", keyNm);
        map.put("counter", counter);
        map.put("permissionList", permissionList);
        map.put("issueFlg", issueFlg);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        OkHttpUtil.getInstance(mContext)
                .postResponseWithParamsInMapAsync(ApiConstant.BASE_API + ApiConstant.UPDATEDKEYPERMISSION,
                        map,new ApiCallBack() {
                            @Override
                            public void onResponse(Result rt) {
                                if (rt.isSuccess()) {
                                    listener.onUpdateDKeyPermission(0);
                                }else {
                                    listener.onUpdateDKeyPermission(rt.getErroCode());
                                }
                            }
                        });
    }

    /**
     * 从中央服务器取回指定的KEY
     * @param vin
     * @param deviceId
     * @param listener
     */
    public void getDkeyPermission(String vin, String deviceId,
                                  final DSPDkeyPermissionListener listener) {
        // Sends VIN and deviceId and, on success, hands the listener only the permission list
        // parsed out of the response data.
        debugLog.out(TAG, "getDkeyPermission: VIN:"+vin+",deviceId:"+deviceId);
        Map<String,Object> map = new HashMap<>();
        map.put("VIN", vin);
        map.put("deviceId", deviceId);
        OkHttpUtil.getInstance(mContext)
                .postResponseWithParamsInMapAsync(ApiConstant.BASE_API + ApiConstant.GETDKEYPERMISSION,
                        map,new ApiCallBack() {
                            @Override
                            public void onResponse(Result rt) {
                                // The empty object is replaced by the Gson result only on success;
                                // on failure it is discarded and the listener gets null.
                                Dsp_GetDkeyPermission dp=new Dsp_GetDkeyPermission();
                                if (rt.isSuccess()) {
                                    dp= new Gson().fromJson(rt.getData(), Dsp_GetDkeyPermission.class);
                                }
                                if (rt.isSuccess()) {
                                    // Only getPermissionList() of the parsed object is passed on;
                                    // any other fields in the response are dropped.
                                    listener.onGetDkeyPermission(dp.getPermissionList(), 0);
                                }else{
                                    listener.onGetDkeyPermission(null, rt.getErroCode());
                                }

                            }
                        });
    }

    /**
     * 发行LUK KEY
     * @param VIN
     * @param deviceId
     * @param keyNm
     * @param counter
     * @param startDate
     * @param expirationDate
     * @param permissionList
     * @param issueFlg
     * @param listener
     */
    public void getLUKKeyIssueID(String VIN, String deviceId, String keyNm, int counter,
                                 long startDate, long expirationDate,
                                 String[] permissionList,
                                 String issueFlg,
                                 final DSPLUKKeyIssueIDListener listener) {
        // Sends eight fields. Here the validity end is named expirationDate, whereas
        // updateDKeyPermission uses endDate, so the two endpoints receive different key names for
        // similar data.
        debugLog.out(TAG, "getLUKKeyIssueID: VIN:"+VIN+",deviceId:"+deviceId+",startDate:"+startDate+
                ",expirationDate:"+expirationDate+",permissionList:"+permissionList+",issueFlg:"+issueFlg);
        Map<String,Object> map = new HashMap<>();
        map.put("VIN", VIN);
        map.put("deviceId", deviceId);
        map.put("keyNm", keyNm);
        map.put("counter", counter);
        map.put("startDate", startDate);
        map.put("expirationDate", expirationDate);
        map.put("permissionList", permissionList);
        map.put("issueFlg", issueFlg);
        OkHttpUtil.getInstance(mContext)
                .postResponseWithParamsInMapAsync(ApiConstant.BASE_API + ApiConstant.GETLUKKEYISSUEID,
                        map,new ApiCallBack() {
                            @Override
                            public void onResponse(Result rt) {
                                if (rt.isSuccess()) {
                                    // On success the new key's id is read from the "issueId" field
                                    // of the response data.
                                    String issueId = JsonUtil.jsonGetString(rt.getData(), "issueId");
                                    listener.onGetLUKKeyIssueID(issueId, 0);
                                }else{
                                    listener.onGetLUKKeyIssueID(null, rt.getErroCode());
                                }
                            }
                        });
    }

    /**
     * Looks up a key by VIN and deviceId. On success it returns the "keyInfoId" field, which is
     * the input expected by requestKeyUpdateToken.
     */
    public void getKeyId(String vin, String deviceId, final DSPKeyIdListener listener) {
        debugLog.out(TAG, "getKeyId: VIN:"+vin+",deviceId:"+deviceId);
        Map<String,Object> map = new HashMap<>();
        map.put("VIN", vin);
        map.put("deviceId", deviceId);
        OkHttpUtil.getInstance(mContext)
                .postResponseWithParamsInMapAsync(ApiConstant.BASE_API + ApiConstant.GETKEYID,
                        map,new ApiCallBack() {
                            @Override
                            public void onResponse(Result rt) {
                                if (rt.isSuccess()) {
                                    String keyInfoId = JsonUtil.jsonGetString(rt.getData(), "keyInfoId");
                                    listener.onGetKeyId(keyInfoId, 0);
                                }else{
                                    listener.onGetKeyId(null, rt.getErroCode());
                                }
                            }
                        });
    }

    /**
     * 发行UNLOCK/REGISTER信息
     * @param vin
     * @param listener
     */
    public void unlockRegisterSecurity(String vin, final DSPUnlockSecurityListener listener) {
        // Only the VIN is sent; the listener receives 0 on success or the server error code, and
        // no payload.
        debugLog.out(TAG, "unlockRegisterSecurity: VIN:"+vin);
        Map<String,Object> map = new HashMap<>();
        map.put("VIN", vin);
        OkHttpUtil.getInstance(mContext)
                .postResponseWithParamsInMapAsync(ApiConstant.BASE_API + ApiConstant.UNLOCKREGISTERSECURITY,
                        map,new ApiCallBack() {
                            @Override
                            public void onResponse(Result rt) {
                                if (rt.isSuccess()) {
                                    listener.onUnlockRegisterSecurity(0);
                                }else {
                                    listener.onUnlockRegisterSecurity(rt.getErroCode());
                                }
                            }
                        });
    }

    /**
     * The reverse of getEcuId: sends an ecuId and, on success, returns the "VIN" field of the
     * response data.
     */
    public void getVinId(String ecuId,final DSPVinIdListener listener) {
        debugLog.out(TAG, "getVinId: ecuId:"+ecuId);
        Map<String,Object> map = new HashMap<>();
        map.put("ecuId", ecuId);
        OkHttpUtil.getInstance(mContext)
                .postResponseWithParamsInMapAsync(ApiConstant.BASE_API + ApiConstant.GETVINID,
                        map,new ApiCallBack() {
                            @Override
                            public void onResponse(Result rt) {
                                if (rt.isSuccess()) {
                                    // The field name is case-sensitive; "VIN" must match the
                                    // response key exactly, as it does in the request maps.
                                    String VIN = JsonUtil.jsonGetString(rt.getData(), "VIN");
                                    listener.onGetVinId(VIN, 0);
                                }else{
                                    listener.onGetVinId(null, rt.getErroCode());
                                }
                            }
                        });

    }

    /**
     * 检查ECU是否绑定过VIN
     * @param vin
     * @param listener
     */
    public void getEcuId(String vin, final DSPEcuIdListener listener) {
        // Sends a VIN and returns the "ecuId" field; a failure result yields null and the error
        // code rather than an empty id.
        debugLog.out(TAG, "getEcuId: VIN:"+vin);
        Map<String,Object> map = new HashMap<>();
        map.put("VIN", vin);
        OkHttpUtil.getInstance(mContext)
                .postResponseWithParamsInMapAsync(ApiConstant.BASE_API + ApiConstant.GETECUID,
                        map,new ApiCallBack() {
                            @Override
                            public void onResponse(Result rt) {
                                if (rt.isSuccess()) {
                                    String ecuId = JsonUtil.jsonGetString(rt.getData(), "ecuId");
                                    listener.onGetEcuId(ecuId, 0);
                                }else{
                                    listener.onGetEcuId(null, rt.getErroCode());
                                }
                            }
                        });
    }

    /**
     * Takes the keyInfoId obtained from getKeyId and, on success, returns a "tokenValue" like the
     * other token requests.
     */
    public void requestKeyUpdateToken(String keyInfoId, final DSPKeyUpdateTokenListener listener) {
        debugLog.out(TAG, "requestKeyUpdateToken: keyInfoId:"+keyInfoId);
        Map<String,Object> map = new HashMap<>();
        map.put("keyInfoId", keyInfoId);
        OkHttpUtil.getInstance(mContext)
                .postResponseWithParamsInMapAsync(ApiConstant.BASE_API + ApiConstant.REQUESTKEYUPDATETOKEN,
                        map,new ApiCallBack() {
                            @Override
                            public void onResponse(Result rt) {
                                if (rt.isSuccess()) {
                                    String tokenValue = JsonUtil.jsonGetString(rt.getData(), "tokenValue");
                                    listener.onRequestKeyUpdateToken(tokenValue, 0);
                                }else{
                                    listener.onRequestKeyUpdateToken(null, rt.getErroCode());
                                }
                            }
                        });
    }

    /**
     * Stores the app credentials in static fields shared process-wide; a second call overwrites
     * the first. Only the app id is logged, not the auth info.
     */
    public void setAppAuthInfo(String SKC_APPID,String SKC_AUTHINFO){
        debugLog.out(TAG, "setAppAuthInfo: appId:"+SKC_APPID);
        Constant.SKC_APPID=SKC_APPID;
        Constant.SKC_AUTHINFO=SKC_AUTHINFO;
    }
}
