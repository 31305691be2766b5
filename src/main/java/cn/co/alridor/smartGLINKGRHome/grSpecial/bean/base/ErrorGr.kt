package cn.co.alridor.smartGLINKGRHome.grSpecial.bean.base

import cn.co.alridor.smartGLINKGRHome.grSpecial.ConstantGr

/**
 * A failed GR member call: the answer's code (-1 when there was no answer) and the text to show.
 * centerCode is the message code looked up by DialogHint (ConstantGr.GR_ERROR for GR errors).
 */
class ErrorGr(val code: Int, msg: String?) : Exception(msg) {
    var errShowText: String = msg ?: ""
    var centerCode: String = ConstantGr.GR_ERROR
}
