package cn.co.alridor.smartGLINKGRHome.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.co.alridor.smartGLINKGRHome.AppMain;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 画面用ユーティリティ: unit conversion, screen width, bundled asset texts.
 */
public class Util {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getWindowWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Reads a bundled text from assets (UTF-8). A missing file gives "".
     */
    public static String readAssetText(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * The connect-privacy status is fetched until the statement has been shown in this process
     * (AppMain.isShowConnectPrivary, reset by each login screen).
     */
    public static boolean isGetConnectPrivacy() {
        return !AppMain.getInstance().isShowConnectPrivary;
    }
}
