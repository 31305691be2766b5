package com.renletro.ae;

import android.os.Environment;

/** Where the print bridge keeps its files: the bitmaps it prints and the fonts it installs. */
public final class PathConfig {
    public static final String rootPath = Environment.getExternalStorageDirectory().getPath() + "/tormerix/";
    /** Folder of the fonts among the app's assets. */
    public static final String assetRootPath = "";
    public static final String fontDirPath = rootPath + "fonts/";

    private PathConfig() {
    }
}
