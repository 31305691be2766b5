/*
 * Verification code request; @JvmOverloads lets Java callers omit length (6) and validTime (300).
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.bean

data class VerifyCodeReq @JvmOverloads constructor(
    val mobile: String,
    val type: String,
    val length: Int = 6,
    val validTime: Int = 300
)
