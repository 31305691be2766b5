/*
 * Login request body; every field is required and read-only.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.bean

data class LoginReq(
    val mobile: String,
    val loginModel: String,
    val password: String,
    val verifyCode: String,
    val deviceId: String
)
