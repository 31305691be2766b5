/*
 * Turns OkHttp results into calls on a DisposeDataListener, posted through the MainHandler
 * instance. Transport failures and empty bodies become NETWORK_ERROR failures, and a non-empty
 * body goes to handleResponse. For plain requests, the JSON "code" field decides success.
 * Encrypted requests take a different path. Their Base64 "data" field is first checked by
 * signCheck against the x-quariria-signvalue response header. It is then decrypted by decryptData,
 * using the timestamp and nonce kept from the request headers and the request's vehicle id. A
 * successful body reaches onSuccess as a JSONObject, or as an mClass instance parsed by Gson when
 * a class is set.
 */
package com.quariria.key.components.implementation.http.callback;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataHandle;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.request.BaseRequest;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.MainHandler;
import com.quariria.key.util.Base64Utils;
import com.quariria.key.util.RSAUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 回调基类
 *
 */
public class ResponseCallback<T> implements Callback {

    private static final String TAG = "CommonJsonCallback";

    /**
     * NETWORK_ERROR is used for transport failures, a null response and an empty body. JSON_ERROR
     * is the default error in handleResponse and replaces any other error when an exception is
     * caught there.
     */
    private static final int NETWORK_ERROR = 4000; // the network relative error
    private static final int JSON_ERROR = 3003; // the JSON relative error

    private static final String RESULT_CODE = "code"; // 有返回则对于http请求来说是成功的，但还有可能是业务逻辑上的错误
    private static final int RESULT_CODE_VALUE = 0; //有返回正确则对于http请求来说是成功的，但还有可能是业务逻辑上的错误
    private static final String ERROR_MSG = "msg";
    private static final String DATA_CODE = "data";

    private static final String NETWORK_ERROR_MSG = "无可用网络";
    private static final String JSON_ERROR_MSG = "服务端异常";

    private static final int ACCESSTOKEN_ERROR = 100006;

    /**
     * the java layer wrapper of the callback listener
     */
    private DisposeDataListener mListener;

    /**
     * the class the response is parsed into
     */
    private Class<T> mClass;

    /**
     * Headers sent with the request. Encrypted responses can only be checked and decrypted with
     * the x-quariria-timestamp and x-quariria-nonce values stored here.
     */
    private HashMap<String, String> requestHeader;
    /**
     * handleResponse calls isNeedEncrypt() on this without a null check. A null request therefore
     * ends in the catch block and is reported as JSON_ERROR. getVehicleId does test for null.
     */
    BaseRequest request;
    /**
     * Used only as a label in log lines, so it does not affect parsing.
     */
    String requestMethod;

    /**
     * to post the message to the UI thread
     */
    private Handler mDeliveryHandler;

    /**
     * The header map must be the one sent with this request. signCheck reads its timestamp and
     * decryptData reads its nonce, so a different map makes verification or decryption fail.
     */
    public ResponseCallback(DisposeDataHandle handle, HashMap<String, String> header, BaseRequest request, String requestMethod) {
        this.mListener = handle.mListener;
        this.mClass = handle.mClass;
        this.mDeliveryHandler = MainHandler.getInstance();
        requestHeader = header;
        this.request = request;
        this.requestMethod = requestMethod;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        // The request text is only for the log line. If call.request() throws, "request fail" is
        // logged instead.
        String requestStr;
        try {
            requestStr = call.request().toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            requestStr = "request fail";
        }
        // Both the listener call and the log run on the handler's thread. The exception passed in
        // is non-null, so getErrorMsg returns its message.
        mDeliveryHandler.post(new UIRunnable(null, e, requestStr) {
            @Override
            public void run() {
                mListener.onFailure(new OkHttpException(NETWORK_ERROR, getErrorMsg()));
                logError(getResult(), e);
            }
        });
    }

