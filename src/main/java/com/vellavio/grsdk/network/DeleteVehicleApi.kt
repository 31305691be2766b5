/*
 * Builds the vehicle delete request with relationId in the query string; body type remains
 * CommonGRApi's JSON.
 */
package com.vellavio.grsdk.network

import com.hjq.http.model.BodyType

class DeleteVehicleApi(private val relationId: String) : CommonGRApi {

    override fun getApi(): String {
        return "center/v1/vehicle/del?relationId=${relationId}"
    }

    override fun getBodyType(): BodyType {
        return super.getBodyType()
    }

}
