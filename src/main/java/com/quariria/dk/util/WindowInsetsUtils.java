/*
 * Registers an insets listener that sets the view's padding to the system bar sizes each time
 * insets are dispatched to it.
 */
package com.quariria.dk.util;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * 内容避开系统栏：按系统栏尺寸设置内边距
 */
public class WindowInsetsUtils {

    public static void applyWindowInsets(View view) {
        if (view == null) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Padding set earlier, for example in layout XML, is replaced rather than added to.
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // The insets go back unchanged instead of consumed, so child views can still receive
            // them.
            return insets;
        });
    }
}
