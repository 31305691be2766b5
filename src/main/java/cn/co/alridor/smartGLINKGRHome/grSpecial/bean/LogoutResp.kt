/*
 * Logout response whose data payload is a LogoutData.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.bean

import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.base.RespWithDataGr

class LogoutResp: RespWithDataGr<LogoutData>()
