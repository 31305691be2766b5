/*
 * Targets the behavior save path; its body type defers to CommonGRApi, so requests send JSON.
 */
package com.vellavio.grsdk.network

import com.hjq.http.model.BodyType

class BehaviorSaveApi : CommonGRApi {
    override fun getApi(): String {
        return "center/v1/user/behavior/save"
    }

    override fun getBodyType(): BodyType {
        return super.getBodyType()
    }
}
