package com.quariria.key.util;

import android.content.Context;

import com.quariria.key.components.implementation.log.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a text file from the host's assets.
 */
public class AssetReader {

    /**
     * @return the file's text (UTF-8), or "" when the asset can't be read
     */
    public static String read(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.e("AssetReader", "read asset fail: " + fileName);
            return "";
        }
    }
}
