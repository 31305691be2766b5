/*
 * Exposes the SDK version as one public static string field.
 */
package com.quariria.key.components.implementation.common;

public final class VersionConfig {

    /**
     * SDK version string.
     */
    public static String version = "001012000";
}
