package com.quariria.key.components.dependence.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The one HTTP client of the key SDK; answers come back on OkHttp's threads.
 */
public class QuaririaOkHttpClient {

    private static final int TIME_OUT = 30;

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
            .build();

    public static void sendRequest(Request request, Callback callback) {
        client.newCall(request).enqueue(callback);
    }
}
