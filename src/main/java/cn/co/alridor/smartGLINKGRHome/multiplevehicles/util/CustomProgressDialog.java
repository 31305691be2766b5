/*
 * A ProgressDialog that starts non-cancelable and lets a caller hook the back key through an
 * OnBackPressed callback.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.util;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog extends ProgressDialog {
    private OnBackPressed onBackPressed;

    public CustomProgressDialog(Context context) {
        super(context);
        setCancelable(false);//默认无法取消
        setCanceledOnTouchOutside(false);//默认无法点击背景
    }

    @Override
    public void onBackPressed() {
        // The callback runs before the default handling, which dismisses the dialog only if it is
        // cancelable.
        if(onBackPressed!=null)
            onBackPressed.back();
        super.onBackPressed();
    }

    public interface OnBackPressed{
        void back();
    }

    public void setOnBackPassed(OnBackPressed onBackPressed) {
        this.onBackPressed = onBackPressed;
    }
}
