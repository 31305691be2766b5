package com.renletro.al;

import android.graphics.Bitmap;

import com.renletro.ae.PathConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves a bitmap the printer prints into the bridge's folder (PathConfig.rootPath), as PNG data. */
public class BitmapFileSaver {
    public static boolean save(Bitmap bitmap, String name) {
        File file = new File(PathConfig.rootPath, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
