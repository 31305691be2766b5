/*
 * Holds one customer profile record, with every field nullable and defaulting to null, so a record
 * can be built from any subset of values.
 */
package com.vellavio.grsdk.network

/**
 * As a data class, equals, hashCode and copy use all fifteen properties.
 */
data class UserInfoResponse(
    val carName: String? = null,
    val customerAddress: String? = null,
    val customerAddressDetail: String? = null,
    val customerBirthday: String? = null,
    val customerName: String? = null,
    val customerNickname: String? = null,
    val customerPosition: String? = null,
    val customerProfession: String? = null,
    val customerSex: Int? = null,
    val customerTel: String? = null,
    val id: Int? = null,
    val identityCard: String? = null,
    val isChildren: Int? = null,
    val maritalStatus: Int? = null,
    val wechatImg: String? = null
)
