/*
 * Streams one asset file into the font folder under a chosen file name, creating the folder first;
 * an existing file of that name is overwritten.
 */
package com.renletro.al;

import android.content.Context;

import com.renletro.ae.PathConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies a font from the app's assets into the printer's font folder (PathConfig.fontDirPath). */
public final class FontInstaller {
    private FontInstaller() {
    }

    public static void copyAssetFile(Context context, String assetName, String assetDir, String fileName) throws IOException {
        File out = new File(PathConfig.fontDirPath, fileName);
        out.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(assetDir + assetName); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            // Copies 8 KB at a time until read returns -1; both streams close on leaving the try,
            // and a failure reaches the caller as IOException.
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
        }
    }
}
