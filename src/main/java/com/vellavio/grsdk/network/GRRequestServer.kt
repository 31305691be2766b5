/*
 * Gives the HTTP framework its host: the production URL when the flag is true, the dev URL
 * otherwise.
 */
package com.vellavio.grsdk.network

import com.hjq.http.config.IRequestServer

class GRRequestServer(private val production: Boolean) : IRequestServer {
    override fun getHost(): String {
        return if (production) Environment.production.url else Environment.dev.url
    }
}
