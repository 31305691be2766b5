/*
 * Builds and shows a full-width, non-cancelable dialog from the dialog_important_hint layout over
 * the given Activity, in three variants: confirm only, confirm plus cancel callback, and a
 * close-icon variant whose text may come from MessageHelp. Each show call first dismisses the
 * dialog this helper last showed, then stores the listeners and the caller's position, which
 * onClick hands back through DialogListener.confirmButton when confirm is tapped. Every variant
 * parses the tip the same way: literal backslash-n pairs become line breaks and '§' separates the
 * body from the button labels.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.lib.MessageHelp;
import cn.co.alridor.smartGLINKGRHome.util.Util;

public class ImportantHintDialog implements View.OnClickListener {

    private TextView tvContent;
    private TextView tvConfirm;
    private TextView tvCancel;
    private Dialog mDialog;
    private DialogListener mListener;
    /**
     * Set only by the four-argument showDialog and read when the cancel view is tapped.
     */
    private DialogCancelListener cancelListener;
    private Activity activity;
    /**
     * Stored by each show call and passed unchanged to confirmButton, so a shared listener
     * receives the value this dialog was opened with.
     */
    private int position;

    public ImportantHintDialog(Activity activity) {
        this.activity = activity;
    }

    //系统提示弹框
    public void showDialog(String tip, DialogListener mListener, int position) {
        // Any exception while building or filling the dialog is caught and dropped, so the caller
        // gets no signal either way.
        try {
            // Nothing is shown or stored when the activity is null or finishing.
            if (activityIsAlive()) {
                this.mListener = mListener;
                this.position = position;
                // Closes the previous dialog before the field is reassigned; otherwise it would
                // stay on screen with no reference left to dismiss it.
                dismissDialog(mDialog);
                mDialog = new Dialog(activity, R.style.myDialog);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_important_hint, null);
                mDialog.setContentView(dialogView);
                // Back key and outside taps do not close it; only the views wired to onClick do.
                mDialog.setCancelable(false);

                //调整dialog背景大小
                WindowManager m = activity.getWindowManager();
                DisplayMetrics screenDisplay = new DisplayMetrics();
                m.getDefaultDisplay().getMetrics(screenDisplay);

                Window dialogWindow = mDialog.getWindow();
                // Transparent window background, so only the layout's own drawing is visible.
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
                dialogWindow.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                // Multiplying by 1.0 keeps the full screen width, e.g. 1080 px gives a 1080 px
                // wide window.
                lp.width = (int) (screenDisplay.widthPixels * 1.0);
                dialogWindow.setAttributes(lp);

                mDialog.show();

                tvContent = dialogView.findViewById(R.id.tv_content);
                tvConfirm = dialogView.findViewById(R.id.tv_confirm);
                tvConfirm.setOnClickListener(this);
                tvCancel = dialogView.findViewById(R.id.tv_cancel);
                tvCancel.setOnClickListener(this);

                String tipDialog;
                // The pattern is a backslash followed by n, not a newline; each pair becomes a
                // real line break, so A\nB written that way shows as two lines.
                if (null != tip && tip.contains("\\n")) {
                    tipDialog = tip.replace("\\n", "\n");
                } else {
                    tipDialog = tip;
                }
                // A null or empty tip returns after the dialog is already showing, leaving the
                // layout's default texts in place.
                if (tipDialog == null || tipDialog.equals("")) {
                    return;
                }
                // '§' splits body and labels: "Delete?§Yes§No" gives content Delete?, confirm Yes,
                // cancel No; String.split drops trailing empty parts, so "Delete?§" is one part
                // and confirm falls back to 确定.
                String[] args = tipDialog.split("§");
                if (args.length == 1) {
                    tvContent.setText(args[0]);
                    tvConfirm.setText("确定");
                } else if (args.length == 2) {
                    tvContent.setText(args[0]);
                    tvConfirm.setText(args[1]);
                } else if (args.length == 3) {
                    tvContent.setText(args[0]);
                    tvConfirm.setText(args[1]);
                    tvCancel.setText(args[2]);
                }
            }
        } catch (Exception ex) {
        }
    }

    //系统提示弹框（确定，取消）
    public void showDialog(String tip, DialogListener mListener, DialogCancelListener cancelListener, int position) {
        // Same flow as the confirm-only variant, but also stores cancelListener, which onClick
        // calls when the cancel view is tapped.
        try {
            if (activityIsAlive()) {
                this.mListener = mListener;
                this.cancelListener = cancelListener;
                this.position = position;
                dismissDialog(mDialog);
                mDialog = new Dialog(activity, R.style.myDialog);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_important_hint, null);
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
                tvCancel = dialogView.findViewById(R.id.tv_cancel);
                tvCancel.setOnClickListener(this);

                String tipDialog;
                if (null != tip && tip.contains("\\n")) {
                    tipDialog = tip.replace("\\n", "\n");
                } else {
                    tipDialog = tip;
                }
                if (tipDialog == null || tipDialog.equals("")) {
                    return;
                }
                String[] args = tipDialog.split("§");
                if (args.length == 1) {
                    tvContent.setText(args[0]);
                    tvConfirm.setText("确定");
                } else if (args.length == 2) {
                    tvContent.setText(args[0]);
                    tvConfirm.setText(args[1]);
                } else if (args.length == 3) {
                    tvContent.setText(args[0]);
                    tvConfirm.setText(args[1]);
                    tvCancel.setText(args[2]);
                }
            }
        } catch (Exception ex) {
        }
    }

    //系统提示弹框
    public void showDialog(String tip, int position) {
        // Close-icon variant: it stores only position and leaves mListener and cancelListener as
        // they are, left-aligns the content with fixed padding, and narrows the confirm view with
        // 68 dp side margins.
        try {
            if (activityIsAlive()) {
                this.position = position;
                dismissDialog(mDialog);
                mDialog = new Dialog(activity, R.style.myDialog);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_important_hint, null);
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
                tvContent.setGravity(Gravity.START);
                // Arguments are start, top, end, bottom, so the padding mirrors in right-to-left
                // layouts.
                tvContent.setPaddingRelative(Util.dip2px(activity, 28), Util.dip2px(activity, 25), Util.dip2px(activity, 28), Util.dip2px(activity, 22));
                tvConfirm = dialogView.findViewById(R.id.tv_confirm);
                tvConfirm.setOnClickListener(this);
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                llp.setMarginStart(Util.dip2px(activity, 68));
                llp.setMarginEnd(Util.dip2px(activity, 68));
                tvConfirm.setLayoutParams(llp);

                tvCancel = dialogView.findViewById(R.id.tv_cancel);
                // The cancel view is hidden and the close icon shown; tapping the icon only
                // dismisses, with no callback.
                tvCancel.setVisibility(View.GONE);
                ImageView img_close = (ImageView) dialogView.findViewById(R.id.img_close);
                img_close.setVisibility(View.VISIBLE);
                img_close.setOnClickListener(this);

                // A non-empty text from MessageHelp for this key replaces the caller's tip, so the
                // tip argument is used only when that lookup gives null or empty.
                String errorCodeMessageString = MessageHelp.getMsgContent("1G1014");
                if (errorCodeMessageString != null && !"".equals(errorCodeMessageString))
                    tip = errorCodeMessageString;

                String tipDialog;
                if (null != tip && tip.contains("\\n")) {
                    tipDialog = tip.replace("\\n", "\n");
                } else {
                    tipDialog = tip;
                }
                if (tipDialog == null || tipDialog.equals("")) {
                    return;
                }
                // Only the one- and two-part forms set text; with the cancel view hidden there is
                // no third label to fill.
                String[] args = tipDialog.split("§");
                if (args.length == 1) {
                    tvContent.setText(args[0]);
                    tvConfirm.setText("确定");
                } else if (args.length == 2) {
                    tvContent.setText(args[0]);
                    tvConfirm.setText(args[1]);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Dispatches by view id: confirm reports the stored position to mListener, cancel calls
     * cancelListener, the close icon only dismisses; listeners run before the dialog is dismissed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (null != mListener) {
                    mListener.confirmButton(position);
                }
                dismissDialog(mDialog);
                break;
            case R.id.tv_cancel:
                if (null != cancelListener) {
                    cancelListener.cancelButton();
                }
                dismissDialog(mDialog);
                break;
            case R.id.img_close:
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
        // Does nothing when the dialog is null or not showing, so
        // repeated calls have no further effect.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Guard shared by the show methods; isFinishing turns true once finish() has been called.
     */
    protected boolean activityIsAlive() {
        return activity != null && !activity.isFinishing();
    }

    public interface DialogListener {
        void confirmButton(int original);
    }

    public interface DialogCancelListener {
        void cancelButton();
    }
}
