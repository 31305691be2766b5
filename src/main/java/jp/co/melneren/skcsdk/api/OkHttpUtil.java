/*
 * Sends asynchronous GET, form POST and form DELETE requests through one shared OkHttpClient and
 * hands each result to an ApiStringCallBack. Callers obtain the singleton with getInstance, whose
 * constructor creates the client, and then call one of the three request methods. Each method
 * turns the parameter map into query parameters or form fields, adds the appKey and secretKey
 * headers from SkcLinkManager, and enqueues the call; the response body text goes to onSuccess and
 * any IOException goes to onFail.
 */
package jp.co.melneren.skcsdk.api;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

import jp.co.melneren.skcsdk.SkcLinkManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttpClient工具类
 */
public class OkHttpUtil {

    private static final int CONNECTTIMEOUT = 19;
    private static final int READTIMEOUT = 19;
    private static final String APP_KEY = "appKey";
    private static final String SECRET_KEY = "secretKey";
    /**
     * Static and replaced on every getInstance call, so it always holds the context from the most
     * recent caller.
     */
    private static Context context;
    /**
     * Static and created only in the constructor; every request from every caller shares this one
     * client and its connection pool.
     */
    private static OkHttpClient client;
    /**
     * Zero-length array used only as a lock object for creating the singleton.
     */
    private static final byte[] LOCKER = new byte[0];
    private static OkHttpUtil instance;

    private OkHttpUtil() {
        httpsCertificateVerification();
    }

    /**
     * The outer null check skips locking once the instance exists; the check repeated inside the
     * lock stops two threads that both saw null from each building a client.
     */
    public static OkHttpUtil getInstance(Context c) {
        OkHttpUtil.context = c;
        if (instance == null) {
            synchronized (LOCKER) {
                if (instance == null) {
                    instance = new OkHttpUtil();
                }
            }
        }
        return instance;
    }

    public void getResponseWithParamsAsync(final String url, final Map<String, String> params, final ApiStringCallBack callBack) {

        // The url must be an absolute http or https URL; otherwise HttpUrl.parse returns null and
        // this line throws before any callback runs.
        HttpUrl.Builder httpBuider = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (String key : params.keySet()) {
                // Values are percent-encoded, so {vin: "A B"} becomes "?vin=A%20B"; the parameters
                // appear in the map's iteration order.
                httpBuider.addQueryParameter(key, params.get(key));
            }
        }
        Request request = new Request.Builder().url(httpBuider.build())
                .addHeader(APP_KEY, SkcLinkManager.APP_VALUE)
                .addHeader(SECRET_KEY, SkcLinkManager.SECRET_VALUE)
                .build();
        // enqueue returns at once; OkHttp runs the call on its own dispatcher thread, so callbacks
        // arrive off the Android main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                callBack.onFail(e);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // The whole body is read whatever the HTTP status, so a 500 reply with a body
                // still reaches onSuccess; onFail sees only I/O failures such as timeouts or a
                // lost connection.
                final String json = response.body().string();
                callBack.onSuccess(json);
            }
        });
    }

    public void postResponseWithParamsInMapAsync(final String url, final Map<String, String> params, final ApiStringCallBack callBack) {
        // A null map gives an empty form body, so the POST is still sent.
        FormBody.Builder builder = new FormBody.Builder();

        if (params != null) {
            for (String key : params.keySet()) {
                builder.add(key, params.get(key));
            }
        }
        FormBody body = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader(APP_KEY, SkcLinkManager.APP_VALUE)
                .addHeader(SECRET_KEY, SkcLinkManager.SECRET_VALUE)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                callBack.onFail(e);
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                // As with GET, any status code with a readable body is passed to onSuccess.
                final String json = response.body().string();
                callBack.onSuccess(json);
            }
        });
    }

    public void deletetResponseWithParamsInMapAsync(final String url, final Map<String, String> params, final ApiStringCallBack callBack) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (String key : params.keySet()) {
                builder.add(key, params.get(key));
            }
        }
        FormBody body = builder.build();
        // Sends DELETE with a form-encoded body carrying the parameters, not a query string.
        Request request = new Request.Builder()
                .url(url)
                .delete(body)
                .addHeader(APP_KEY, SkcLinkManager.APP_VALUE)
                .addHeader(SECRET_KEY, SkcLinkManager.SECRET_VALUE)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                callBack.onFail(e);
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                final String json = response.body().string();
                callBack.onSuccess(json);
            }
        });
    }

    /**
     * Builds the client with OkHttp's default settings; every request method depends on this
     * having run.
     */
    private void httpsCertificateVerification() {
        client = new OkHttpClient();
    }
}
