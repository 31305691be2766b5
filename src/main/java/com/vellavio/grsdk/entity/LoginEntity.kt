/*
 * Holds the access token, refresh token and guid returned together.
 */
package com.vellavio.grsdk.entity

data class LoginEntity(
    val accessToken: String,
    val refreshToken: String,
    val guid: String
)
