/*
 * Response wrapper whose data payload type is RefreshSTokenData, a single token string.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.bean

import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.base.RespWithDataGr

class RefreshSTokenResp : RespWithDataGr<RefreshSTokenData>()
