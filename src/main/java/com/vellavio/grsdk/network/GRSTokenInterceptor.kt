/*
 * Attaches and renews the S-Token header on outgoing OkHttp requests. Any request other than the
 * refresh endpoint that has no S-Token header first gets a token through
 * GRRequest.refreshSystemToken. The interceptor waits for that callback with suspendCoroutine
 * inside runBlocking, so the calling thread blocks until the listener answers. After the call,
 * checkSystemToken parses the buffered body as HttpData; on code 4003 or 4004 it refreshes, and
 * the request is resent once with the new header. Each successful refresh stores the token in
 * GRInstance.grSToken.
 */
package com.vellavio.grsdk.network

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RegexUtils
import com.vellavio.grsdk.GRInstance
import com.vellavio.grsdk.GRLog
import com.vellavio.grsdk.GRUtil
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class GRSTokenInterceptor : Interceptor {
    /**
     * runBlocking bridges the synchronous intercept signature to the suspending refresh waits, and
     * the value of its last expression is the Response returned to OkHttp.
     */
    override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
        var request = chain.request()
        // Requests to the refresh endpoint skip the pre-fetch; all other requests are checked for
        // a missing or empty S-Token header.
        if (!request.url.toString().contains("center/grmemberapi/refreshsystoken")) {
            val systemToken = request.header("S-Token")
            if (systemToken.isNullOrEmpty()) {
                // Every path in both listener callbacks resumes with success, so a failed or
                // unparsable refresh gives null instead of throwing, and the request still goes
                // on.
                val token = suspendCoroutine<String?> { continuation ->
                    GRRequest.instance.refreshSystemToken(
                        ApplicationLifecycle.getInstance(),
                        object : OnHttpListener<HttpData<String>> {
                            override fun onSucceed(result: HttpData<String>?) {
                                runCatching {
                                    val decrypted = GRUtil.decrypt(result?.data)
                                    GRLog("TAG", "onsuccess decrypt")
                                    // A null parse result clears the stored token and shows the
                                    // default error, while an exception anywhere in this block,
                                    // such as from decrypt, resumes with null and shows no
                                    // message.
                                    GsonUtils.fromJson(decrypted, SystemTokenResponse::class.java)?.let {
                                        GRInstance.grSToken = it.systemToken
                                        continuation.resumeWith(Result.success(it.systemToken))
                                    } ?: run {
                                        GRInstance.grSToken = null
                                        GRUtil.showDefaultHttpErrorMsg()
                                        continuation.resumeWith(Result.success(null))
                                    }
                                }.onFailure {
                                    continuation.resumeWith(Result.success(null))
                                }
                            }

                            override fun onFail(e: Exception?) {
                                e?.printStackTrace()
                                // Only show server messages that start with a Chinese character
                                e?.message?.takeIf {
                                    // An empty or missing message falls through to the default
                                    // error message.
                                    it.isNotEmpty() && RegexUtils.isZh(it.first().toString())
                                }?.let {
                                    GRUtil.showToast(it)
                                } ?: GRUtil.showDefaultHttpErrorMsg()
                                continuation.resumeWith(Result.success(null))
                            }
                        }
                    )
                }
                // With no token, the original request is sent without an S-Token header.
                if (token != null) {
                    request = request.newBuilder().header("S-Token", token).build()
                }
            }
        }
        var response = chain.proceed(request)
        val body = response.body
        // string() consumes the body stream, which is why the else branch rebuilds the response
        // from bodyString with the same content type.
        val bodyString = body?.string()
        val token = checkSystemToken(bodyString)
        // The retried response is returned as it is, without another token check, so each call
        // retries at most once.
        if (token != null) {
            // 使用最新的systemToken重新发送请求
            request = request.newBuilder().header("S-Token", token).build()
            response = chain.proceed(request)
        } else {
            val newResponseBody = if (bodyString != null) {
                bodyString.toResponseBody(body?.contentType())
            } else {
                null
            }
            response = response.newBuilder()
                .body(newResponseBody)
                .build()
        }
        response
    }

    /**
     * Returns a fresh token only when the body parses as HttpData with code 4003 or 4004 and the
     * refresh succeeds. For example, code 4003 triggers a refresh, while code 200, a null body or
     * non-JSON text returns null and the first response is kept.
     */
    private suspend fun checkSystemToken(responseBody: String?): String? =
        coroutineScope {
            if (responseBody == null) return@coroutineScope null
            val httpData = runCatching {
                GsonUtils.fromJson(responseBody, HttpData::class.java)
            }.getOrNull() ?: return@coroutineScope null
            if (!httpData.isNeedRefreshSToken()) return@coroutineScope null
            suspendCoroutine<String?> { continuation ->
                GRRequest.instance.refreshSystemToken(
                    ApplicationLifecycle.getInstance(),
                    object : OnHttpListener<HttpData<String>> {
                        override fun onSucceed(result: HttpData<String>?) {
                            runCatching {
                                val decrypted = GRUtil.decrypt(result?.data)
                                GRLog("TAG", "onsuccess decrypt")
                                GsonUtils.fromJson(decrypted, SystemTokenResponse::class.java)?.let {
                                    GRInstance.grSToken = it.systemToken
                                    continuation.resumeWith(Result.success(it.systemToken))
                                } ?: run {
                                    GRInstance.grSToken = null
                                    GRUtil.showDefaultHttpErrorMsg()
                                    continuation.resumeWith(Result.success(null))
                                }
                            }.onFailure {
                                continuation.resumeWith(Result.success(null))
                            }
                        }

                        override fun onFail(e: Exception?) {
                            e?.printStackTrace()
                            // Only show server messages that start with a Chinese character
                            e?.message?.takeIf {
                                it.isNotEmpty() && RegexUtils.isZh(it.first().toString())
                            }?.let {
                                GRUtil.showToast(it)
                            } ?: GRUtil.showDefaultHttpErrorMsg()
                            continuation.resumeWith(Result.success(null))
                        }
                    }
                )
            }
        }

}
