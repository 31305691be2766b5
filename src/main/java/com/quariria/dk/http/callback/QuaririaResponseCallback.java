/*
 * Turns OkHttp Callback events into QuaririaDisposeDataListener calls, posting each outcome to the
 * handler from MainHandler.getInstance(). onResponse reads the body text on the OkHttp thread and
 * posts it. handleResponse then checks the JSON code field and either builds the result or a
 * QuaririaPluginHttpException. The listener and target class come from a
 * QuaririaDisposeDataHandle, so a null class yields the raw JSONObject.
 */
package com.quariria.dk.http.callback;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.request.QuaririaPluginBaseRequest;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.key.tools.MainHandler;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class QuaririaResponseCallback<T> implements Callback {

    private static final String TAG = "QuaririaResponseCallback";

    // 返回码标识
    private static final String RESULT_CODE = "code";
    // 成功标识
    private static final int RESULT_CODE_VALUE = 0;
    // 返回数据
    private static final String DATA_CODE = "data";
    // 错误信息返回码
    private static final String ERROR_MSG = "msg";

    private static final int ACCESSTOKEN_ERROR = 100006;

    private static final String NETWORK_ERROR_MSG = "无可用网络";
    private static final int NETWORK_ERROR = 4000;
    private static final String JSON_ERROR_MSG = "服务端异常";
    private static final int JSON_ERROR = 3003;

    private QuaririaDisposeDataListener mListener;
    private Handler mDeliveryHandler;
    private Class<T> mClass;
    private HashMap<String, String> requestHeader;
    String requestMethod;
    @SuppressWarnings("unused")
    QuaririaPluginBaseRequest request;


    public QuaririaResponseCallback(QuaririaDisposeDataHandle handle, HashMap<String, String> requestHeader, QuaririaPluginBaseRequest requestBean, String method) {
        this.mListener = handle.mListener;
        this.mClass = handle.mClass;
        // Every listener call except the null-response one is posted here, so the listener runs on
        // this handler's looper rather than on the OkHttp thread.
        this.mDeliveryHandler = MainHandler.getInstance();
        this.requestHeader = requestHeader;
        this.request = requestBean;
        this.requestMethod = method;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        String result = "";
        // The request's toString is used only for the debug log; if building it throws, a fixed
        // marker text is logged instead.
        try {
            result = call.request().toString();
        } catch (Exception e1) {
            e1.printStackTrace();
            result = "request fail";
        }

        mDeliveryHandler.post(new UIRunnable(null, e, result) {

            @Override
            public void run() {
                // In this path the code is always NETWORK_ERROR, and the text is the IOException's
                // own message, which may be null.
                mListener.onFailure(new QuaririaPluginHttpException(NETWORK_ERROR, getErrorMsg()));
                logError(getResult(), e);
            }

        });
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        // The null-response failure calls the listener on the OkHttp thread, not through
        // mDeliveryHandler.
        if (null == response) {
            mListener.onFailure(new QuaririaPluginHttpException(NETWORK_ERROR, NETWORK_ERROR_MSG));
            return;
        }
        String result = "";
        if (response.body() != null) {
            // ResponseBody.string() consumes the body, so it is read once here and only the string
            // goes to the posted runnable; an IOException from it propagates to OkHttp.
            result = response.body().string();
        }
        // An absent or empty body is reported as NETWORK_ERROR with the no-network text, not as a
        // JSON error.
        if (TextUtils.isEmpty(result)) {
            mDeliveryHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onFailure(new QuaririaPluginHttpException(NETWORK_ERROR, NETWORK_ERROR_MSG));
                }
            });
            return;
        }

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
     * Carries the response, exception and body text into code run later on the handler;
     * getErrorMsg gives a fixed text when no exception was passed.
     */
    private abstract class UIRunnable implements Runnable {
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

        String getErrorMsg() {
            if (exception == null) {
                return "网络请求异常";
            }
            return exception.getMessage();
        }

        String getResult() {
            return result;
        }

    }

    /**
     * 解析返回结果
     *
     * @param response
     * @throws IOException
     */
    private void handleResponse(Response response, String result) throws IOException {
        DkLogUtils.i(TAG, "请求服务端接口返回值:" + requestMethod + "\n" + result);

        T object = null;
        // Starts as a generic JSON_ERROR and is replaced on a non-zero code or a parse failure;
        // the listener gets onSuccess only when object ends up non-null.
        QuaririaPluginHttpException exception = new QuaririaPluginHttpException(JSON_ERROR, JSON_ERROR_MSG);
        try {
            JSONObject jsonParse = new JSONObject(result);
            // 提前优先判断json里是否有 回调成功码
            if (jsonParse.getInt(RESULT_CODE) == RESULT_CODE_VALUE) {
                if (null == mClass) {
                    object = (T) jsonParse;
                } else {
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    // Gson maps the whole body, code and msg included, into mClass, not only the
                    // data field.
                    object = gson.fromJson(result, mClass);
                }
            } else {
                // For example {"code":100006,"msg":"x"} gives onFailure with code 100006 and
                // message x; if msg is missing, getString throws and the catch below reports
                // JSON_ERROR instead.
                exception = new QuaririaPluginHttpException(jsonParse.getInt(RESULT_CODE), jsonParse.getString(ERROR_MSG));
            }
        } catch (Exception e) {
            // Invalid JSON, a missing or non-integer code and Gson errors all become JSON_ERROR
            // carrying the underlying message.
            exception = new QuaririaPluginHttpException(JSON_ERROR, e.getMessage());
        }

        if (null != object) {
            mListener.onSuccess(object);
        } else {
            DkLogUtils.e(TAG, "网络请求时发生异常，" + requestMethod + "\n" + exception.toString());
            mListener.onFailure(exception);
        }
    }


    private void logError(String url, IOException e) {
        DkLogUtils.d(TAG, "onFailure() : " + url + ", error = " + e.toString());
    }

}
