/*
 * Shows a full-width, non-cancelable dialog from the dialog_prompt layout with a tip and one
 * confirm button, over an Activity that is not finishing. Each showDialog call dismisses the
 * dialog this helper showed before, replaces the stored listener and shows the new one; tapping
 * confirm calls confirmButton and then dismisses.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.R;

public class PromptDialog implements View.OnClickListener {

    private TextView tvContent;
    private TextView tvConfirm;
    private Dialog mDialog;
    private DialogListener mListener;

    private Activity activity;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }


    public void showDialog(String tip, DialogListener mListener) {
        try {
            if (activityIsAlive()) {
                this.mListener = mListener;
                // Without closing it first, the earlier dialog would stay up after mDialog is
                // reassigned.
                dismissDialog(mDialog);
                mDialog = new Dialog(activity, R.style.myDialog);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_prompt, null);
                mDialog.setContentView(dialogView);
                mDialog.setCancelable(false);

                //调整dialog背景大小
                WindowManager m = activity.getWindowManager();
                DisplayMetrics screenDisplay = new DisplayMetrics();
                m.getDefaultDisplay().getMetrics(screenDisplay);

                Window dialogWindow = mDialog.getWindow();
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
                dialogWindow.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                lp.width = (int) (screenDisplay.widthPixels * 1.0);
                dialogWindow.setAttributes(lp);

                mDialog.show();

                tvContent = dialogView.findViewById(R.id.tv_content);
                tvConfirm = dialogView.findViewById(R.id.tv_confirm);
                tvConfirm.setOnClickListener(this);

                // The tip is set as given, with no '§' splitting or backslash-n conversion, so the
                // button keeps the layout's own label.
                tvContent.setText(tip);

            }
        } catch (Exception ex) {

        }
    }

    /**
     * The listener runs while the dialog is still showing; dismissal follows it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (null != mListener) {
                    mListener.confirmButton();
                }
                dismissDialog(mDialog);
                break;
            default:
                break;
        }
    }

    public void dismiss() {
        dismissDialog(mDialog);
    }

    // Dismiss
    public void dismissDialog(Dialog dialog) {
        // Does nothing when no dialog is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Show calls do nothing when this is false, that is, when the activity is null or finishing.
     */
    protected boolean activityIsAlive() {
        return activity != null && !activity.isFinishing();
    }

    public interface DialogListener {
        void confirmButton();
    }
}
