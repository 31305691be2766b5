/*
 * Checks every response for a re-login signal: the body is parsed as HttpData, and when
 * isNeedReLogin is true closeSDKAndGOLogin runs; the response is then returned with its content
 * unchanged.
 */
package com.vellavio.grsdk.network

import com.blankj.utilcode.util.GsonUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class GRReLoginInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body
        // string() consumes the body, so it is rebuilt below with the original content type.
        val responseBody = body?.string()
        if (this.needPushLoginPage(responseBody)) {
            closeSDKAndGOLogin()
        }
        return response.newBuilder()
            .apply {
                body(responseBody?.let {
                    it.toResponseBody(response.body?.contentType())
                })
            }
            .build()
    }

    private fun needPushLoginPage(responseBody: String?): Boolean {
        // A null body, malformed JSON or any parse exception counts as no re-login.
        return kotlin.runCatching {
            responseBody?.let {
                GsonUtils.fromJson(responseBody, HttpData::class.java)?.isNeedReLogin() == true
            } ?: false
        }.getOrDefault(false)
    }
}
