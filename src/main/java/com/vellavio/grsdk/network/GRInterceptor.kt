/*
 * Sends the user out of the SDK back to login at most once, because the exitSDK flag makes repeat
 * calls return early. On the UI thread it closes the SDK's personal and vehicle activities, clears
 * the tokens through syncToken, and tells the host listener to log in again.
 */
package com.vellavio.grsdk.network

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.vellavio.grsdk.GRInstance
import com.vellavio.grsdk.personal.GRPersonalActivity
import com.vellavio.grsdk.vehicle.GRVehicleActivity

fun closeSDKAndGOLogin() {
    if (GRInstance.exitSDK) {
        return
    }
    // The flag is set before posting to the UI thread, so calls that arrive while the work is
    // queued return early.
    GRInstance.exitSDK = true
    ThreadUtils.runOnUiThread {
        val orderFront = ActivityUtils.getActivityList().any { it.javaClass == GRVehicleActivity::class.java }
        val mainFront = ActivityUtils.getActivityList().any { it.javaClass == GRPersonalActivity::class.java }
        if (mainFront) {
            ActivityUtils.finishToActivity(GRPersonalActivity::class.java, true)
        }
        if (orderFront) {
            ActivityUtils.finishToActivity(GRVehicleActivity::class.java, true)
        }
        GRInstance.syncToken(null, null)
        GRInstance.grListener?.onNeedReLogin()
    }
}
