/*
 * Stores GRUtil's encryption of the given JSON in param when constructed.
 */
package com.vellavio.grsdk.network

import com.vellavio.grsdk.GRUtil

open class CommonParam(paramJson: String) {
    var param: String? = GRUtil.encrypt(paramJson)
}
