/*
 * Names the member sign-out endpoint and declares no request fields of its own.
 */
package com.vellavio.grsdk.network

class SignOutApi : CommonGRApi {
    override fun getApi(): String {
        return "center/grmemberapi/signout"
    }
}
