/*
 * Supplies the vehicle correlation invite path as this CommonGRApi's endpoint.
 */
package com.vellavio.grsdk.network

class InviteUserApi : CommonGRApi {
    override fun getApi(): String = "center/v1/vehicle/correlation/invite"
}
