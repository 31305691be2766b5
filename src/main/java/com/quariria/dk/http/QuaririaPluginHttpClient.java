package com.quariria.dk.http;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The module's one OkHttp client for the key-service interfaces; answers go to the callback on
 * OkHttp's threads.
 */
public class QuaririaPluginHttpClient {
    private static final int TIME_OUT = 30;

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
            .build();

    public static void sendRequest(Request request, Callback callback) {
        CLIENT.newCall(request).enqueue(callback);
    }
}
