/*
 * New access token and its timestamp, both kept as strings.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.bean

data class RefreshATokenData(
    var accessToken: String,
    var accessTokenTimestamp: String
)
