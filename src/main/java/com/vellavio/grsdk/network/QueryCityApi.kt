/*
 * City lookup request that supplies its own default OkHttpClient through IRequestClient, building
 * a new one each time it is asked.
 */
package com.vellavio.grsdk.network

import com.hjq.http.config.IRequestClient
import okhttp3.OkHttpClient

/**
 * 描述 查询城市信息
 */
class QueryCityApi : CommonGRApi, IRequestClient {
    override fun getApi(): String {
        return "GRApi/common/city/acquisition"
    }

    override fun getOkHttpClient(): OkHttpClient? {
        return OkHttpClient.Builder()
            .build()
    }

}
