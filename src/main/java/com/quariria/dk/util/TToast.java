/*
 * Shows Toast messages, short by default or long through showBG, and does nothing when the context
 * is null or the text is empty. The application context is used so a toast does not keep the
 * calling screen alive.
 */
package com.quariria.dk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 简单提示
 */
public class TToast {

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        if (context == null || QuaririaPluginTextUtils.isEmpty(msg)) {
            return;
        }
        // duration goes to Toast unchanged, so it is expected to be LENGTH_SHORT or LENGTH_LONG.
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }

    /**
     * 较长时间显示的提示
     */
    public static void showBG(Context context, String msg) {
        if (context == null || QuaririaPluginTextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }
}
