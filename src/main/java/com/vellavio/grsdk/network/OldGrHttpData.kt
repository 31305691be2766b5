package com.vellavio.grsdk.network

/**
 * 描述 old
 */
class OldGrHttpData<T>(
    val data: T? = null,
    val message: String? = null,
    val status: Int? = null,
)
