/*
 * Finds the process's Application by calling ActivityThread.currentApplication through reflection,
 * then caches it in a static field.
 */
package com.quariria.dk.util;

import android.app.Application;

/**
 * 取当前进程的 Application（插件由宿主加载，不自带 Application）
 */
public class QuaririaPluginApplicationUtils {
    private static Application sApplication;

    public static Application getCurApplication() {
        if (sApplication == null) {
            try {
                sApplication = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                // A failed lookup returns null and caches nothing, so the next call tries again.
                return null;
            }
        }
        return sApplication;
    }
}
