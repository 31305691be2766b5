/*
 * Pairs an IP string with its location result; both may be absent.
 */
package com.vellavio.grsdk.entity

data class BehaviorResEntity(
    val ip: String?,
    val result: BehaviorCityResult?
)
