/*
 * Supplies its relative endpoint path through the CommonGRApi getApi override.
 */
package com.vellavio.grsdk.network

class VehicleInfoApi : CommonGRApi {
    override fun getApi(): String {
        return "center/v1/vehicle/list/query"
    }
}
