/*
 * Sign-out payload holding one mutable, non-null guid String with a default value.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.bean

class SignOutData {
    var guid:String=""
}
