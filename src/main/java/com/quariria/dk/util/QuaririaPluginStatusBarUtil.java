/*
 * Sets the status bar colour of one Activity's window and keeps no state.
 */
package com.quariria.dk.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class QuaririaPluginStatusBarUtil {

    public static void setStatusBarColor(Activity activity, int color) {
        // The window paints the status bar colour only while this flag is set, so the flag goes on
        // first.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
