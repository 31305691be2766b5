/*
 * Builds loading dialogs. Each factory call makes a new non-cancelable dialog, centered with no
 * background dim, shows it and returns it for the caller to dismiss.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import cn.co.alridor.smartGLINKGRHome.R;

public class CustomProgress extends Dialog{

    /**
     * The show methods do not store their dialogs here. Each call returns its own dialog, which
     * stays up until dismissed through that reference.
     */
    private static CustomProgress dialog;
    public CustomProgress(Context context) {
        super(context);
    }

    public CustomProgress(Context context, int theme) {
        super(context, theme);
    }

    public static CustomProgress show(Context context) {
        CustomProgress dialog = new CustomProgress(context, R.style.Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.layout_loading);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Gravity is set on the window's attribute object, and setAttributes then applies it to
        // the window together with the zero dim amount.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }
    /**
     * Same setup as show, but with the user-profile loading layout.
     */
    public static CustomProgress showUserProfile(Context context){
        CustomProgress dialog = new CustomProgress(context, R.style.Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.layout_user_profile_loading);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }
}
