/*
 * Sends tagged log lines to the app's LogUtils through reflection. info and error drop null
 * messages while warn passes them on, and the static enabled flag gates all three.
 */
package com.quariria.key.components.dependence.ble.util;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

public final class BleLogger {

    private static boolean enabled = true;
    private static String tag = "";

    // Forwards to the app's LogUtils by reflection
    private static void log(int logType, String tag, String message) {
        // A null or empty message is replaced by an empty string before forwarding.
        if (TextUtils.isEmpty(message)) {
            message = "";
        }

        // Concatenation turns a null tag into the text "null" rather than passing null on.
        tag = "" + tag;
        String logMethodName = "";
        switch (logType) {
            case Log.INFO:
                logMethodName = "";
                break;
            case Log.WARN:
                break;
            case Log.ERROR:
                logMethodName = "";
                break;
        }

        try {
            Class<?> logClazz =
                    Class.forName("com.quariria.key.components.implementation.log.LogUtils");
            // The method is looked up on every call as a declared method taking (Object, String);
            // setAccessible allows a non-public one, and the class passed as receiver is ignored
            // for a static method.
            Method method = logClazz.getDeclaredMethod(logMethodName, Object.class, String.class);
            method.setAccessible(true);
            method.invoke(logClazz, tag, message);
        } catch (Exception e) {
            // Reflection failures go to android.util.Log instead of reaching the caller.
            Log.e(tag, "Exception throw in BleLog :" + e.toString());
        }
    }

    public static void info(String message) {
        if (enabled && (message != null)) {
            log(Log.INFO, tag, message);
        }
    }

    public static void warn(String warning) {
        if (enabled) {
            log(Log.WARN, tag, warning);
        }
    }

    public static void error(String message) {
        if (enabled && (message != null)) {
            log(Log.ERROR, tag, message);
        }
    }
}
