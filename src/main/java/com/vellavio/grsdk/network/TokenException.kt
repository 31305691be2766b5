/*
 * HttpException subtype for token errors, with an optional message and cause.
 */
package com.vellavio.grsdk.network

import com.hjq.http.exception.HttpException

class TokenException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) :
    HttpException(message, cause)
