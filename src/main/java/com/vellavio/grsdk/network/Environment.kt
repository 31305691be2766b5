/*
 * Holds base urls; dev reads the stubserver.port system property, or 18480 when it is unset.
 */
package com.vellavio.grsdk.network

sealed class Environment {
    object production : Environment() {
        var url = "https://www.api.example/"
    }

    object dev : Environment() {
        var url = "http://127.0.0.1:${System.getProperty("stubserver.port") ?: "18480"}/"
    }
}
