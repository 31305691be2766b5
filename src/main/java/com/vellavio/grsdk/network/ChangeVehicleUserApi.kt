/*
 * Builds the actual-user modify request, inserting the old and new relation ids into the query
 * string unchanged; the body type stays JSON.
 */
package com.vellavio.grsdk.network

import com.hjq.http.model.BodyType

class ChangeVehicleUserApi(
    private val oldRelationId: String,
    private val newRelationId: String
) : CommonGRApi {

    override fun getApi(): String {
        return "center/v1/vehicle/actualUser/modify?oldRelationId=${oldRelationId}&newRelationId=${newRelationId}"
    }

    override fun getBodyType(): BodyType {
        return super.getBodyType()
    }

}
