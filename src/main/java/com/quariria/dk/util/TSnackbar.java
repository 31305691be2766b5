package com.quariria.dk.util;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Short messages of the key screens, shown at the bottom of the given view's window.
 */
public class TSnackbar {

    public static void show(View view, String msg) {
        make(view, msg, Snackbar.LENGTH_SHORT);
    }

    public static void showLong(View view, String msg) {
        make(view, msg, Snackbar.LENGTH_LONG);
    }

    private static void make(View view, String msg, int duration) {
        if (view == null || QuaririaPluginTextUtils.isEmpty(msg)) {
            return;
        }
        Snackbar.make(view, msg, duration).show();
    }
}
