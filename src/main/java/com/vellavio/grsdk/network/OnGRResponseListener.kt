/*
 * Turns a raw string response into a decrypted payload for subclasses. onSucceed parses the text
 * as HttpData, checks isRequestSucceed, decrypts the data field with GRUtil.decrypt and passes the
 * result to onSuccess. A failed status, or any exception thrown during parsing, decryption or
 * onSuccess itself, is routed to onFail.
 */
package com.vellavio.grsdk.network

import com.blankj.utilcode.util.GsonUtils
import com.vellavio.grsdk.GRLog
import com.vellavio.grsdk.GRUtil
import com.hjq.http.listener.OnHttpListener

abstract class OnGRResponseListener<T> : OnHttpListener<String> {
    override fun onSucceed(result: String) {
        kotlin.runCatching {
            val fromJson = GsonUtils.fromJson(result, HttpData::class.java)
            GRLog("TAG>>>", "OnGRResponseListener onSucceed: $fromJson")
            if (fromJson.isRequestSucceed()) {
                // A data field that is not a string becomes null before decryption.
                val data = fromJson.data as? String
                val decrypted = GRUtil.decrypt(data)
                // the decrypted payload may carry tokens, so it is not logged
                GRLog("TAG", "onsuccess decrypt")
                onSuccess(decrypted)
            } else {
                onFail(GRException(fromJson.msg ?: ""))
            }
        }.onFailure {
            if (it is Exception) {
                onFail(it)
            } else {
                onFail(GRException(it.message ?: ""))
            }
        }

    }

    override fun onFail(e: Exception) {
        GRLog("TAG>>>", "OnGRResponseListener onFail: ")
        e.printStackTrace()
    }

    abstract fun onSuccess(result: String?)
}
