/*
 * Response wrapper whose data payload is a plain String rather than an object.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.bean

import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.base.RespWithDataGr

class VerifyCodeResp : RespWithDataGr<String>()
