/*
 * One province name with its nullable list of nested city entries.
 */
package com.vellavio.grsdk.entity

data class ProvinceEntity (
	val name: String? = null,
	val cities: List<CityEntity>? = null
)
