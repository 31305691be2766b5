/*
 * Holds the systemToken from a token reply, which is null when not given.
 */
package com.vellavio.grsdk.network

data class SystemTokenResponse(val systemToken: String? = null)