    /**
     * Returns the id only when encryption is on and the id is non-empty; otherwise it returns "".
     * signCheck and decryptData pass this value to DigitalKeyHelper.
     */
    private String getVehicleId() {
        if (request != null &&
                request.isNeedEncrypt() &&
                !TextUtils.isEmpty(request.getVehicleId())) {

            return request.getVehicleId();
        }else {
            return "";
        }
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        // Unlike the other failure paths, this call is made directly on the calling thread and is
        // not posted.
        if (response == null) {
            mListener.onFailure(new OkHttpException(NETWORK_ERROR, NETWORK_ERROR_MSG));
            return;
        }
        // The body is read here, off the handler thread. The Response posted below is then used
        // only for its headers.
        String resTxt = "";
        if(response.body() != null){
            resTxt = response.body().string();
        }
        // An empty body counts as a network error. The null-response case calls the listener
        // directly on the OkHttp thread, not via the handler.
        if (TextUtils.isEmpty(resTxt)) {
            mDeliveryHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onFailure(new OkHttpException(NETWORK_ERROR, NETWORK_ERROR_MSG));
                }
            });
            return;
        }
        final String result = resTxt;
        mDeliveryHandler.post(new UIRunnable(response, null, result) {
            @Override
            public void run() {
                try {
                    handleResponse(getData(), getResult());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * For a plain request, {"code":0,...} with mClass null yields the JSONObject itself, while
     * {"code":5,"msg":"x"} yields OkHttpException(5,"x"). For an encrypted request, three cases
     * build the error from the outer code and msg: a missing "data" field, a failed signature
     * check, or an empty decryption result.
     */
    private void handleResponse(Response response, String result) throws IOException {
        Object respObj = null;
        // Stays in effect when the decrypted JSON has no "code" key, because then respObj stays
        // null and no branch replaces this error.
        OkHttpException error = new OkHttpException(JSON_ERROR, JSON_ERROR_MSG);
        try {
            JSONObject json = new JSONObject(result);
            if(!request.isNeedEncrypt()){
                // data 未加密
                int code = json.getInt(RESULT_CODE);
                // 完全交给用户处理
                if (code == RESULT_CODE_VALUE) {
                    if (null == mClass) {
                        respObj = json;
                    } else {
                        // HTML escaping is disabled on this Gson instance, and a new one is
                        // created for every parse.
                        Gson gson=new GsonBuilder().disableHtmlEscaping().create();
                        respObj = gson.fromJson(result, mClass); // 此处使用自动解析
                    }
                } else {
                    error = new OkHttpException(json.getInt(RESULT_CODE), json.getString(ERROR_MSG));
                }
            } else {

                // On an encrypted request, a body without "data" counts as a failure even when its
                // code is 0.
                if(!json.has(DATA_CODE)) {
                    error = new OkHttpException(json.getInt(RESULT_CODE), json.getString(ERROR_MSG));

                } else {
                    // 数据被加密
                    String dataPlainText = json.getString(DATA_CODE);
                    // The signature comes from the response headers and the timestamp from the
                    // request headers. Either one missing throws from requireNonNull, which the
                    // catch below turns into JSON_ERROR.
                    boolean validSignRet = signCheck(getVehicleId(), response.headers(), dataPlainText);
                    if (validSignRet) {
                        String jsonStr = decryptData(dataPlainText);
                        if (!TextUtils.isEmpty(jsonStr)) {
                            LogUtils.d(TAG, requestMethod + "\n" + jsonStr);
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            // 完全交给用户处理
                            if(jsonObject.has(RESULT_CODE)){
                                int code = jsonObject.getInt(RESULT_CODE);
                                // 完全交给用户处理
                                if (code == RESULT_CODE_VALUE) {
                                    if (null == mClass) {
                                        respObj = jsonObject;
                                    } else {
                                        Gson gson=new GsonBuilder().disableHtmlEscaping().create();
                                        respObj = gson.fromJson(jsonStr, mClass); // 此处使用自动解析
                                    }
                                } else {
                                    error = new OkHttpException(jsonObject.getInt(RESULT_CODE), jsonObject.getString(ERROR_MSG));
                                }
                            }
                        } else {
                            LogUtils.e(TAG, "响应值解密失败：" + requestMethod + "\n" + jsonStr);
                            error = new OkHttpException(json.getInt(RESULT_CODE), json.getString(ERROR_MSG));
                        }
                    } else {
                        LogUtils.e(TAG, "响应值验证签名失败：" + requestMethod + "\n" + dataPlainText);
                        error = new OkHttpException(json.getInt(RESULT_CODE), json.getString(ERROR_MSG));
                    }
                }
            }
        } catch (Exception e) {
            // This also catches a missing "code" or "msg" key and Gson parse errors, reporting the
            // exception message under JSON_ERROR.
            error = new OkHttpException(JSON_ERROR, e.getMessage());
        }
        // A null respObj covers every failure branch, so the listener gets one of the two calls
        // after parsing.
        if (null != respObj) {
            mListener.onSuccess(respObj);
        } else {
            LogUtils.e(TAG, "网络请求时发生异常，" + requestMethod + "\n" + error.toString());
            mListener.onFailure(error);
        }
    }

    /**
     * 签名值验证
     */
    public boolean signCheck(String vehicleId, Headers headers, String result){
        // 获取响应签名值
        String signValue = Objects.requireNonNull(headers.get("x-quariria-signvalue")).toLowerCase();

        // 拼接：尾处理
        // data
        byte[] dataBytes = Base64Utils.decode(result);
        // timstamp
        String requestTimestampStr = requestHeader.get("x-quariria-timestamp");
        // The signed bytes are the Base64-decoded data followed by the request timestamp's bytes.
        // For example, 3 data bytes and timestamp "12345" give an 8-byte array: the data bytes at
        // 0 to 2, then the 5 timestamp bytes.
        byte[] timestampBytes = Objects.requireNonNull(requestTimestampStr).getBytes();
        byte[] respBytes = new byte[dataBytes.length + timestampBytes.length];
        System.arraycopy(dataBytes, 0, respBytes, 0, dataBytes.length);
        System.arraycopy(timestampBytes, 0, respBytes, dataBytes.length, timestampBytes.length);

        // The helper's output over the concatenated bytes is hex-encoded and compared with the
        // x-quariria-signvalue header.
        byte[] decryptData = DigitalKeyHelper.getInstance().decryptData(vehicleId, respBytes);
        // 转字符串
        String hexStr = ByteTools.hexBytes2String(decryptData);
        // Both sides are lowercased, so the hex comparison ignores case.
        String newSign = hexStr.toLowerCase();
        return newSign.equals(signValue);
    }

    /**
     * 数据解密
     */
    private String decryptData(String result){
        // The nonce header is read as a hex string and converted to bytes, and the data is
        // Base64-decoded. Both go to the helper's encryptData with a final false, and the returned
        // bytes are turned back into text.
        String requestNonceStr = requestHeader.get("x-quariria-nonce");
        return ByteTools.byteToASCIIString(DigitalKeyHelper.getInstance().encryptData(getVehicleId(),
                        ByteTools.hexStringToBytes(requestNonceStr),
                        RSAUtil.base642Byte(result),
                        false));
    }

    /**
     * 打印错误日志
     */
    private void logError(String result, IOException e) {
        // Only called from onFailure, with the request text captured there.
        LogUtils.d(TAG, "onFailure() : " + result +
                ", error = " + e.toString());

    }

    /**
     * Carries the response, exception and body text into posted runnables. Its own run() is empty,
     * and each post site overrides it.
     */
    class UIRunnable implements Runnable {
        private Response data;
        private Exception exception;
        private String result;

        UIRunnable(Response data, Exception exception, String result) {
            this.data = data;
            this.exception = exception;
            this.result = result;
        }

        Response getData() {
            return data;
        }

        /**
         * A null exception gives the fixed message; otherwise the exception's own message is
         * returned, which may itself be null.
         */
        String getErrorMsg() {
            if (null == exception) {
                return "网络请求异常";
            }
            return exception.getMessage();
        }

        String getResult() {
            return result;
        }

        @Override
        public void run() {

        }
    }
}
