/*
 * A single instance installs itself as the default uncaught-exception handler. It logs each crash,
 * then passes it on to whichever handler was installed before it.
 */
package com.quariria.dk.util;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常：记录后交给原处理器
 */
public class QuaririaPluginCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "DkCrashHandler";
    private static final QuaririaPluginCrashHandler INSTANCE = new QuaririaPluginCrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static QuaririaPluginCrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // This check stops a second init from saving this handler as its own predecessor.
        // Otherwise uncaughtException would call itself without end.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e(TAG, "uncaught exception in " + t.getName(), e);
        // With no earlier handler the exception is only logged, and nothing here ends the process.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
