/*
 * Upload request for the file endpoint that supplies its own OkHttpClient, newly built with OkHttp
 * defaults on each call.
 */
package com.vellavio.grsdk.network

import com.hjq.http.config.IRequestClient
import okhttp3.OkHttpClient

class UploadImageApi : CommonUploadApi, IRequestClient{
    override fun getApi(): String {
        return "center/v1/file/upload"
    }

    override fun getOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().build()
    }
}
