/*
 * Password-change request body; @JvmOverloads lets Java callers omit some empty-defaulted
 * verification fields.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.bean

data class ChangePwdReq @JvmOverloads constructor(
    val mobile: String,
    var verifyModel: String = "",
    var verifyCode: String = "",
    var oldPassword: String = "",
    val newPassword: String,
    val confirmPassword: String
)
