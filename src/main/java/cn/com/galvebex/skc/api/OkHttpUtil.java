/*
 * Sends AES-encrypted JSON POST requests through one shared OkHttp client and makes sure a bearer
 * token exists first. postResponseWithParamsInMapAsync runs getAccessToken, which reuses
 * Constant.TOKEN or fetches a new token through postResponse. It then calls postResponse, which
 * adds the headers, enqueues the call and turns the HTTP status into a Result for the ApiCallBack.
 * The token is shared through the static Constant.TOKEN and is also saved to shared preferences.
 */
package cn.com.galvebex.skc.api;

import android.content.Context;
import android.text.TextUtils;

import cn.com.galvebex.skc.DSPSDKSecureKeyManager;
import cn.com.galvebex.skc.constant.ApiConstant;
import cn.com.galvebex.skc.constant.Constant;
import cn.com.galvebex.skc.entity.ErroInfo;
import cn.com.galvebex.skc.entity.Result;
import cn.com.galvebex.skc.util.AESUtils;
import cn.com.galvebex.skc.util.JsonUtil;
import cn.com.galvebex.skc.util.SharedPreUtil;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtil {

    //request api, no token
    private static final boolean REQ_NEW_TOKEN = true;
    //request with local token
    private static final boolean LOCAL_OLD_TOKEN = false;

    private static final String CERT_NAME = "CA.cer";
    private static final int CONNECTTIMEOUT = 60;
    private static final int READTIMEOUT = 19;
    /**
     * Local result codes: 90005 for an unexpected status, 90006 for an unreadable 400 body, 90007
     * for a transport failure and 90008 when no instance exists to fetch a token. They follow the
     * 90001–90004 that Constant.MAP_RESULTCODE assigns.
     */
    private static final int SERVERINTERNALEXCEPTION5 = 90005;
    private static final int SERVERINTERNALEXCEPTION6 = 90006;
    private static final int SERVERINTERNALEXCEPTION7 = 90007;
    private static final int SERVERINTERNALEXCEPTION8 = 90008;

    /**
     * Built once in the constructor; only the 60-second connect timeout is configured.
     */
    private static OkHttpClient client;
    private static OkHttpUtil instance;
    /**
     * Each getInstance call overwrites this, but SharedPreUtil only receives the context that was
     * current when the singleton was built.
     */
    private static Context context;
    // 锁对象
    private static final byte[] LOCKER = new byte[0];
    // tool
    SharedPreUtil sharedPreUtil;

    /**
     * 初始化类对象
     */
    private OkHttpUtil() {
        //创建 OkHttpClient
        httpsCertificateVerification();
        sharedPreUtil = new SharedPreUtil(context);
    }

    /**
     * 获取单例引用
     *
     * @return
     */
    public static OkHttpUtil getInstance(Context context) {
        OkHttpUtil.context = context;
        if (instance == null) {
            synchronized (LOCKER) {
                if (instance == null) {
                    instance = new OkHttpUtil();
                }
            }
        }
        return instance;
    }


    /**
     * 异步请求，Map作为参数,请求前会请求token
     *
     * @param url
     * @param params
     * @param callBack
     */
    public void postResponseWithParamsInMapAsync(final String url, final Map params, final ApiCallBack callBack) {

        getAccessToken(new AccessTokenInterface() {
            @Override
            public void getAccessTokenSuccess(boolean isReq) {
                postResponse(isReq, url, params, callBack);
            }

            @Override
            public void getAccessTokenFailer(int erroCode) {
                // If getting a token fails, the original request is never sent; the callback gets
                // the code from the token request instead.
                Result result = new Result();
                result.setSuccess(false);
                result.setErroCode(erroCode);
                callBack.onResponse(result);

            }
        });
    }

    /**
     * 刷新token的回调接口
     */
    interface AccessTokenInterface {
        /**
         * isReq is true when a token was just fetched and false when a cached one was reused.
         * postResponse uses it to decide whether a 401 may trigger a refresh.
         */
        void getAccessTokenSuccess(boolean isReq);

        void getAccessTokenFailer(int erroCode);
    }

    /**
     * 获取token
     */
    private void getAccessToken(final AccessTokenInterface accessTokenInterface) {
        // A cached token is used without checking it; if it has gone stale, that only shows up
        // later as a 401.
        if (!TextUtils.isEmpty(Constant.TOKEN)) {
            accessTokenInterface.getAccessTokenSuccess(LOCAL_OLD_TOKEN);
            return;
        }
        Map map = new HashMap();
        map.put(Constant.APPID, Constant.SKC_APPID);
        map.put(Constant.AUTHINFO, Constant.SKC_AUTHINFO);
        if (instance != null) {
            // Constant.TOKEN is empty here, so the token request goes out without an Authorization
            // header and with isReq true. A 401 on it ends as 14002 instead of retrying.
            instance.postResponse(
                    REQ_NEW_TOKEN,
                    ApiConstant.BASE_API + ApiConstant.GETACCESSTOKEN,
                    map, new ApiCallBack() {
                        @Override
                        public void onResponse(Result result) {
                            if (result.isSuccess()) {
                                // The id_token field of the reply becomes both the stored
                                // preference value and the in-memory token used by later headers.
                                String oldTocken = JsonUtil.jsonGetString(result.getData(), "id_token");
                                sharedPreUtil.putValue(Constant.SHAREDPRE_NAME, Constant.ACCESS_TOKEN, oldTocken);
                                Constant.TOKEN = oldTocken;
                                accessTokenInterface.getAccessTokenSuccess(REQ_NEW_TOKEN);
                            } else {
                                accessTokenInterface.getAccessTokenFailer(result.getErroCode());
                            }
                        }
                    });
        } else {
            accessTokenInterface.getAccessTokenFailer(SERVERINTERNALEXCEPTION8);
        }
    }


    /**
     * 异步请求
     *
     * @param url
     * @param params 传进来的参数
     */
    private void postResponse(final boolean isReq, final String url, final Map params, final ApiCallBack callBack) {
        final MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        String jsonString;
        Gson gson = new Gson();
        jsonString = gson.toJson(params);
        //加密
        String encryJsonString = null;
        RequestBody requestBody = null;
        try {
            encryJsonString = AESUtils.Encrypt(jsonString, ApiConstant.AES_KEY);
            requestBody = RequestBody.create(mediaType, encryJsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }


        Request.Builder builder = new Request.Builder()
                .url(url);
        builder.url(url).post(requestBody);
        if (!TextUtils.isEmpty(Constant.TOKEN)) {
            builder.addHeader("Authorization", "Bearer " + Constant.TOKEN);
        }
        // The dsp-deviceId header is always sent; an empty ID is sent as an empty value rather
        // than left out.
        String deviceId = DSPSDKSecureKeyManager.getInstance().getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            builder.addHeader("dsp-deviceId", "");
        } else {
            builder.addHeader("dsp-deviceId", deviceId);
        }

        Request request = builder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Result result = new Result();
                result.setSuccess(false);
                result.setErroCode(SERVERINTERNALEXCEPTION7);
                callBack.onResponse(result);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                String decryRestring = res;
                try {
                    // If decryption throws, the raw body text is kept, and later parsing works on
                    // that.
                    decryRestring = AESUtils.Decrypt(res, ApiConstant.AES_KEY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Result result = new Result();
                if (response.code() == 200) {
                    result.setSuccess(true);
                    result.setData(decryRestring);
                } else if (response.code() == 400) {
                    result.setSuccess(false);
                    try {
                        ErroInfo erroInfo = new ErroInfo();
                        erroInfo = new Gson().fromJson(decryRestring, ErroInfo.class);
                        // Example: errorCd EDSP000101 gives 11003. An unknown code makes get
                        // return null, and unboxing that null into int throws; the catch turns it
                        // into 90006, as it does for a body Gson cannot read.
                        int resultCode = Constant.MAP_RESULTCODE.get(erroInfo.getErrorCd());
                        result.setErroInfo(erroInfo);
                        result.setErroCode(resultCode);
                    } catch (Exception e) {
                        result.setErroCode(SERVERINTERNALEXCEPTION6);
                    }
                } else if (response.code() == 401) {
                    // token过期，再次刷
                    if (!isReq) {
                        Constant.TOKEN = "";
                        postResponseWithParamsInMapAsync(url, params, callBack);
                        return;
                    }
                    result.setSuccess(false);
                    result.setErroCode(Constant.MAP_RESULTCODE.get("ESDK099999"));
                } else {
                    result.setSuccess(false);
                    result.setErroCode(SERVERINTERNALEXCEPTION5);
                }

                callBack.onResponse(result);
            }
        });
    }

    /**
     * 创建带连接超时的 OkHttpClient
     */
    private void httpsCertificateVerification() {
        // Read and write timeouts stay at OkHttp's defaults.
        client = new OkHttpClient().newBuilder()
                .connectTimeout(CONNECTTIMEOUT, TimeUnit.SECONDS)
                .build();
    }
}
