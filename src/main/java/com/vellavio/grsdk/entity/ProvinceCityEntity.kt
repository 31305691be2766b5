/*
 * Wraps a nullable province list; null means no provinces were supplied.
 */
package com.vellavio.grsdk.entity

data class ProvinceCityEntity (
	val provinces: List<ProvinceEntity>? = null
)
