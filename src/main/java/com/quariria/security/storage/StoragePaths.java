/*
 * Resolves a directory for stored files. It prefers a quariria subfolder of the app's files
 * directory, creating it if needed, and falls back to the cache directory path when the folder
 * cannot be created.
 */
package com.quariria.security.storage;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public final class StoragePaths {

    public static String getStorageDirectory(final Context context) {

        String path = getQuaririaFilesPath(context);

        File file = new File(path);

        if (!file.exists()) {
            if (!file.mkdirs()) {
                path = context.getCacheDir().getPath();
                if (!TextUtils.isEmpty(path)) {
                    return path;
                } else {
                    return context.getCacheDir().getPath();
                }
            }
        }
        return file.getAbsolutePath();
    }

    private static String getQuaririaFilesPath(final Context context) {
        String path = "";

        // The path stays empty when the files directory is unavailable.
        if (context.getFilesDir() != null) {

            path = context.getFilesDir().getAbsolutePath() + "/quariria/";
        }
        return path;
    }

}
