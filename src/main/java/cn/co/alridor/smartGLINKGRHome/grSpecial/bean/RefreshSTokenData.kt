/*
 * Holds a refreshed system token as one mutable, non-null String property.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.bean

data class RefreshSTokenData(
    var systemToken: String
)
