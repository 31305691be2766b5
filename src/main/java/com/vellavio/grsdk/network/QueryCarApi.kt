/*
 * Car-type list request that also supplies its own OkHttpClient through IRequestClient, building a
 * new default one on each call.
 */
package com.vellavio.grsdk.network

import com.hjq.http.config.IRequestClient
import okhttp3.OkHttpClient

/**
 * 描述 查询车型接口
 */
class QueryCarApi : CommonGRApi, IRequestClient {
    override fun getApi(): String {
        return "GRApi/common/user/car/type/list"
    }

    override fun getOkHttpClient(): OkHttpClient? {
        return OkHttpClient.Builder()
            .build()
    }
}
