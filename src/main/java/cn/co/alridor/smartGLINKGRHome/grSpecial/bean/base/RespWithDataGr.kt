package cn.co.alridor.smartGLINKGRHome.grSpecial.bean.base

/**
 * The GR member API's answer once GrJsonInterceptor has decrypted it: {code, msg, data}.
 * Code 200 is success; 4001 and 4004 are expired tokens (see ConstantGr.ErrorCode).
 */
open class RespWithDataGr<T> {
    var code: Int? = null
    var msg: String? = null
    var data: T? = null
}
