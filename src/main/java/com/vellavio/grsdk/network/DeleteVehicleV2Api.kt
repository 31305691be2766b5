/*
 * Targets the v2 vehicle delete path with no query parameters; body type remains JSON.
 */
package com.vellavio.grsdk.network

import com.hjq.http.model.BodyType

class DeleteVehicleV2Api : CommonGRApi {

    override fun getApi(): String {
        return "center/v2/vehicle/del"
    }

    override fun getBodyType(): BodyType {
        return super.getBodyType()
    }

}
