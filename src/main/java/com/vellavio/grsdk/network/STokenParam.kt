/*
 * Client secret and id pair that STokenApi serializes as the refresh payload.
 */
package com.vellavio.grsdk.network

 data class STokenParam(val clientSecret:String,
                        val clientId:String)
