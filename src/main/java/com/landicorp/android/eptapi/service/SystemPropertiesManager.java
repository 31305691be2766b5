/*
 * Reads an Android system property by reflection on the hidden android.os.SystemProperties class.
 */
package com.landicorp.android.eptapi.service;

import java.lang.reflect.Method;

/**
 * Reads the terminal's system properties (android.os.SystemProperties).
 */
public final class SystemPropertiesManager {
    private SystemPropertiesManager() {
    }

    public static String getProperty(String key, String defaultValue) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (ReflectiveOperationException e) {
            return defaultValue;
        }
    }
}
