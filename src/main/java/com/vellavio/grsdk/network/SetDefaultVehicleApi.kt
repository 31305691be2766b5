/*
 * Default-vehicle request that appends the given id as the certId query parameter.
 */
package com.vellavio.grsdk.network

class SetDefaultVehicleApi(private val cerId: String) : CommonGRApi {
    override fun getApi(): String {
        return "center/v1/vehicle/default/set?certId=$cerId"
    }
}
