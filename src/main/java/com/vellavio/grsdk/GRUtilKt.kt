/*
 * Logs its arguments through LogUtils.i only while GRUtil.openLog is true.
 */
@file:JvmName("GRUtilKt")

package com.vellavio.grsdk

import com.blankj.utilcode.util.LogUtils

fun GRLog(vararg contents: Any?) {
    if (GRUtil.openLog) {
        LogUtils.i(contents)
    }
}
