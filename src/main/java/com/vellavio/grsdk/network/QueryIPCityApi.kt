/*
 * Gives the endpoint path for looking up the city from an IP address.
 */
package com.vellavio.grsdk.network

/**
 * 描述 查询ip城市接口
 */
class QueryIPCityApi : CommonGRApi {
    override fun getApi(): String {
        return "manager/common/api/iplocaltion"
    }
}
