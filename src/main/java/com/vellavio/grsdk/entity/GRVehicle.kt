/*
 * Holds one vehicle record as nullable strings and integers, none of which has a default.
 */
package com.vellavio.grsdk.entity

import java.io.Serializable

/**
 * Implementing java.io.Serializable lets Java serialization write instances, which works only
 * while every field type is itself serializable.
 */
data class GRVehicle(
    val vin: String?,
    val connect: Int?,
    val authorizationRelationship: Int?,
    val numberPlate: String?,
    val defaultVehicle: Int?,
    val frameDivision: String?,
    val frameNo: String?,
    val carNameCd: String?,
    val carName: String?,
    val dpccartyp: String?,
    val dcmserial: String?,
    val rules: String?,
    val ownersId: String?,
    val enterpriseId: String?
): Serializable
