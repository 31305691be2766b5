/*
 * Passes GRUtil.convertToJson of the LoginParam to CommonParam and supplies the logingr path as
 * its endpoint.
 */
package com.vellavio.grsdk.network

import com.vellavio.grsdk.GRUtil

class LoginApi(loginParam: LoginParam) : CommonParam(
    GRUtil.convertToJson(loginParam)
), CommonGRApi {
    override fun getApi(): String = "center/grmemberapi/logingr"
}
