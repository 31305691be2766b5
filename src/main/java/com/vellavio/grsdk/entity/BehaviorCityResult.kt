/*
 * Location lookup split into nation, province, city and district, each of which may be null.
 */
package com.vellavio.grsdk.entity

data class BehaviorCityResult(
    val nation: String?,
    val province: String?,
    val city: String?,
    val district: String?
)
