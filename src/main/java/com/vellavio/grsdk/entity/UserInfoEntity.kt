/*
 * Holds user profile and enterprise fields, all nullable strings defaulting to null, so absent
 * values stay null.
 */
package com.vellavio.grsdk.entity

data class UserInfoEntity(
    val mobile: String? = null,
    val guid: String? = null,
    val avatar: String? = null,
    val userName: String? = null,
    val gender: String? = null,
    val birthday: String? = null,
    val enterpriseName: String? = null,
    val taxpayerNum: String? = null,
    val licenseEndValid: String? = null,
)
