/*
 * Encrypts GR request bodies, decrypts GR responses into a fixed {code,msg,data} JSON shape, and
 * retries once after refreshing an expired token. intercept reads any request body as UTF-8,
 * encodes it with SecurityGr, wraps it as {"param":...} JSON and adds the current S-Token header.
 * It then passes the response to extractData, which parses it into RespWithDataGr and decodes
 * data. On code 4004 or 4001 it blocks while TokenRefresher runs, resends the request with
 * refreshed token headers and copies the retry's result over the first one. The returned response
 * keeps the original status and headers but carries a rebuilt body.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit

import android.text.TextUtils
import cn.co.alridor.smartGLINKGRHome.AppMain
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.base.RespWithDataGr
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.TokenRefresher
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.JsonDetector
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.SecurityGr
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.resume
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import java.io.IOException

/**
 * 1、GR专属okhttp拦截器：
 *    1.1 处理入参：
 *       ① 加密入参
 *       ② 修改请求头 ContentType 为 Json
 *    1.2 处理出参：
 *       ① 解密出参（Gr_data）
 *       ② 把 respBody 修改为 Gr 标准实体类 RespWithDataGr
 *       ③ Token 过期后刷新并重试
 */
class GrJsonInterceptor : Interceptor {

    companion object Constant {
        val gsonInstance = Gson()
        const val TAG_GR_API = "GR-api"
    }

    /**
     * 入参处理：
     * 加密body data、S-Token放在头部、请求方式json
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var oldRequest = chain.request()
        val oldRequestBody = oldRequest.body

        //为方便日志输出，这里的 body data 保留为加密前的 string 类型值
        var bodyOriginalDataStr = ""

        if (null != oldRequestBody) {
            val buffer = Buffer()
            oldRequestBody.writeTo(buffer)
            bodyOriginalDataStr = buffer.readUtf8()
            // A null result from encode becomes an empty string, so the request is sent as
            // {"param":""}.
            val newBodyDataStr = SecurityGr.encode(bodyOriginalDataStr) ?: ""

            val newRequestBuilder = oldRequest.newBuilder()
            // The HTTP method is kept; only the body is swapped for the encrypted JSON wrapper.
            newRequestBuilder.method(oldRequest.method,
                MvUtils.nullSafe("{\"param\":\"$newBodyDataStr\"}")
                    .toRequestBody("application/json;charset=UTF-8".toMediaType())
            )

            // 一些特殊的接口，刷新S-Token的时候，不需要携带S-Token
            val oldRequestUrl = oldRequest.url.toString()
            // The S-Token refresh call itself is sent without an S-Token header.
            val isRefreshSystoken = oldRequestUrl.endsWith("/refreshsystoken")
            if (!isRefreshSystoken) {
                newRequestBuilder.header("S-Token", AppMain.S_TOKEN)
            }

            oldRequest = newRequestBuilder.build()
        }

        // 入参、heard头部、入参string类型原始值（方便查看）报文日志输出
        LogUtils.dTag(
            TAG_GR_API, "请求发送", "url: ${oldRequest.url}",
            "header: ${gsonInstance.toJson(oldRequest.headers)}",
            "body original: $bodyOriginalDataStr"
        )

        // 出参处理
        val response = chain.proceed(oldRequest)
        val respWithDataGr = extractData(response)

        // Token 过期时刷新后重试（刷新 Token 的接口本身除外）
        val oldRequestUrl = oldRequest.url.toString()
        // For refreshtoken, only a 4001 answer skips the retry; any other code from that endpoint
        // still goes through retryIfTokenInvalid.
        val isRefreshAToken = oldRequestUrl.endsWith("/refreshtoken") && respWithDataGr.code == 4001
        val isRefreshSToken = oldRequestUrl.endsWith("/refreshsystoken")
        if (!isRefreshAToken && !isRefreshSToken) {
            // runBlocking holds the OkHttp thread until the refresh callback and the retried call
            // both finish. respWithDataGr is overwritten in place, so the body built below
            // reflects the retry.
            runBlocking {
                retryIfTokenInvalid(respWithDataGr) { chain.proceed(updateToken(oldRequest)) }
            }
        }

        // 返回原Response，但将 body 替换为解密后的 respBody
        val respBodyJsonStr =
            "{\"code\":${respWithDataGr.code ?: -1},\"msg\":\"${respWithDataGr.msg ?: ""}\",\"data\":${respWithDataGr.data}}"
        val newResponseBody = respBodyJsonStr.toResponseBody("application/json;charset=UTF-8".toMediaType())

        // Status line and headers come from the first response even when the body holds the
        // retry's result.
        return response.newBuilder()
            .headers(response.headers)
            .code(response.code)
            .message(response.message)
            .body(newResponseBody)
            .build()
    }

    /**
     * 解密Gr返回数据，data 不是 json 对象、数组、数字或布尔值时加上引号
     */
    fun extractData(response: Response): RespWithDataGr<String> {
        return try {
            // request(Long.MAX_VALUE) loads the whole body into the source buffer before it is
            // read as one UTF-8 string.
            when (val transBody = response.body?.source()?.run {
                request(Long.MAX_VALUE)
                this
            }?.buffer?.readUtf8()) {
                // This branch is reached only when the response has no body at all.
                null -> {
                    // log
                    logRespInfo(response,"body: null")

                    RespWithDataGr<String>().apply {
                        code = -1
                        msg = "body null"
                    }
                }
                else -> {
                    var respWithDataGr = Gson().fromJson<RespWithDataGr<String>>(
                        transBody, object : TypeToken<RespWithDataGr<String>>() {}.type
                    )
                    // Null or empty data skips decoding and becomes "". Otherwise the decoded
                    // plaintext is used.
                    val dataStr = respWithDataGr.data.run { if (!TextUtils.isEmpty(this)) SecurityGr.decode(this ?: "") else this ?: "" }
                    // Example: decoded text hello is detected as STRING and becomes "hello" with
                    // quotes, while {"a":1} or 42 stays as it is.
                    respWithDataGr.data = if (isNeedQuote(dataStr)) "\"$dataStr\"" else dataStr

                    //log
                    logRespInfo(response,"body decoded: { code: ${respWithDataGr.code}, msg: ${respWithDataGr.msg}, data: ${respWithDataGr.data} }")

                    respWithDataGr
                }
            }
        } catch (e: Exception) {
            logRespInfo(response,"error: ${e.message}")

            RespWithDataGr<String>().apply {
                code = -1
                msg = "error appear: ${e.message}"
            }
        }
    }

