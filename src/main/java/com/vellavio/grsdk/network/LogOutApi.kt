/*
 * Supplies the member logout path as this CommonGRApi's endpoint.
 */
package com.vellavio.grsdk.network

class LogOutApi : CommonGRApi {
    override fun getApi(): String = "center/grmemberapi/logout"
}
