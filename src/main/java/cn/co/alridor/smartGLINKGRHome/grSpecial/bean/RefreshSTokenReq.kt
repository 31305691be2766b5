/*
 * Immutable request body carrying a client id and client secret pair.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.bean

data class RefreshSTokenReq(
    val clientId: String,
    val clientSecret:String
)
