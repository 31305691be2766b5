/*
 * Password-change response whose data payload is a String.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.bean

import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.base.RespWithDataGr

class ChangePwdResp: RespWithDataGr<String>()
