/*
 * Offers one shared empty instance through the companion's empty property.
 */
package com.vellavio.grsdk.network

class CommonEmptyJson {
    companion object {
        val empty = CommonEmptyJson()
    }
}
