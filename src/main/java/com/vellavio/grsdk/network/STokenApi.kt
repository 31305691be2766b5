/*
 * Refresh-system-token request whose STokenParam is converted to JSON and handed to CommonParam.
 */
package com.vellavio.grsdk.network

import com.vellavio.grsdk.GRUtil
import com.hjq.http.annotation.HttpHeader
import com.hjq.http.annotation.HttpRename

class STokenApi(param: STokenParam) : CommonParam(
    GRUtil.convertToJson(param)
), CommonGRApi {
    override fun getApi(): String {
        return "center/grmemberapi/refreshsystoken"
    }

    /**
     * Sent as the Client-Id header, with its value read from GHSTokenParam.clientId and not from
     * param.
     */
    @HttpHeader
    @HttpRename("Client-Id")
    var clientId: String = GHSTokenParam.clientId
}
