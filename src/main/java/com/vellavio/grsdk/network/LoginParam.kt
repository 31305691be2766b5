/*
 * Holds the fields of a login request; verifyCode and password may be null.
 */
package com.vellavio.grsdk.network

data class LoginParam(
    var mobile: String,
    var verifyCode: String?,
    var password: String?,
    var loginModel: String,
    var deviceId: String
)
