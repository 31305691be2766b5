package util;

import android.util.Log;

/**
 * Log helper of the keep-alive module: the tag is the simple name of the class (or of the object's
 * class) that logs.
 */
public class DebugLog {

    private static String tag(Object owner) {
        if (owner == null) {
            return "DebugLog";
        }
        Class<?> cls = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        return cls.getSimpleName();
    }

    public static void debug(Object owner, String msg) {
        Log.d(tag(owner), String.valueOf(msg));
    }

    public static void info(Object owner, String msg) {
        Log.i(tag(owner), String.valueOf(msg));
    }

    public static void warn(Object owner, String msg) {
        Log.w(tag(owner), String.valueOf(msg));
    }
}
