/*
 * Gives the endpoint path for a phone-number change and declares no fields.
 */
package com.vellavio.grsdk.network

/**
 * 描述 修改手机号接口
 */
class ModifyPhoneApi : CommonGRApi {
    override fun getApi(): String {
        return "center/v1/member/mobile/change"
    }
}
