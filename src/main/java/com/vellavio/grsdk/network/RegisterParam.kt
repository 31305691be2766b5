/*
 * Holds the registration fields; all four are non-null strings, including the confirmation
 * password.
 */
package com.vellavio.grsdk.network

data class RegisterParam(
    var mobile: String,
    var verifyCode: String,
    var password: String,
    var confirmPassword: String
)
