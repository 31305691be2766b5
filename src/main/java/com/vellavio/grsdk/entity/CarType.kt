package com.vellavio.grsdk.entity

/**
 * One car type with an optional numeric id and name, both defaulting to null.
 */
data class CarType(
    val carTypeId: Int? = null,
    val name: String? = null
)
