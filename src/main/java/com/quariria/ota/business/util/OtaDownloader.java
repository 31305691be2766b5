/*
 * Fetches an OTA file over HTTP as text and reports the outcome through a callback on the thread
 * whose Looper was current when the singleton was built. download stores the callback and enqueues
 * an OkHttp call. The OkHttp callback turns success or failure into a Message with what 2 or 0,
 * and DownloadHandler then calls onSuccess or onFailed.
 */
package com.quariria.ota.business.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.quariria.key.components.implementation.log.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OtaDownloader {

    /**
     * DownloadHandler reads this field when it handles a message, and each download call
     * overwrites it.
     */
    DownloadCallback callback;
    private static OtaDownloader instance = null;
    private final OkHttpClient httpClient = new OkHttpClient();
    /**
     * This is bound to the Looper of the thread that first calls getInstance, so results are
     * delivered on that thread.
     */
    private Handler handler = new DownloadHandler(this, Looper.myLooper());

    public static OtaDownloader getInstance() {
        if (instance == null) {
            instance = new OtaDownloader();
        }
        return instance;
    }

    private OtaDownloader() {
    }

    public final void download(String url, DownloadCallback downloadCallback) {
        callback = downloadCallback;
        final Request request = new Request.Builder().url(url).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                Message message = Message.obtain();
                message.what = 0;
                handler.sendMessage(message);
                LogUtils.d(OtaDownloader.class, "下载OTA文件失败：" + e.getMessage());
            }

            @Override
            public final void onResponse(Call call, Response response) {
                LogUtils.d("QuaririaOtaDownloadUtil", "下载OTA文件结果：" + (response != null
                        ? response.message() : "null"));
                try {
                    // The body is read before the status check, so both a non-2xx status and a
                    // read error end in the catch and post a failure message.
                    String result = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    Log.d("QuaririaOtaDownloadUtil", "下载的文件内容长度：" + result.length());
                    Log.d("QuaririaOtaDownloadUtil", "下载的文件内容：" + result);
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = result;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    Message message = Message.obtain();
                    message.what = 0;
                    handler.sendMessage(message);
                    LogUtils.d("QuaririaOtaDownloadUtil", "下载OTA文件失败");
                }
            }
        });
    }

    public interface DownloadCallback {
        void onFailed();

        void onSuccess(String content);
    }

}
