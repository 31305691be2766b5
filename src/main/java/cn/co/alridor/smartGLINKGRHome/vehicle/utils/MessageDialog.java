/*
 * Shows a full-width, non-cancelable single-button prompt from the dialog_prompt layout over the
 * given Activity, with text sizes scaled to the screen width reported by PtrLocalDisplay. Both
 * show methods close this helper's previous dialog and every dialog still marked as showing in
 * dialogMap, then show the new one and mark it, so after each show exactly one entry is marked
 * true. Tapping confirm calls DialogListener.confirmButton and then dismisses.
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

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.HashMap;
import java.util.Map;

public class MessageDialog implements View.OnClickListener {

    private TextView tvContent;
    private TextView tvConfirm;
    private Dialog mDialog;
    private DialogListener mListener;
    /**
     * Maps each dialog shown by this instance to true when shown; the show methods set it to false
     * when they close it.
     */
    private Map<Object, Boolean> dialogMap = new HashMap<>();

    private Activity activity;

    public MessageDialog(Activity activity) {
        this.activity = activity;
        // Initialises PtrLocalDisplay before the show methods read its SCREEN_WIDTH_DP.
        PtrLocalDisplay.init(activity);
    }


    public void showDialog(String tip, DialogListener mListener) {
        try {
            if (activityIsAlive()) {
                this.mListener = mListener;
                dismissDialog(mDialog);
                mDialog = new Dialog(activity, R.style.myDialog);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_prompt, null);
                mDialog.setContentView(view);
                // Back key and outside taps do not close the dialog; only the confirm view does.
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

                // Calling put on keys already in the HashMap does not change its structure, so
                // entries can be updated while iterating without a
                // ConcurrentModificationException.
                for (Map.Entry<Object, Boolean> entry : dialogMap.entrySet()) {
                    if (entry.getValue()) {
                        ((Dialog) entry.getKey()).dismiss();
                        dialogMap.put(entry.getKey(), false);
                    }
                }

                mDialog.show();
                dialogMap.put(mDialog, true);

                // Scale against a 375 dp width: on a 411 dp screen h is about 1.096, giving 17 sp
                // content and 19 sp confirm text after the int casts; on 360 dp it gives 15 and
                // 17.
                float h = PtrLocalDisplay.SCREEN_WIDTH_DP / 375f;

                tvContent = view.findViewById(R.id.tv_content);
                tvContent.setTextSize((int) (16 * h));
                tvConfirm =view.findViewById(R.id.tv_confirm);
                tvConfirm.setTextSize((int) (18 * h));
                tvConfirm.setOnClickListener(this);


                String tipDialog;
                if (null != tip && tip.contains("\\n")) {
                    tipDialog = tip.replace("\\n", "\n");
                } else
                    tipDialog = tip;

                // A null or empty tip still fills the dialog, using the text_dialog_default string
                // and a 确定 button.
                if (tipDialog == null || tipDialog.equals("")) {
                    tvContent.setText(activity.getResources().getString(R.string.text_dialog_default));
                    tvConfirm.setText("确定");
                    return;
                }
                // With two or more parts the first is the body and the second the button label;
                // later parts are ignored, so "Save?§OK§X" shows Save? and OK.
                String[] args = tipDialog.split("§");
                if (args.length == 1) {
                    tvContent.setText(args[0]);
                    tvConfirm.setText("确定");
                } else {
                    tvContent.setText(args[0]);
                    tvConfirm.setText(args[1]);
                }

            }
        } catch (Exception ex) {

        }
    }

    /**
     * Same as showDialog except the button always reads 知道了, so any label after '§' is dropped and
     * only the body part is shown.
     */
    public void showDialogKnow(String tip, DialogListener mListener) {
        try {
            if (activityIsAlive()) {
                this.mListener = mListener;
                dismissDialog(mDialog);
                mDialog = new Dialog(activity, R.style.myDialog);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_prompt, null);
                mDialog.setContentView(view);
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

                for (Map.Entry<Object, Boolean> entry : dialogMap.entrySet()) {
                    if (entry.getValue()) {
                        ((Dialog) entry.getKey()).dismiss();
                        dialogMap.put(entry.getKey(), false);
                    }
                }

                mDialog.show();
                dialogMap.put(mDialog, true);

                float h = PtrLocalDisplay.SCREEN_WIDTH_DP / 375f;

                tvContent = view.findViewById(R.id.tv_content);
                tvContent.setTextSize((int) (16 * h));
                tvConfirm =view.findViewById(R.id.tv_confirm);
                tvConfirm.setTextSize((int) (18 * h));
                tvConfirm.setOnClickListener(this);


                String tipDialog;
                if (null != tip && tip.contains("\\n")) {
                    tipDialog = tip.replace("\\n", "\n");
                } else
                    tipDialog = tip;

                if (tipDialog == null || tipDialog.equals("")) {
                    tvContent.setText(activity.getResources().getString(R.string.text_dialog_default));
                    tvConfirm.setText("知道了");
                    return;
                }
                String[] args = tipDialog.split("§");
                if (args.length == 1) {
                    tvContent.setText(args[0]);
                    tvConfirm.setText("知道了");
                } else {
                    tvContent.setText(args[0]);
                    tvConfirm.setText("知道了");
                }

            }
        } catch (Exception ex) {

        }
    }

    /**
     * Only the confirm view is wired here; the listener runs before the dialog is dismissed.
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
        // Does nothing for a null or already closed dialog, so repeated calls have no further
        // effect.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected boolean activityIsAlive() {
        // Show calls do nothing when this is false, that is, when the activity is null or
        // finishing.
        return activity != null && !activity.isFinishing();
    }

    public interface DialogListener {
        void confirmButton();
    }
}
