/*
 * Login payload: access and refresh tokens with their timestamps, user identifiers and the vehicle
 * list.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.bean

class LoginData {
    // 生命骨干
    var accessToken = ""
    var refreshToken = ""
    var accessTokenTimestamp = ""
    var refreshTokenTimestamp = ""

    // 信息骨干
    var guid = ""
    var mobile = ""
    var vehicleInfo: MutableList<Vehicle> = mutableListOf()

}
