/*
 * Shared codes for the GR features: error numbers, server return texts, login, verification and
 * password-change mode values, and a base-URL name.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial

object ConstantGr{
    // 自定义
    const val GR_ERROR: String = "GRERROR"

    // 系统错误
    object ErrorCode{
        const val A_TOKEN_INVALID = 4001    // A头无效
        const val S_TOKEN_INVALID = 4004    // S头无效
    }

    // 返回码
    object CenterText{
        const val CHANGE_PWD_SUCCESS = "075000"
        const val SIGN_OUT_STILL_HAVE_VEHICLE = "1GR001"
    }

    /**
     * Values repeat across groups, for example "02" is both a login mode and a verification-code
     * type, so a value means something only with its group.
     */
    const val LOGIN_MODEL_VF_CODE = "02"
    const val LOGIN_MODEL_PWD = "01"

    const val VFCODE_TYPE_REGISTER = "01"
    const val VFCODE_TYPE_LOGIN = "02"
    const val VFCODE_TYPE_CHANGE_PWD = "03"

    const val CHANGE_PWD_TYPE_VF_CODE = "01"
    const val CHANGE_PWD_TYPE_OLD_PWD = "02"

    const val GR_BASE_URL = "GRBaseUrl"

}
