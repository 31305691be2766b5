/*
 * Business-level failure that can carry the decoded HttpData reply.
 */
package com.vellavio.grsdk.network

import com.hjq.http.exception.HttpException

class ResultException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null, var data: HttpData<*>? = null) :
    HttpException(message, cause)
