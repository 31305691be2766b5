/*
 * Password-change request whose ChangePswParam is converted to JSON and passed to the CommonParam
 * constructor.
 */
package com.vellavio.grsdk.network

import com.vellavio.grsdk.GRUtil

/**
 * 描述 修改密码
 */
class ModifyPasswordApi(modifyPswParam: ChangePswParam) :
    CommonParam(GRUtil.convertToJson(modifyPswParam)), CommonGRApi {

    override fun getApi(): String {
        return "center/grmemberapi/updatepassword"
    }
}
