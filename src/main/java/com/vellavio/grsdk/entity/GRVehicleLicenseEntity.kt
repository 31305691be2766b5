/*
 * Immutable record of vehicle license details such as plate, engine number, VIN and dates, all
 * held as nullable strings.
 */
package com.vellavio.grsdk.entity

data class GRVehicleLicenseEntity(
    val carPlate: String?,
    val carType: String?,
    val engineNumber: String?,
    val imageUrl: String?,
    val issueDate: String?,
    val modeNumber: String?,
    val name: String?,
    val registerDate: String?,
    val vinCode: String?)