    /**
     * Returns true when the value must be wrapped in quotes to embed it in the rebuilt body. The
     * when has no else branch, so a new JsonDataType constant will not compile until it is placed
     * in one group.
     */
    private fun isNeedQuote(jsonData: String): Boolean {
        return when (JsonDetector.detectDataTypeWithGson(jsonData)) {
            JsonDetector.JsonDataType.NUMBER,
            JsonDetector.JsonDataType.BOOLEAN,
            JsonDetector.JsonDataType.OBJECT,
            JsonDetector.JsonDataType.ARRAY -> false
            JsonDetector.JsonDataType.NULL,
            JsonDetector.JsonDataType.STRING,
            JsonDetector.JsonDataType.UNKNOWN -> true
        }
    }

    /**
     * Headers and URL come from response.request, so after intercept rewrites the request they
     * include the S-Token header.
     */
    fun logRespInfo(response: Response, logInfo: String) {
        LogUtils.dTag(
            TAG_GR_API, "响应接收", "url: ${response.request.url}",
            "header: ${gsonInstance.toJson(response.request.headers)}",
            "http code: ${response.code}; msg: ${response.message}", logInfo
        )
    }

    /**
     * Only 4004 (S-Token) and 4001 (A-Token) act, and each retries exactly once. If the retried
     * call fails again, that result is passed on without another refresh.
     */
    suspend fun retryIfTokenInvalid(
        respWithDataGr: RespWithDataGr<String>,
        retryAction: () -> Response
    ) {
        when (respWithDataGr.code) {
            4004 -> {
                LogUtils.dTag(TAG_GR_API, "S-token过期，刷新后重试当前请求")
                refreshToken(TokenRefresher::refreshSToken)
                copyFrom(respWithDataGr, extractData(retryAction()))
            }
            4001 -> {
                LogUtils.dTag(TAG_GR_API, "A-token过期，刷新后重试当前请求")
                refreshToken(TokenRefresher::refreshAToken)
                copyFrom(respWithDataGr, extractData(retryAction()))
            }
        }
    }

    /**
     * Suspends until the refresher calls back, then resumes with true; isSuccess and msg are not
     * read, so the retry runs even after a failed refresh. If the callback never fires,
     * runBlocking in intercept stays blocked.
     */
    private suspend fun refreshToken(func: (TokenRefresher.SimpleResult) -> Unit) = suspendCancellableCoroutine<Boolean> { continuation ->
        func(object : TokenRefresher.SimpleResult {
            override fun result(isSuccess: Boolean, msg: String) {
                continuation.resume(true)
            }
        })
    }

    /**
     * Rewrites only S-Token and A-Token headers already on the request, using the values in
     * AppMain after the refresh. A header the request lacked is not added.
     */
    private fun updateToken(request: Request): Request {
        val newRequestBuilder = request.newBuilder()
        request.headers.forEach { header ->
            val (name, _) = header
            if (name == "S-Token") {
                newRequestBuilder.header(name, AppMain.S_TOKEN)
            } else if (name == "A-Token") {
                newRequestBuilder.header(name, AppMain.A_TOKEN)
            }
        }

        return newRequestBuilder.build()
    }

    /**
     * Copies fields into the caller's object so intercept sees the retry result without
     * reassigning its variable.
     */
    private fun copyFrom(self: RespWithDataGr<String>, originObj: RespWithDataGr<String>) {
        self.apply {
            code = originObj.code
            msg = originObj.msg
            data = originObj.data
        }
    }
}
