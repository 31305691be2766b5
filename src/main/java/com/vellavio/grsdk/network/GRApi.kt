/*
 * Bundles a fixed client id and client secret into an STokenParam visible within this module.
 */
package com.vellavio.grsdk.network

internal val GHSTokenParam = STokenParam(
    clientSecret = "grhome-stub-secret",
    clientId = "grhome-android"
)
