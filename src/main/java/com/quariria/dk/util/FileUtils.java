/*
 * Resolves the log directory from the current Application's cache folders.
 */
package com.quariria.dk.util;

import android.content.Context;

import java.io.File;

/**
 * 文件目录
 */
public class FileUtils {

    /**
     * 日志根目录：外部缓存目录，不可用时为内部缓存目录
     */
    public static File getLogDir() {
        Context context = QuaririaPluginApplicationUtils.getCurApplication();
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir gives null when shared storage is unavailable, so the internal cache
        // is used instead.
        return dir != null ? dir : context.getCacheDir();
    }
}
