// Stand-in for EasyHttp (com.hjq.http), written from this project's callers in com.vellavio.grsdk.
package com.hjq.http.config;

import okhttp3.OkHttpClient;

/** A request api that brings its own client. */
public interface IRequestClient {
    OkHttpClient getOkHttpClient();
}
