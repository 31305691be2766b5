/*
 * Holds five nullable strings with no defaults, so every argument must be passed, though null is
 * allowed.
 */
package com.vellavio.grsdk.entity

data class GRDrivingLicenseEntity(
    val idCard: String?,
    val idCardName: String?,
    val imageUrl: String?,
    val validDate: String?,
    val validEndDate: String?,
)
