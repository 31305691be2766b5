package com.vellavio.grsdk.network

/**
 * 描述 注册登录响应
 */
data class RegisterLoginResponse(
    val accessToken: String?=null,
    val refreshToken: String?=null,
    val accessTokenTimestamp: String?=null,
    val refreshTokenTimestamp: String?=null,
    val guid: String?=null
)
