/*
 * Gives the endpoint path for fetching a member's interests and declares no fields.
 */
package com.vellavio.grsdk.network

/**
 * 描述 查询个人兴趣爱好接口
 */
class QueryHobbyApi : CommonGRApi {
    override fun getApi(): String {
        return "center/v1/member/interest/get"
    }
}
