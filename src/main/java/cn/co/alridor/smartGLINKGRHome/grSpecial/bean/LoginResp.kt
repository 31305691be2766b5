/*
 * Login response whose data payload is a LoginData.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.bean

import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.base.RespWithDataGr

class LoginResp: RespWithDataGr<LoginData>()
