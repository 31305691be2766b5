/*
 * Immutable set of nullable integer permission values tied to one relationId.
 */
package com.vellavio.grsdk.entity

data class GRVehiclePermissionEntity(
    val carInfo: Int?,
    val location: Int?,
    val relationId: Int?,
    val remoteControl: Int?,
    val warning: Int?
)
