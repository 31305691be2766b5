/*
 * Holds an optional city name, which is null when the argument is omitted.
 */
package com.vellavio.grsdk.entity

data class CityEntity(
    val name: String? = null,
)
