/*
 * Gives the endpoint path for refreshing the user token and declares no fields.
 */
package com.vellavio.grsdk.network

/**
 * 描述 刷新用户token接口
 */
class RefreshUserTokenApi : CommonGRApi {
    override fun getApi(): String {
        return "center/grmemberapi/refreshtoken"
    }

}
