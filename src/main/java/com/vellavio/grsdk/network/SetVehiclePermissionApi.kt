/*
 * Names the vehicle permission endpoint and declares no request fields of its own.
 */
package com.vellavio.grsdk.network

class SetVehiclePermissionApi():CommonGRApi {
     override fun getApi(): String {
        return "center/v1/vehicle/permission/set"
     }
}
