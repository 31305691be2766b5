package cn.co.alridor.smartGLINKGRHome.grSpecial.bean

/**
 * The member's user info (getuserinfo), kept by AppMain.saveGRUerInfo.
 */
class UserInfoData {
    var guid = ""
    var mobile = ""
}
