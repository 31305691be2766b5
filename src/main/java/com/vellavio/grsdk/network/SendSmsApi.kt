/*
 * Verification-code request whose SmsParam is converted to JSON and handed to CommonParam.
 */
package com.vellavio.grsdk.network

import com.vellavio.grsdk.GRUtil

class SendSmsApi(param: SmsParam) : CommonParam(
    GRUtil.convertToJson(param)
), CommonGRApi {
    override fun getApi(): String {
        return "center/grmemberapi/sendverifycode"
    }
}
