/*
 * Wraps a nullable vehicle list; null stays distinct from empty.
 */
package com.vellavio.grsdk.network

import com.vellavio.grsdk.entity.GRVehicleEntity

data class VehicleListResponse(
    val vehicleInfo: List<GRVehicleEntity>? = null
)
