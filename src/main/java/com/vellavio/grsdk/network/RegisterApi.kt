/*
 * Registration request whose RegisterParam is converted to JSON and passed to the CommonParam
 * constructor.
 */
package com.vellavio.grsdk.network

import com.vellavio.grsdk.GRUtil

/**
 * 描述 注册接口
 */
class RegisterApi(
    registerParam: RegisterParam
) :
    CommonParam(GRUtil.convertToJson(registerParam)), CommonGRApi {

    override fun getApi(): String {
        return "center/grmemberapi/registergr"
    }

}
