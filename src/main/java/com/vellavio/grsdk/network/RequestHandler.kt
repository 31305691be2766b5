/*
 * Turns raw OkHttp replies into whatever type a caller asked for and turns failures into the HTTP
 * library's exception types, with messages from app string resources. requestSucceed checks the
 * requested type in a fixed order: raw Response first, then the HTTP status, then headers, body,
 * bytes, stream and bitmap. After that it reads the body once as text and decodes it as HttpData,
 * OldGrHttpData or any other type with Gson, throwing ResultException when a decoded reply reports
 * failure. requestFail sorts low-level errors into timeout, server, network or generic
 * HttpException, and downloadFail rewrites messages for download errors before falling back to
 * requestFail.
 */
package com.vellavio.grsdk.network

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import com.blankj.utilcode.util.GsonUtils
import com.vellavio.grsdk.R
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.hjq.http.config.IRequestHandler
import com.hjq.http.exception.DataException
import com.hjq.http.exception.FileMD5Exception
import com.hjq.http.exception.HttpException
import com.hjq.http.exception.NetworkException
import com.hjq.http.exception.NullBodyException
import com.hjq.http.exception.ResponseException
import com.hjq.http.exception.ServerException
import com.hjq.http.exception.TimeoutException
import com.hjq.http.request.HttpRequest
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Headers
import okhttp3.Response
import okhttp3.ResponseBody

class RequestHandler(val mApplication: Application) : IRequestHandler {
    override fun requestSucceed(
        httpRequest: HttpRequest<*>,
        response: Response,
        type: Type
    ): Any {
        // Checked before the status test, so a caller asking for Response gets non-2xx replies
        // untouched instead of an exception.
        if (Response::class.java == type) {
            return response
        }

        // 如果这个请求没有成功
        if (!response.isSuccessful) {
            // The message fills the http_response_error template with status code and reason
            // phrase, for example 404 and "Not Found".
            throw ResponseException(
                String.format(
                    mApplication.getString(R.string.http_response_error),
                    response.code,
                    response.message
                ), response
            )
        }
        if (Headers::class.java == type) {
            return response.headers
        }

        // 获取这个服务器返回的原始数据
        val body = response.body
            ?: throw NullBodyException(mApplication.getString(R.string.http_response_null_body))
        if (ResponseBody::class.java == type) {
            return body
        }
        // 根据泛型获取字节数组
        if (type is GenericArrayType && Byte::class.javaPrimitiveType == type.genericComponentType) {
            return body.bytes()
        }
        if (InputStream::class.java == type) {
            return body.byteStream()
        }
        if (Bitmap::class.java == type) {
            val stream = body.byteStream()
            return BitmapFactory.decodeStream(stream)
        }
        // The body can be read only once, so every branch below parses this same text.
        val text: String
        try {
            text = body.string()
        } catch (e: IOException) {
            throw DataException(mApplication.getString(R.string.http_data_explain_error), e)
        }
        if (String::class.java == type) {
            return text
        }
        // A parameterized HttpData<T> is decoded with its full generic type, and a failed result
        // is thrown with the decoded data attached.
        if (type is java.lang.reflect.ParameterizedType && type.getRawType() == HttpData::class.java) {
            val data: HttpData<*> =
                GsonUtils.fromJson<Any>(text, type as Type) as HttpData<*>
            if (!data.isRequestSucceed()) {
                throw ResultException(data.msg, data = data)
            }
            return data
        }

        // 先尝试按通用的 HttpData 结构解析，成功则直接返回
        runCatching {
            val gson = Gson()
            val data =gson.fromJson<HttpData<String>>(text, object : TypeToken<HttpData<String>>() {}.type)
            if(HttpData::class.java == type && data.isRequestSucceed()){
                return data
            }
        }

        if (type is java.lang.reflect.ParameterizedType && type.getRawType() == OldGrHttpData::class.java) {
            val gson = Gson()
            val data: OldGrHttpData<*> =
                gson.fromJson<Any>(text, type as Type) as OldGrHttpData<*>
            // Success means status is exactly 1, so null, 0 or any other value throws with the
            // server's message.
            if (data.status == null || data.status != 1) {
                throw ResultException(data.message)
            }
            return data
        }

        val result: Any
        try {
            // Fallback for every other type, where malformed JSON becomes a DataException.
            result = Gson().fromJson(text, type)
        } catch (e: JsonSyntaxException) {
            throw DataException(mApplication.getString(R.string.http_data_explain_error), e)
        }
        // A plain HttpData decoded here still gets the success check.
        if (result is HttpData<*> && !result.isRequestSucceed()) {
            throw ResultException(result.msg, data = result)
        }
        return result
    }


    override fun requestFail(
        httpRequest: HttpRequest<*>,
        e: Exception
    ): Exception {
        // Exceptions that are already library types pass through unchanged.
        if (e is HttpException) {
            return e
        } else if (e is SocketTimeoutException) {
            // 请求超时
            return TimeoutException(mApplication.getString(R.string.http_server_out_time), e)
        } else if (e is UnknownHostException) {
            // 网络异常
            val manager =
                mApplication.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // An unknown host is blamed on the server when a connected active network exists, and
            // on the network when none is reported.
            val info = manager.activeNetworkInfo
            return if (info != null && info.isConnected) {
                // 当前网络是正常的，是服务器的问题
                ServerException(mApplication.getString(R.string.http_server_error), e)
            } else {
                // 当前网络确实异常
                NetworkException(mApplication.getString(R.string.http_network_error), e)
            }
        }
        // Anything else is wrapped with its original message and cause.
        return HttpException(e.message, e)
    }

    override fun downloadFail(
        httpRequest: HttpRequest<*>,
        e: Exception
    ): Exception {
        // Each of the three download exceptions keeps its instance and only gets a localized
        // message.
        if (e is ResponseException) {
            val response = e.response
            e.setMessage(String.format(
                mApplication.getString(R.string.http_response_error),
                response.code,
                response.message
            ))
            return e
        } else if (e is NullBodyException) {
            e.setMessage(mApplication.getString(R.string.http_response_null_body))
            return e
        } else if (e is FileMD5Exception) {
            e.setMessage(mApplication.getString(R.string.http_response_md5_error))
            return e
        }
        // All other download errors get the same mapping as ordinary requests.
        return requestFail(httpRequest,e)
    }
}
