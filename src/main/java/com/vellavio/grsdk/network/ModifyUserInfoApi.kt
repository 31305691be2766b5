/*
 * Gives the versioned endpoint path for modifying member info and declares no fields.
 */
package com.vellavio.grsdk.network

/**
 * 描述 修改个人信息
 */
class ModifyUserInfoApi : CommonGRApi {
    override fun getApi(): String {
        return "center/v2/member/info/modify"
    }
}
