package com.vellavio.grsdk.entity

/**
 * Top-level wrapper. list defaults to null, not an empty list.
 */
data class CarVersionEntity(
    val list: List<CarVersion>? = null
)
