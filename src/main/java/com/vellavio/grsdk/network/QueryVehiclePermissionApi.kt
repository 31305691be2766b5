/*
 * Embeds relationId in the query string, so "42" yields permission/query?relationId=42.
 */
package com.vellavio.grsdk.network

/**
 * 描述 查询车辆权限
 */
class QueryVehiclePermissionApi(private val relationId: String) : CommonGRApi {

    override fun getApi(): String? {
        return "center/v1/vehicle/permission/query?relationId=$relationId"
    }
}
