/*
 * Carries password-change fields; verifyModel defaults to "01" when not given.
 */
package com.vellavio.grsdk.network

data class ChangePswParam(
    var mobile: String,
    var verifyModel: String = "01",
    var verifyCode: String,
    var newPassword: String,
    var confirmPassword: String
)
