/*
 * Extends the platform Dialog. Whenever its window gains focus while the decor view has zero width
 * or height, it requests a new layout pass and writes a debug log entry.
 */
package com.quariria.dk.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quariria.dk.log.DkLogUtils;

public class DKPCustomDialog extends Dialog {
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        final Window window=this.getWindow();
        // Only gaining focus is handled; losing focus leaves the layout alone.
        if (hasFocus && window!=null){
            View rootView = window.getDecorView();
            // A zero size in either dimension counts as a failed layout. requestLayout only
            // schedules a pass, so the size is not fixed by the time the log line runs.
            if (rootView.getHeight()==0 || rootView.getWidth()==0){
                rootView.requestLayout();
                DkLogUtils.d(DKPCustomDialog.class,"布局异常，重新布局");
            }
        }
    }

    public DKPCustomDialog(@NonNull Context context) {
        super(context);
    }

    public DKPCustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DKPCustomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


}
