/*
 * Joins the request path and type contracts; implementers send JSON bodies unless they override
 * getBodyType.
 */
package com.vellavio.grsdk.network

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

interface CommonGRApi : IRequestApi, IRequestType {
    override fun getBodyType(): BodyType = BodyType.JSON

}
