/*
 * Callbacks a host app registers through GRInstance.setGRSDKListener for token, profile, phone,
 * vehicle and re-login events.
 */
package com.vellavio.grsdk

import com.vellavio.grsdk.entity.GRVehicle

interface GRSDKListener {

    fun onTokenChange(aToken: String?)

    fun onPersonalInfoChange(nickName: String?, avatarUrl: String?)

    fun onNeedReLogin()

    fun onBindPhoneChange(phone: String?)

    fun onMainVehicleChange(vehicle: GRVehicle?)
}
