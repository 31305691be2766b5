/*
 * Refreshes an expired access token without the caller noticing. Each response body is read and
 * parsed as HttpData. When it asks for a new A-Token, the interceptor waits on an asynchronous
 * refresh call, stores the new token in GRInstance.aToken, tells the host listener through
 * onTokenChange, and replays the original request with an A-Token header. If no refresh token is
 * stored, the user is sent back to login instead. In every other case the consumed body is
 * rebuilt, so callers still receive the original response.
 */
package com.vellavio.grsdk.network

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RegexUtils
import com.vellavio.grsdk.GRInstance
import com.vellavio.grsdk.GRLog
import com.vellavio.grsdk.GRUtil
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class GRATokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking holds the OkHttp worker thread until any refresh finishes, because intercept
        // has to return a Response synchronously.
        val response = runBlocking {
            val request = chain.request()
            val proceed = chain.proceed(request)
            // string() reads and consumes the whole body, so the else branch must rebuild it; when
            // a retry happens, this first response is dropped.
            val responseBody = proceed.body?.string()
            val aToken = checkRefreshToken(responseBody)
            if (aToken != null) {
                // Retry the original request with the refreshed access token
                val newRequest = request.newBuilder()
                    .header("A-Token", aToken)
                    .build()
                // Only one retry is made, and its response is returned as it is, without checking
                // for a refresh again.
                chain.proceed(newRequest)
            } else {
                proceed.newBuilder()
                    .body(responseBody?.let {
                        it.toResponseBody(proceed.body?.contentType())
                    })
                    .build()
            }
        }
        return response
    }

    private suspend fun checkRefreshToken(responseBody: String?): String? = coroutineScope {
        if (responseBody == null) {
            return@coroutineScope null
        }
        val result = kotlin.runCatching { GsonUtils.fromJson(responseBody, HttpData::class.java) }.getOrNull()
            ?: return@coroutineScope null
        val isNeedRefreshAToken = result.isNeedRefreshAToken()
        if (isNeedRefreshAToken) {
            // Without a refresh token no refresh can be tried, so the session is closed and the
            // original response passes through.
            if (GRInstance.rToken.isNullOrEmpty()) {
                closeSDKAndGOLogin()
                return@coroutineScope null
            }
        }
        if (!isNeedRefreshAToken) {
            return@coroutineScope null
        }
        // Turns the callback-based refreshToken into a suspension, resumed with the new access
        // token or with null when the refresh fails.
        return@coroutineScope suspendCoroutine<String?> { continuation ->
            GRRequest.instance.refreshToken(
                ApplicationLifecycle.getInstance(),
                object : OnHttpListener<HttpData<String?>> {
                    override fun onSucceed(httpData: HttpData<String?>?) {
                        try {
                            val resultStr = httpData?.data
                            // The refresh payload is decrypted first, then parsed as
                            // RegisterLoginResponse.
                            val decrypted = GRUtil.decrypt(resultStr)
                            GRLog("TAG", "onsuccess decrypt")
                            val registerLoginResponse = GsonUtils.fromJson(decrypted, RegisterLoginResponse::class.java)
                            if (registerLoginResponse != null) {
                                GRInstance.aToken = registerLoginResponse.accessToken
                                GRInstance.grListener?.onTokenChange(registerLoginResponse.accessToken)
                                continuation.resume(registerLoginResponse.accessToken)
                            } else {
                                // A null parse clears grSToken and shows the default error;
                                // resuming with null makes intercept return the original response.
                                GRInstance.grSToken = null
                                GRUtil.showDefaultHttpErrorMsg()
                                continuation.resume(null)
                            }
                        } catch (e: Throwable) {
                            continuation.resume(null)
                        }
                    }

                    override fun onFail(e: Exception?) {
                        e?.printStackTrace()
                        // When the refresh failure itself asks for re-login, no message is shown
                        // and null is returned.
                        if (e is ResultException && e.data?.isNeedReLogin() == true) {
                            continuation.resume(null)
                            return
                        }
                        val first = e?.message?.firstOrNull()?.toString()
                        // A message whose first character is Chinese is shown as a toast word for
                        // word; any other message gets the generic error text.
                        if (first?.isNotEmpty() == true && RegexUtils.isZh(first)) {
                            GRUtil.showToast(e?.message!!)
                        } else {
                            GRUtil.showDefaultHttpErrorMsg()
                        }
                        continuation.resume(null)
                    }
                })
        }
    }
}
