/*
 * Logout payload holding only a guid, empty by default.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.bean

class LogoutData{
    var guid: String = ""
}
