package com.renletro.reader;

import android.util.Log;

/**
 * The readers' log. Each call takes an optional tag (text, or a class for its name), the message
 * and an optional Throwable: (msg), (tag, msg), (msg, e) or (tag, msg, e). a, b, c and write are the levels debug, warn, info
 * and info under their short names.
 */
public final class Logger {
    private static final String TAG = "Reader";

    private Logger() {
    }

    private static void log(int level, Object... args) {
        String tag = TAG;
        String msg = "";
        Throwable e = null;
        int n = args.length;
        if (n > 0 && args[n - 1] instanceof Throwable) {
            e = (Throwable) args[--n];
        }
        if (n >= 2) {
            tag = args[0] instanceof Class ? ((Class<?>) args[0]).getSimpleName() : String.valueOf(args[0]);
            msg = String.valueOf(args[1]);
        } else if (n == 1) {
            msg = String.valueOf(args[0]);
        }
        Log.println(level, tag, e == null ? msg : msg + '\n' + Log.getStackTraceString(e));
    }

    public static void debug(Object... args) {
        log(Log.DEBUG, args);
    }

    public static void info(Object... args) {
        log(Log.INFO, args);
    }

    public static void warn(Object... args) {
        log(Log.WARN, args);
    }

    public static void error(Object... args) {
        log(Log.ERROR, args);
    }

    public static void logDebug(Object... args) {
        log(Log.DEBUG, args);
    }

    public static void logInfo(Object... args) {
        log(Log.INFO, args);
    }

    public static void logWarn(Object... args) {
        log(Log.WARN, args);
    }

    public static void logError(Object... args) {
        log(Log.ERROR, args);
    }

    public static void write(Object... args) {
        log(Log.INFO, args);
    }

    public static void a(Object... args) {
        log(Log.DEBUG, args);
    }

    public static void b(Object... args) {
        log(Log.WARN, args);
    }

    public static void c(Object... args) {
        log(Log.INFO, args);
    }
}
