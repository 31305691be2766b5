/*
 * Interest item whose fields all default to null; only userInterest can be reassigned.
 */
package com.vellavio.grsdk.entity

data class HobbyEntity(
    val content: String? = null,
    val interestId: Int? = null,
    val type: Int? = null,
    var userInterest: Boolean? = null
)
