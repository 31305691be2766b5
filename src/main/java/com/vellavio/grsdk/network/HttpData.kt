/*
 * Holds a server response's code, msg, data and reqId, which are filled by Gson parsing, and maps
 * the code onto success, token-refresh and re-login cases. Its setters are private, so no code
 * outside the class can change these values.
 */
package com.vellavio.grsdk.network

class HttpData<T> {

    private var code: Int? = null

    var msg: String? = null
        private set

    var data: T? = null
        private set

    var reqId: String? = null
        private set

    fun isRequestSucceed(): Boolean {
        return code != null && code == 200
    }

    fun isNeedRefreshSToken(): Boolean {
        return when (code) {
            4003, 4004 -> true
            else -> false
        }
    }

    fun isNeedRefreshAToken(): Boolean {
        return code != null && code == 4001
    }

    fun isNeedReLogin(): Boolean {
        return when (code) {
            4002,
            4005,
            4006,
            4007,
            4008 -> true

            else -> false
        }
    }
}
