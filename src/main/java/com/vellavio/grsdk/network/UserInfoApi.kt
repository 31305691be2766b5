/*
 * Names the member info endpoint and declares no request fields of its own.
 */
package com.vellavio.grsdk.network

class UserInfoApi: CommonGRApi {
    override fun getApi(): String {
        return "center/v2/member/info/get"
    }
}
