/*
 * Narrows CommonGRApi so upload requests send form bodies instead of JSON.
 */
package com.vellavio.grsdk.network

import com.hjq.http.model.BodyType

interface CommonUploadApi : CommonGRApi {
    override fun getBodyType(): BodyType = BodyType.FORM

}
