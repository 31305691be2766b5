package com.vellavio.grsdk.entity

/**
 * A car series under a brand id with its name and its optional list of car types.
 */
data class CarVersion(
    val brandId: Int? = null,
    val name: String? = null,
    val list: List<CarType>? = null
)
