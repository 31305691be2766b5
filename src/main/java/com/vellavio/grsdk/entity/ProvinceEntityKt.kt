/*
 * Flattens province data into parallel name lists; null names become empty strings.
 */
@file:JvmName("ProvinceEntityKt")

package com.vellavio.grsdk.entity

fun ProvinceCityEntity.toProvinceNameLists(): List<String> {
    return this.provinces?.map {
        it.name ?: ""
    } ?: emptyList()
}

/**
 * The outer index matches toProvinceNameLists, with one inner list per province.
 */
fun ProvinceCityEntity.toCityNameLists(): List<List<String>> {
    return this.provinces?.map {
        it.cities?.map {city -> city.name?: "" }?: emptyList()
    } ?: emptyList()
}
