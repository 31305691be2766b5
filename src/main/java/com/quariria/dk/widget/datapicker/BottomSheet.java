/*
 * A dialog with no title that holds a given content view, docked to the bottom of the screen and
 * stretched to its full width.
 */
package com.quariria.dk.widget.datapicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 贴在屏幕底部、宽度铺满的对话框
 */
public class BottomSheet extends Dialog {

    public BottomSheet(Context context, View content) {
        super(context);
        // The title feature has to be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        Window window = getWindow();
        // If getWindow returns null, the dialog keeps its default position and size.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
