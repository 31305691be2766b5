package com.vellavio.grsdk.network

/**
 * 用户行为公共字段
 */
object BehaviorCommon {
    /** 终端类型 */
    var deviceType: String? = null

    /** 设备型号 */
    var deviceModel: String? = null

    /** 访问IP */
    var visitIp: String? = null

    /** 国家 */
    var country: String? = null

    /** 地区 */
    var region: String? = null

    /** 城市 */
    var city: String? = null
}
