package cn.co.alridor.smartGLINKGRHome.discern;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps a downloaded picture (the login background) in the app's files under a key, as PNG.
 */
public class StreamUtil {

    private static File file(Context context, String key) {
        return new File(context.getFilesDir(), key + ".png");
    }

    public static void saveBitmap(Context context, Bitmap bitmap, String key) {
        try (FileOutputStream out = new FileOutputStream(file(context, key))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The stored picture, or null when none is stored. */
    public static Bitmap getBitmap(Context context, String key) {
        File f = file(context, key);
        return f.exists() ? BitmapFactory.decodeFile(f.getPath()) : null;
    }
}
