/*
 * Names the add-vehicle endpoint and declares no request fields of its own.
 */
package com.vellavio.grsdk.network

class SubmitVehicleInfoApi : CommonGRApi {
    override fun getApi(): String {
        return "center/v1/vehicle/add"
    }
}
