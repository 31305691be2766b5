/*
 * Builds and shows modal Android dialogs for an Activity: each public show method passes a
 * DialogViewListener whose showView inflates a layout, fills its texts and wires its buttons, and
 * a base method creates the LoadDialog with a style, sets that view, places the window and shows
 * it. Texts usually come from a message code looked up in MessageHelp or EconnectMessageHelp and
 * split on "§" into a body and button labels, with a default string when the lookup is empty. Many
 * view builders dim the host window to alpha 0.5, and the bases that attach DialogDismissListener
 * set it back to 1 on dismiss. Static fields keep the latest login-progress and permission dialogs
 * and a guard flag for the Bluetooth notice. The agreement dialogs are instance methods whose
 * clickable spans share isToWeb, skipType and dialogHelp with requestAgreements.
 */
package cn.co.alridor.smartGLINKGRHome.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.lib.EconnectMessageHelp;
import cn.co.alridor.smartGLINKGRHome.lib.MessageHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.LoginSplashAgreementsActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvDialogHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.GetExplainInfoBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.HttpRequest;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.RetrofitManager;

import org.piwik.sdk.Tracker;
import org.piwik.sdk.extra.TrackHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogHint {

    /**
     * Guard for showBlueToothNoticeDialog, shared by the whole process. It is set when the notice
     * view is built and cleared only by the notice's button, so while it is true every further
     * call returns without showing anything.
     */
    private static boolean isShowBluetoothNotice;
    /**
     * Loading indicator shown by an agreement span just before requestAgreements runs. Both
     * response callbacks dismiss it and set it to null, so it is non-null only while a request is
     * in flight.
     */
    private MvDialogHelp dialogHelp;
    /**
     * Holds only the dialog from the most recent showDialogNotCancelableForPermission call. Each call
     * overwrites it, even while an earlier one is still on screen.
     */
    private static LoadDialog permissionDialog;
    /**
     * The most recent dialog from showLoginProgressDialog. A second call replaces the reference,
     * so dismissLoginProgressDialog can only reach the newest one.
     */
    private static LoadDialog loginLoad;

    /**
     * Chooses what an agreement link does when tapped: true opens LoginSplashAgreementsActivity
     * with a web agreement type, false fetches the HTML first. It is written by the agreement
     * dialog methods and read later, at click time, by the span classes.
     */
    private boolean isToWeb;
    /**
     * AgreementType value that a span sets just before calling requestAgreements. onResponse reads
     * the field when the reply arrives rather than capturing it, so a second tap before the first
     * reply changes the type sent with the first result.
     */
    private String skipType;

    /**
     * One-shot button callback used by almost every dialog here. It runs in the button's click
     * handler, either before or after dialog.dismiss() depending on the method, and it may be null
     * everywhere it is passed.
     */
    public interface OnClickOKListener {
        void onClickOK();
    }

    /**
     * 点击左右按钮监听
     */
    public interface EConnectOnClickListener {
        void onConfirm(); //点击确认

        void onCancel(); //点击取消

    }

    /**
     * Lets a base method build a dialog whose content depends on the dialog itself: the base
     * creates the LoadDialog first and hands it in, so the button handlers in the returned view
     * can call dismiss or setCancelable on it.
     */
    public interface DialogViewListener {
        /**
         * Called exactly once per dialog, before show(). The returned view becomes the dialog
         * content.
         */
        View showView(LoadDialog dialog);
    }

    /**
     * Writes text to the debug log in chunks of at most 4000 characters. A 9000-character text
     * logs the ranges 0–4000, 4000–8000 and 8000–9000, each chunk trimmed again before logging.
     * Text that is empty after trimming logs nothing, and a null text throws at trim().
     */
    public static void show(String text) {
        text = text.trim();
        int offset = 4000;
        final int textLength = text.length();
        int start = 0;
        while (start < textLength) {
            int end = start + offset;
            // When fewer than offset characters remain, substring(start) takes the rest, so the
            // final chunk can be shorter without going past the end.
            String substring = text.length() <= end ? text.substring(start) : text.substring(start, end);
            Log.i("qidizi_debug", substring.trim());
            // start jumps by a whole chunk even on the last pass, so it ends at or past textLength
            // and the loop stops.
            start = end;
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    //提示框
    ///////////////////////////////////////////////////////////////////////////

    //呼出对话框
    public static void showOperatorServicesCall(Context context, String title, String info, int DpY, OnClickOKListener listener, OnClickOKListener cancelListener) {
        // The "是" button runs listener and the "否" button runs cancelListener; each is optional. The
        // parent window is dimmed to 0.5 and restored by DialogDismissListener on dismiss.
        showDialog(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                Window window = ((Activity) context).getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 0.5f;
                window.setAttributes(params);

                View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_callphone, null);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.dialog_title);
                TextView tv_dialog_title_info = (TextView) view.findViewById(R.id.dialog_info);
                TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.dialog_confirm);
                TextView tv_dialog_cancal = (TextView) view.findViewById(R.id.dialog_cancal);
                tv_dialog_title.setText(title);
                tv_dialog_title_info.setText(info);
                // These fixed labels replace whatever text the layout gives the two buttons.
                tv_dialog_confirm.setText("是");
                tv_dialog_cancal.setText("否");
                tv_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelListener != null) {
                            cancelListener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });

                tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });
                return view;
            }
        }, DpY);
    }

    /**
     * Only the confirm button runs listener; the cancel button just dismisses. When cancel is
     * null, both the cancel button and the line that separates the buttons are hidden, which
     * leaves a one-button dialog.
     */
    public static void showCustomService(Context context, String title, final String confirm, final String cancel, int DpY, OnClickOKListener listener) {
        showDialog(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                Window window = ((Activity) context).getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 0.5f;
                window.setAttributes(params);


                View view = LayoutInflater.from(context).inflate(R.layout.layout_oeder_dialog, null);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.dialog_title);
                View dialog_line = view.findViewById(R.id.line);
                TextView tv_dialog_title_info = (TextView) view.findViewById(R.id.dialog_info);
                TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.dialog_confirm);
                TextView tv_dialog_cancal = (TextView) view.findViewById(R.id.dialog_cancal);
                // Concatenating with "" turns a null title into the text "null" rather than
                // passing null to setText.
                tv_dialog_title.setText("" + title);
                tv_dialog_confirm.setText(confirm);

                // setCancelable is called here, inside showView, because showDialog itself leaves
                // the dialog cancelable. This runs before show(), so the back key cannot close the
                // dialog.
                dialog.setCancelable(false);
                tv_dialog_title_info.setVisibility(View.GONE);
                // Only null hides the cancel button. An empty string still shows it, with no text.
                if (cancel != null) {
                    tv_dialog_cancal.setText(cancel);
                    tv_dialog_cancal.setVisibility(View.VISIBLE);
                    dialog_line.setVisibility(View.VISIBLE);
                } else {
                    tv_dialog_cancal.setVisibility(View.GONE);
                    dialog_line.setVisibility(View.GONE);
                }
                tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });
                tv_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                return view;
            }
        }, DpY);
    }

    /**
     * Same as the overload above, except that cancel also runs cancelListener before dismissing.
     */
    public static void showCustomService(Context context, String title, final String confirm, final String cancel, int DpY, OnClickOKListener listener, OnClickOKListener cancelListener) {
        showDialog(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                Window window = ((Activity) context).getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 0.5f;
                window.setAttributes(params);


                View view = LayoutInflater.from(context).inflate(R.layout.layout_oeder_dialog, null);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.dialog_title);
                View dialog_line = view.findViewById(R.id.line);
                TextView tv_dialog_title_info = (TextView) view.findViewById(R.id.dialog_info);
                TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.dialog_confirm);
                TextView tv_dialog_cancal = (TextView) view.findViewById(R.id.dialog_cancal);
                tv_dialog_title.setText("" + title);
                tv_dialog_confirm.setText(confirm);

                dialog.setCancelable(false);
                tv_dialog_title_info.setVisibility(View.GONE);
                if (cancel != null) {
                    tv_dialog_cancal.setText(cancel);
                    tv_dialog_cancal.setVisibility(View.VISIBLE);
                    dialog_line.setVisibility(View.VISIBLE);
                } else {
                    tv_dialog_cancal.setVisibility(View.GONE);
                    dialog_line.setVisibility(View.GONE);
                }
                tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });
                tv_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelListener != null) {
                            cancelListener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });
                return view;
            }
        }, DpY);
    }

    /**
     * 确定/取消两个按钮的提示框
     */
    public static void showCustomService(Context context, final String title, final int DpY, OnClickOKListener listener) {

        // Confirm/cancel dialog with fixed labels and the body line hidden. Confirm runs listener
        // and then dismisses; cancel only dismisses. The dialog is made non-cancelable from inside
        // showView.
        showDialog(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                Window window = ((Activity) context).getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 0.5f;
                window.setAttributes(params);

                View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_twobtn, null);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.dialog_title);
                TextView tv_dialog_title_info = (TextView) view.findViewById(R.id.dialog_info);
                TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.dialog_confirm);
                TextView tv_dialog_cancal = (TextView) view.findViewById(R.id.dialog_cancal);
                tv_dialog_title.setText("" + title);

                tv_dialog_title_info.setVisibility(View.GONE);
                dialog.setCancelable(false);
                tv_dialog_confirm.setText("确定");
                tv_dialog_cancal.setText("取消");
                tv_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });
                return view;
            }
        }, DpY);
    }

    ///////////////////////////////////////////////////////////////////////////
    //显示dialog
    ///////////////////////////////////////////////////////////////////////////
    public static LoadDialog showDialog(Context context, DialogViewListener listener, int DpY) {
        // Returns null without building anything when there is no context or the Activity is
        // finishing. The cast means a non-Activity Context throws ClassCastException here.
        if (context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        // The listener must receive a constructed dialog before the content exists, so the dialog
        // is created first and its view filled in on the next line.
        LoadDialog dialog = new LoadDialog(context, R.style.hintDialog);
        // showView runs before show(), so settings the builder makes on the dialog, such as
        // setCancelable(false), take effect for the whole time the dialog is visible.
        dialog.setView(listener.showView(dialog));

        // Undoes the 0.5 alpha that the view builders set on the host window, whatever way the
        // dialog is closed.
        dialog.setOnDismissListener(new DialogDismissListener(context));

        Window window = dialog.getWindow();
        // A fresh LayoutParams is passed rather than the window's current attributes, and only its
        // y offset is set.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // DpY is converted from dp to pixels by DisplayUtil and then negated before being used as
        // the window's y offset.
        params.y = -DisplayUtil.dip2px(context, DpY);
        window.setAttributes(params);
        dialog.show();
        return dialog;
    }

    /**
     * Variant with a flag for outside touches only. Back-key cancelling is never changed here, so
     * it stays at the Dialog default. The offsets are fixed pixel values, not converted from dp.
     */
    public static LoadDialog showDialog(Context context, boolean cancelable, DialogViewListener listener) {
        if (context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        LoadDialog dialog = new LoadDialog(context, R.style.hintDialog);
        dialog.setView(listener.showView(dialog));
        // true lets a tap outside the dialog dismiss it, which also triggers DialogDismissListener
        // and restores the host window alpha.
        dialog.setCanceledOnTouchOutside(cancelable);

        dialog.setOnDismissListener(new DialogDismissListener(context));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.x = 80;
        params.y = -350;
        window.setAttributes(params);
        dialog.show();
        return dialog;
    }

    public static LoadDialog showDialogPhone(Context context, DialogViewListener listener, int DpY) {
        // Base for phone-style dialogs: myDialog style, not cancelable, transparent window
        // background. No DialogDismissListener is attached, so any dimming done by the view
        // builder is not undone on dismiss.
        if (context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        LoadDialog dialog = new LoadDialog(context, R.style.myDialog);
        dialog.setView(listener.showView(dialog));
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.y = -DisplayUtil.dip2px(context, DpY);
        window.setAttributes(params);
        // Replacing the window background with a transparent drawable leaves only the inflated
        // layout visible, so that layout supplies its own background and corners.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        return dialog;
    }


    public static LoadDialog showDialogNotCancelable(Context context, DialogViewListener listener, int DpY) {
        // Same as showDialog except that back and outside touch cannot close the dialog; only code
        // in the view, usually a button handler, can dismiss it. Most of the prompt dialogs below
        // use this base.
        if (context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        LoadDialog dialog = new LoadDialog(context, R.style.hintDialog);
        dialog.setView(listener.showView(dialog));
        dialog.setCancelable(false);

        dialog.setOnDismissListener(new DialogDismissListener(context));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.y = -DisplayUtil.dip2px(context, DpY);
        window.setAttributes(params);
        dialog.show();
        return dialog;
    }

    public static LoadDialog showDialogExpirationDate(final Context context, DialogViewListener listener, int DpY) {
        // Unlike showDialog, there is no null check on context, so a null context throws at this
        // cast. It uses the continuedInfoDialog style, is not cancelable and restores alpha on
        // dismiss.
        if (!((Activity) context).isFinishing()) {
            LoadDialog dialog = new LoadDialog(context, R.style.continuedInfoDialog);
            dialog.setView(listener.showView(dialog));
            dialog.setCancelable(false);

            dialog.setOnDismissListener(new DialogDismissListener(context));

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.y = -DisplayUtil.dip2px(context, DpY);
            window.setAttributes(params);
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * Same as showDialogNotCancelable, but the dialog is also stored in the static
     * permissionDialog field before it is shown.
     */
    public static LoadDialog showDialogNotCancelableForPermission(Context context, DialogViewListener listener, int DpY) {
        if (!((Activity) context).isFinishing()) {
            permissionDialog = new LoadDialog(context, R.style.hintDialog);
            permissionDialog.setView(listener.showView(permissionDialog));
            permissionDialog.setCancelable(false);

            permissionDialog.setOnDismissListener(new DialogDismissListener(context));

            Window window = permissionDialog.getWindow();
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.y = -DisplayUtil.dip2px(context, DpY);
            window.setAttributes(params);
            permissionDialog.show();
            return permissionDialog;
        }
        return null;
    }

    /**
     * 弹框关闭时恢复窗口亮度
     */
    public static class DialogDismissListener implements DialogInterface.OnDismissListener {

        /**
         * Kept until the dialog is dismissed, because onDismiss needs the Activity window of the
         * caller that showed the dialog.
         */
        private Context context;

        public DialogDismissListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Reads the current window attributes and sets alpha to 1, full opacity, whatever
            // value it had before the dialog dimmed it.
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = 1f;
            window.setAttributes(params);
        }
    }

    /**
     * One-button reminder with caller-supplied body and label. It is built through
     * showDialogNotCancelable, so back and outside touch do not close it.
     */
    public static void showRemindingDialog(Context context, String mStringID, String mbtnConformName, int DpY, OnClickOKListener listener) {
        // Body and button come straight from the arguments, with no message lookup and no "§"
        // splitting. The button runs listener and then dismisses.
        showDialogNotCancelable(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                Window window = ((Activity) context).getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 0.5f;
                window.setAttributes(params);

                View view = LayoutInflater.from(context).inflate(R.layout.layout_phone_dialog, null);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.dialog_title);
                TextView tv_dialog_cancal = (TextView) view.findViewById(R.id.dialog_cancal);
                tv_dialog_title.setText("" + mStringID);
                tv_dialog_cancal.setText(mbtnConformName);
                tv_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });

                return view;
            }
        }, DpY);
    }

    /**
     * 提示框 OK
     */
    public static void showPromptDialog(Context context, OnClickOKListener listener, String errCode) {
        // Shown at vertical offset 0 through showDialogNotCancelable, so only the button closes
        // it.
        showDialogNotCancelable(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                Window window = ((Activity) context).getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 0.5f;
                window.setAttributes(params);

                View view = LayoutInflater.from(context).inflate(R.layout.layout_phone_dialog, null);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.dialog_title);
                TextView tv_dialog_cancal = (TextView) view.findViewById(R.id.dialog_cancal);
                // getMsgContent turns errCode into a stored message. A null or empty result leads
                // to the default text below.
                String msgContent = MessageHelp.getMsgContent(errCode);
                // Messages can contain the two characters backslash and n rather than real line
                // breaks; they are replaced with newlines before display.
                if (msgContent != null && msgContent.contains("\\n")) {
                    msgContent = msgContent.replace("\\n", "\n");
                }
                if (msgContent != null && !msgContent.equals("")) {
                    // The message format is body§buttonLabel. Java split drops trailing empty
                    // strings, so "Body§" gives one part and "A§B§C" gives three.
                    String[] infoStr = msgContent.split("§");
                    // One part puts the body under an "OK" button. Any larger count uses the first
                    // two parts and ignores the rest, so "A§B§C" shows body A with button B.
                    if (infoStr.length == 1) {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_cancal.setText("OK");
                    } else {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_cancal.setText(infoStr[1]);
                    }
                } else {
                    // Used when the lookup returns null or an empty string: a generic default
                    // message with an "OK" button.
                    tv_dialog_title.setText(context.getResources().getString(R.string.text_dialog_default));
                    tv_dialog_cancal.setText("OK");
                }

                tv_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });

                return view;
            }
        }, 0);
    }

    /**
     * 提示框 OK 蓝
     */
    public static void showPromptDialogBlueBtn(Context context, OnClickOKListener listener, String errCode) {
        // Same parsing as showPromptDialog but with the one-button layout and R.string.confirm_str
        // as the default label in place of the literal "OK".
        showDialogNotCancelable(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                Window window = ((Activity) context).getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 0.5f;
                window.setAttributes(params);

                View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_onebtn, null);

                TextView tv_dialog_title = (TextView) view.findViewById(R.id.text_dialog_content1);
                TextView tv_dialog_cancal = (TextView) view.findViewById(R.id.text_dialog_determine);
                // Only this one message code switches the body text to start alignment; every
                // other code keeps the layout's own gravity.
                if ("1G1014".equals(errCode)) {
                    tv_dialog_title.setGravity(Gravity.START);
                }
                // The lookup and "§" split happen after the gravity change, so the alignment
                // applies to whatever text ends up set.
                String msgContent = MessageHelp.getMsgContent(errCode);
                if (msgContent != null && msgContent.contains("\\n")) {
                    msgContent = msgContent.replace("\\n", "\n");
                }
                if (msgContent != null && !msgContent.equals("")) {
                    String[] infoStr = msgContent.split("§");
                    if (infoStr.length == 1) {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_cancal.setText(R.string.confirm_str);
                    } else {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_cancal.setText(infoStr[1]);
                    }
                } else {
                    tv_dialog_title.setText(context.getResources().getString(R.string.text_dialog_default));
                    tv_dialog_cancal.setText(R.string.confirm_str);
                }

                tv_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });

                return view;
            }
        }, 0);
    }

    /**
     * 提示框 OK 蓝
     */
    public static void showPromptStringDialogBlueBtn(Context context, OnClickOKListener listener, String remindStr) {
        // Takes the text itself rather than a message code. It is split on "§" the same way, but
        // literal backslash-n sequences are not turned into newlines here.
        showDialogNotCancelable(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                Window window = ((Activity) context).getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 0.5f;
                window.setAttributes(params);

                View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_onebtn, null);

                TextView tv_dialog_title = (TextView) view.findViewById(R.id.text_dialog_content1);
                TextView tv_dialog_cancal = (TextView) view.findViewById(R.id.text_dialog_determine);

                // Null or empty remindStr falls back to the default message and
                // R.string.confirm_str.
                if (remindStr != null && !remindStr.equals("")) {
                    String[] infoStr = remindStr.split("§");
                    if (infoStr.length == 1) {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_cancal.setText(R.string.confirm_str);
                    } else {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_cancal.setText(infoStr[1]);
                    }
                } else {
                    tv_dialog_title.setText(context.getResources().getString(R.string.text_dialog_default));
                    tv_dialog_cancal.setText(R.string.confirm_str);
                }

                tv_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });

                return view;
            }
        }, 0);
    }


    /**
     * Two-button prompt from a message code. listenerLeft is bound to the dialog_confirm view and
     * listenerRight to dialog_cancal, and each runs before its dismiss.
     */
    public static void showPromptDialog(Context context, OnClickOKListener listenerLeft, OnClickOKListener listenerRight, String errCode) {
        showDialogNotCancelable(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                Window window = ((Activity) context).getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 0.5f;
                window.setAttributes(params);

                View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_twobtn, null);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.dialog_title);
                TextView tv_dialog_title_info = (TextView) view.findViewById(R.id.dialog_info);
                TextView tv_dialog_cancal = (TextView) view.findViewById(R.id.dialog_cancal);
                TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.dialog_confirm);
                // For this one code the two buttons are recoloured, grey on dialog_confirm and
                // blue on dialog_cancal, before any text is set.
                if ("MSHAREVIN".equals(errCode)) {
                    tv_dialog_confirm.setTextColor(context.getResources().getColor(R.color.grey, null));
                    tv_dialog_cancal.setTextColor(context.getResources().getColor(R.color.bule, null));
                }

                String msgContent = MessageHelp.getMsgContent(errCode);
                if (msgContent != null && msgContent.contains("\\n")) {
                    msgContent = msgContent.replace("\\n", "\n");
                }
                // An empty or null lookup goes to the fallback branch; otherwise the part count
                // decides which views get text.
                if (msgContent != null && !msgContent.equals("")) {
                    String[] infoStr = msgContent.split("§");
                    // Three parts mean body, dialog_confirm label, dialog_cancal label, with the
                    // info line hidden. "Body§No§Yes" puts No on dialog_confirm, which runs
                    // listenerLeft, and Yes on dialog_cancal, which runs listenerRight.
                    if (infoStr.length == 3) {
                        tv_dialog_title_info.setVisibility(View.GONE);
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_cancal.setText(infoStr[2]);
                        tv_dialog_confirm.setText(infoStr[1]);
                    } else if (infoStr.length == 4) {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_title_info.setText(infoStr[1]);
                        tv_dialog_cancal.setText(infoStr[3]);
                        tv_dialog_confirm.setText(infoStr[2]);
                    }
                } else {
                    // Fallback text. For MSHAREVIN, dialog_cancal reads 确定 and dialog_confirm
                    // reads 取消, which matches the recolouring above; other codes use the string
                    // resources.
                    tv_dialog_title_info.setVisibility(View.GONE);
                    if ("MSHAREVIN".equals(errCode)) {
                        tv_dialog_title.setText(context.getResources().getString(R.string.carservice_service_16));
                        tv_dialog_cancal.setText("确定");
                        tv_dialog_confirm.setText("取消");
                    } else {
                        tv_dialog_title.setText(context.getResources().getString(R.string.text_dialog_default));
                        tv_dialog_cancal.setText(context.getResources().getString(R.string.form_btn_call_conf_cancel));
                        tv_dialog_confirm.setText(context.getResources().getString(R.string.form_btn_call_conf_ok));
                    }
                }
                // dialog_cancal runs listenerRight.
                tv_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listenerRight != null) {
                            listenerRight.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });

                // dialog_confirm runs listenerLeft.
                tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listenerLeft != null) {
                            listenerLeft.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });

                return view;
            }
        }, 0);
    }

    /**
     * 提示框 OK 字符
     */
    public static void showPromptDialogStringBlue(Context context, final String two_btn_title, final int dpy, OnClickOKListener listener) {
        // two_btn_title is split on ";" into body and button label, so it must contain at least
        // one ";" followed by non-empty text. "Text;OK" works, while "Text" or "Text;" gives a
        // one-element array and the read of index 1 throws.
        showDialogNotCancelable(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                Window window = ((Activity) context).getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 0.5f;
                window.setAttributes(params);

                View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_onebtn, null);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.text_dialog_content1);
                TextView tv_dialog_cancal = (TextView) view.findViewById(R.id.text_dialog_determine);
                // split uses ";" here, not "§" as the message-code dialogs do.
                String[] dialog_title = two_btn_title.split(";");
                tv_dialog_title.setText(dialog_title[0]);
                tv_dialog_cancal.setText(dialog_title[1]);
                tv_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });
                return view;
            }
        }, dpy);
    }


    /**
     * 选择提示框
     */
    public static void showPromptDialogforPermission(Context context, OnClickOKListener listenerLeft, OnClickOKListener listenerRight, String text) {
        // Built through showDialogNotCancelableForPermission, so this dialog becomes the one
        // referenced by the static permissionDialog field.
        showDialogNotCancelableForPermission(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                Window window = ((Activity) context).getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 0.5f;
                window.setAttributes(params);

                View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_towbtn_pstore, null);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.dialog_title);
                TextView tv_dialog_title_info = (TextView) view.findViewById(R.id.dialog_info);
                TextView tv_dialog_cancal = (TextView) view.findViewById(R.id.dialog_cancal);
                TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.dialog_confirm);
                tv_dialog_title.setText("权限");
                tv_dialog_title_info.setText(text);
                // The button labelled 好 is dialog_cancal and runs listenerLeft; the one labelled
                // 不允许 is dialog_confirm and runs listenerRight, so the view ids do not follow the
                // labels.
                tv_dialog_cancal.setText("好");
                tv_dialog_cancal.setTextColor(context.getResources().getColor(R.color.bule, null));
                tv_dialog_confirm.setText("不允许");
                tv_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing before the callback lets a callback open another permission
                        // dialog without this one still being on screen.
                        dialog.dismiss();
                        if (listenerLeft != null) {
                            listenerLeft.onClickOK();
                        }
                    }
                });

                tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (listenerRight != null) {
                            listenerRight.onClickOK();
                        }
                    }
                });
                return view;
            }
        }, 0);
    }

    /**
     * 修改密码确认框
     */
    public static void showModifyPsw(Context context, final int errCode, int DpY, OnClickOKListener listener) {
        // errCode is an int, so setText below treats it as a string resource id and displays that
        // resource's text, not the number. A value that is not a valid string id fails at setText.
        showDialog(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                Window window = ((Activity) context).getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 0.5f;
                window.setAttributes(params);

                View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_twobtn, null);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.dialog_title);
                TextView tv_dialog_title_info = (TextView) view.findViewById(R.id.dialog_info);
                TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.dialog_confirm);
                TextView tv_dialog_cancal = (TextView) view.findViewById(R.id.dialog_cancal);
                tv_dialog_title.setText(errCode);

                tv_dialog_title_info.setVisibility(View.GONE);
                // Made non-cancelable here because the showDialog base leaves dialogs cancelable.
                dialog.setCancelable(false);
                tv_dialog_confirm.setText("确定");
                tv_dialog_cancal.setText("取消");
                tv_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });
                return view;
            }
        }, DpY);
    }

    /**
     * 提示框 OK 蓝 正文有电话
     */
    public static void showDialogBlueBtnAddPhone(Context context, OnClickOKListener listener, String errCode, final String phoneNum) {
        // Like showPromptDialogBlueBtn, but every literal "$TEL$" in the body is replaced by
        // phoneNum. "Call $TEL$§Close" with phoneNum "123" shows "Call 123" and a Close button.
        showDialogNotCancelable(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                Window window = ((Activity) context).getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 0.5f;
                window.setAttributes(params);

                View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_onebtn, null);

                TextView tv_dialog_title = (TextView) view.findViewById(R.id.text_dialog_content1);
                TextView tv_dialog_cancal = (TextView) view.findViewById(R.id.text_dialog_determine);

                String msgContent = MessageHelp.getMsgContent(errCode);
                if (msgContent != null && msgContent.contains("\\n")) {
                    msgContent = msgContent.replace("\\n", "\n");
                }
                if (msgContent != null && !msgContent.equals("")) {
                    String[] infoStr = msgContent.split("§");
                    if (infoStr.length == 1) {
                        // String.replace needs a non-null replacement, so phoneNum must not be
                        // null whenever the lookup returns text.
                        msgContent = infoStr[0].replace("$TEL$", phoneNum);
                        tv_dialog_title.setText(msgContent);
                        tv_dialog_cancal.setText("确定");
                    } else {
                        msgContent = infoStr[0].replace("$TEL$", phoneNum);
                        tv_dialog_title.setText(msgContent);
                        tv_dialog_cancal.setText(infoStr[1]);
                    }
                } else {
                    tv_dialog_title.setText(context.getResources().getString(R.string.text_dialog_default));
                    tv_dialog_cancal.setText("确定");
                }

                tv_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });

                return view;
            }
        }, 0);
    }

    /**
     * EConnect提示框，文本取自错误码，取不到时使用默认提示信息
     */
    public static void showEConnectMessageDialog(Context context, EConnectOnClickListener listener, String errCode, String defaultMsg) {
        // EConnect dialog built through the permission base, so it also becomes permissionDialog.
        // The layout depends on the message: three "§" parts give a two-button view, anything else
        // gives a one-button view.
        showDialogNotCancelableForPermission(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                Window window = ((Activity) context).getWindow();
                WindowManager.LayoutParams params = window.getAttributes();

                // errCode must not be null because equals is called on it. For 0E8037 the host
                // window keeps its alpha; every other code dims it to 0.5, and either way the
                // attributes are written back.
                if (!errCode.equals("0E8037")) {
                    params.alpha = 0.5f;
                }
                window.setAttributes(params);
                // Looks up the EConnect message table, not MessageHelp. When that code has no
                // entry, the entry for ES00101 is used instead, so defaultMsg is reached only when
                // both lookups yield null or empty.
                String msgContent = EconnectMessageHelp.getMsgContent(errCode);
                if (msgContent == null) {
                    msgContent = EconnectMessageHelp.getMsgContent("ES00101");
                }
                if (msgContent != null && msgContent.contains("\\n")) {
                    msgContent = msgContent.replace("\\n", "\n");
                }
                if (msgContent != null && !msgContent.equals("")) {
                    // Split on "§": "Title§Cancel§OK" fills the title, the cancel button and the
                    // confirm button in that order.
                    String[] infoStr = msgContent.split("§");
                    // 有两个按钮
                    if (infoStr.length == 3) {
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_double_button, null);
                        TextView tv_title = view.findViewById(R.id.tv_title);
                        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
                        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                        tv_title.setText(infoStr[0]);
                        // Here part 1 labels the cancel button and part 2 the confirm button, the
                        // reverse of showPromptDialog's order.
                        tv_cancel.setText(infoStr[1]);
                        tv_confirm.setText(infoStr[2]);
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // In the message-table branches the dialog is dismissed before the
                                // listener runs.
                                dialog.dismiss();
                                if (listener != null) {
                                    listener.onCancel();
                                }
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (listener != null) {
                                    listener.onConfirm();
                                }
                            }
                        });
                        return view;
                    } else { // 只有一个按钮
                        // One or two parts give a single button: "确定" for one part and part 1 for
                        // two. With four or more parts neither text is set, so the layout's texts
                        // remain.
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_single_button, null);
                        TextView tv_title = view.findViewById(R.id.tv_title);
                        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
                        if (infoStr.length == 1) {
                            tv_title.setText(infoStr[0]);
                            tv_confirm.setText("确定");
                        } else if (infoStr.length == 2) {
                            tv_title.setText(infoStr[0]);
                            tv_confirm.setText(infoStr[1]);
                        }
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (listener != null) {
                                    listener.onConfirm();
                                }
                            }
                        });
                        return view;
                    }
                } else {
                    // Null or empty defaultMsg shows the generic default text. Here, and in the
                    // other single-button branches built from defaultMsg, onConfirm runs before
                    // dismiss.
                    if (defaultMsg == null || "".equals(defaultMsg)) { // 默认提示信息为空 使用通用文本
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_single_button, null);
                        TextView tv_title = view.findViewById(R.id.tv_title);
                        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
                        tv_title.setText(context.getResources().getString(R.string.text_dialog_default));
                        tv_confirm.setText("确定");
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onConfirm();
                                }
                                dialog.dismiss();
                            }
                        });
                        return view;
                    } else {
                        // defaultMsg follows the same "§" format as the table entries, except that
                        // a two-part defaultMsg keeps "确定" and ignores part 1.
                        if (defaultMsg.contains("§")) {
                            String[] infoStr = defaultMsg.split("§");
                            // 有两个按钮
                            if (infoStr.length == 3) {
                                View view = LayoutInflater.from(context).inflate(R.layout.dialog_double_button, null);
                                TextView tv_title = view.findViewById(R.id.tv_title);
                                TextView tv_confirm = view.findViewById(R.id.tv_confirm);
                                TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                                tv_title.setText(infoStr[0]);
                                tv_cancel.setText(infoStr[1]);
                                tv_confirm.setText(infoStr[2]);
                                tv_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        if (listener != null) {
                                            listener.onCancel();
                                        }
                                    }
                                });
                                tv_confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        if (listener != null) {
                                            listener.onConfirm();
                                        }
                                    }
                                });
                                return view;
                            } else { // 只有一个按钮
                                View view = LayoutInflater.from(context).inflate(R.layout.dialog_single_button, null);
                                TextView tv_title = view.findViewById(R.id.tv_title);
                                TextView tv_confirm = view.findViewById(R.id.tv_confirm);
                                tv_title.setText(infoStr[0]);
                                tv_confirm.setText("确定");
                                tv_confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (listener != null) {
                                            listener.onConfirm();
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                return view;
                            }
                        } else { // 只有一个按钮
                            View view = LayoutInflater.from(context).inflate(R.layout.dialog_single_button, null);
                            TextView tv_title = view.findViewById(R.id.tv_title);
                            TextView tv_confirm = view.findViewById(R.id.tv_confirm);
                            // defaultMsg without any "§" is used whole as the title.
                            tv_title.setText(defaultMsg);
                            tv_confirm.setText("确定");
                            tv_confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onConfirm();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            return view;
                        }
                    }

                }

            }
        }, 0);
    }

    /**
     * EConnect提示框，直接使用传入的文本
     */
    public static void showEConnectMessageDialog(Context context, EConnectOnClickListener listener, String remindStr) {
        // Same layouts and button mapping as the code-based overload, but the text is taken from
        // remindStr with no lookup, no literal backslash-n conversion and no exception for 0E8037.
        showDialogNotCancelableForPermission(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                Window window = ((Activity) context).getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 0.5f;
                window.setAttributes(params);
                // Null or empty remindStr goes to the single-button default text at the end.
                if (remindStr != null && !remindStr.equals("")) {
                    String[] infoStr = remindStr.split("§");
                    // 有两个按钮
                    if (infoStr.length == 3) {
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_double_button, null);
                        TextView tv_title = view.findViewById(R.id.tv_title);
                        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
                        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                        tv_title.setText(infoStr[0]);
                        tv_cancel.setText(infoStr[1]);
                        tv_confirm.setText(infoStr[2]);
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (listener != null) {
                                    listener.onCancel();
                                }
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (listener != null) {
                                    listener.onConfirm();
                                }
                            }
                        });
                        return view;
                    } else { // 只有一个按钮
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_single_button, null);
                        TextView tv_title = view.findViewById(R.id.tv_title);
                        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
                        if (infoStr.length == 1) {
                            tv_title.setText(infoStr[0]);
                            tv_confirm.setText("确定");
                        } else if (infoStr.length == 2) {
                            tv_title.setText(infoStr[0]);
                            tv_confirm.setText(infoStr[1]);
                        }
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (listener != null) {
                                    listener.onConfirm();
                                }
                            }
                        });
                        return view;
                    }
                } else { // 只有一个按钮
                    // Default case: generic text with 确定, and onConfirm runs before dismiss.
                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_single_button, null);
                    TextView tv_title = view.findViewById(R.id.tv_title);
                    TextView tv_confirm = view.findViewById(R.id.tv_confirm);
                    tv_title.setText(context.getResources().getString(R.string.text_dialog_default));
                    tv_confirm.setText("确定");
                    tv_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onConfirm();
                            }
                            dialog.dismiss();
                        }
                    });
                    return view;
                }

            }
        }, 0);
    }

    /**
     * 通用提示框
     */
    public static void showDialogMVTitleBtns(Context context, OnClickOKListener listener, String errCode) {
        // Two-button MV dialog with a close icon, built through showDialogMvBase. It does not dim
        // the window, and that base attaches no DialogDismissListener. Only the determine button
        // runs listener; cancel and close only dismiss.
        showDialogMvBase(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_mv_btnsdialog, null);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.text_dialog_content2);
                TextView tv_dialog_determine = (TextView) view.findViewById(R.id.text_dialog_determine);
                TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.text_dialog_cancel);
                ImageView tv_dialog_close = (ImageView) view.findViewById(R.id.img_dialog_close);

                // errCode must not be null. Text starting with this prefix is a ready-made
                // question shown verbatim, centred, with the close icon hidden.
                if (errCode.startsWith("您是否更改车牌号为")) {
                    tv_dialog_close.setVisibility(View.GONE);
                    tv_dialog_title.setGravity(Gravity.CENTER);
                    tv_dialog_title.setText(errCode);
                } else if (errCode.equals("H1_VEHICLE_MESSAGE_DELETE_CONFIRM") || errCode.equals("H3_SYSTEM_MESSAGE_DELETE_CONFIRM")) {
                    tv_dialog_close.setVisibility(View.GONE);
                    tv_dialog_title.setGravity(Gravity.CENTER);
                    String msgContent = MessageHelp.getMsgContent(errCode);
                    if (msgContent != null && msgContent.contains("\\n")) {
                        msgContent = msgContent.replace("\\n", "\n");
                    }
                    if (msgContent != null && !msgContent.equals("")) {
                        // Three parts give body, determine label and cancel label; any other count
                        // keeps part 0 as the body with 是/否 buttons.
                        String[] infoStr = msgContent.split("§");
                        if (infoStr.length == 3) {
                            tv_dialog_title.setText(infoStr[0]);
                            tv_dialog_determine.setText(infoStr[1]);
                            tv_dialog_cancel.setText(infoStr[2]);
                        } else {
                            tv_dialog_title.setText(infoStr[0]);
                            tv_dialog_determine.setText("是");
                            tv_dialog_cancel.setText("否");
                        }
                    } else {
                        tv_dialog_title.setText(context.getResources().getString(R.string.text_dialog_default));
                        tv_dialog_determine.setText("是");
                        tv_dialog_cancel.setText("否");
                    }
                } else {
                    // Any other errCode is itself the displayed text, the close icon stays
                    // visible, and the buttons keep the layout's labels.
                    tv_dialog_title.setText(errCode);
                }

                tv_dialog_determine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });

                tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                tv_dialog_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                return view;
            }
        }, 0);
    }

    ///////////////////////////////////////////////////////////////////////////
    //MV的dialog
    ///////////////////////////////////////////////////////////////////////////
    public static LoadDialog showDialogMv(Context context, DialogViewListener listener) {
        // Base for MV dialogs: MvDialog style, not cancelable, transparent background. It has no
        // context null check, no position offset and no DialogDismissListener, so any dimming done
        // by a view builder is not undone.
        if (!((Activity) context).isFinishing()) {
            LoadDialog dialog = new LoadDialog(context, R.style.MvDialog);
            dialog.setView(listener.showView(dialog));
            dialog.setCancelable(false);
            // Only the inflated layout is drawn; the style's window background is replaced.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置window背景
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * MV的提示信息
     */
    public static void showDialogMVError(Context context, OnClickOKListener listener, String errCode) {
        // One-button MV message. A one-part message gets "确定", two or more parts use part 1 as the
        // label, and an empty lookup shows the default text.
        showDialogMvBase(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_mv_notitledialog, null);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.text_dialog_content1);
                TextView tv_dialog_determine = (TextView) view.findViewById(R.id.text_dialog_determine);

                // Shown through showDialogMvBase at offset 0, which neither dims nor restores the
                // host window.
                String msgContent = MessageHelp.getMsgContent(errCode);
                if (msgContent != null && msgContent.contains("\\n")) {
                    msgContent = msgContent.replace("\\n", "\n");
                }
                if (msgContent != null && !msgContent.equals("")) {
                    String[] infoStr = msgContent.split("§");
                    if (infoStr.length == 1) {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_determine.setText("确定");
                    } else {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_determine.setText(infoStr[1]);
                    }
                } else {
                    tv_dialog_title.setText(context.getResources().getString(R.string.text_dialog_default));
                    tv_dialog_determine.setText("确定");
                }

                tv_dialog_determine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });

                return view;
            }
        }, 0);
    }

    public static LoadDialog showDialogMvBase(Context context, DialogViewListener listener, int DpY) {
        // Like showDialogMv but with the dp-based y offset and without the transparent background.
        // The window is null-checked before its attributes are set; showDialogCancellation has the
        // same check.
        if (!((Activity) context).isFinishing()) {
            LoadDialog dialog = new LoadDialog(context, R.style.MvDialog);
            dialog.setView(listener.showView(dialog));
            dialog.setCancelable(false);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.y = -DisplayUtil.dip2px(context, DpY);
            if (window != null) {
                window.setAttributes(params);
            }

            dialog.show();
            return dialog;
        }
        return null;
    }

    ///////////////////////////////////////////////////////////////////////////
    //检查报错 提示框
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 提示框 OK
     */
    public static void showTipsDialog(Context context, OnClickOKListener listener, String errCode, String defaultMsg) {
        // Uses showDialogExpirationDate, so the dialog is not cancelable and DialogDismissListener
        // sets alpha to 1 on dismiss, even though this builder never dims the window.
        showDialogExpirationDate(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_onebtn, null);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.text_dialog_content1);
                TextView tv_dialog_cancal = (TextView) view.findViewById(R.id.text_dialog_determine);
                String msgContent = MessageHelp.getMsgContent(errCode);
                if (msgContent != null && msgContent.contains("\\n")) {
                    msgContent = msgContent.replace("\\n", "\n");
                }
                if (msgContent != null && !msgContent.equals("")) {
                    String[] infoStr = msgContent.split("§");
                    // One part keeps "知道了" as the label, and two parts supply the label.
                    if (infoStr.length == 1) {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_cancal.setText("知道了");
                    } else if (infoStr.length == 2) {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_cancal.setText(infoStr[1]);
                    } else {
                        // Three or more parts, like an empty lookup, show defaultMsg as given,
                        // without "§" splitting or newline conversion.
                        tv_dialog_title.setText(defaultMsg);
                        tv_dialog_cancal.setText("知道了");
                    }
                } else {
                    tv_dialog_title.setText(defaultMsg);
                    tv_dialog_cancal.setText("知道了");
                }

                tv_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });

                return view;
            }
        }, 0);
    }

    /**
     * 提示框 OK
     */
    public static void showTipsDialogConfirmBtn(Context context, OnClickOKListener listener, String errCode, String defaultMsg) {
        // Same rules as showTipsDialog except that the fixed label is "确定" instead of "知道了".
        showDialogExpirationDate(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_onebtn, null);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.text_dialog_content1);
                TextView tv_dialog_cancal = (TextView) view.findViewById(R.id.text_dialog_determine);
                String msgContent = MessageHelp.getMsgContent(errCode);
                if (msgContent != null && msgContent.contains("\\n")) {
                    msgContent = msgContent.replace("\\n", "\n");
                }
                if (msgContent != null && !msgContent.equals("")) {
                    String[] infoStr = msgContent.split("§");
                    if (infoStr.length == 1) {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_cancal.setText("确定");
                    } else if (infoStr.length == 2) {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_cancal.setText(infoStr[1]);
                    } else {
                        tv_dialog_title.setText(defaultMsg);
                        tv_dialog_cancal.setText("确定");
                    }
                } else {
                    tv_dialog_title.setText(defaultMsg);
                    tv_dialog_cancal.setText("确定");
                }

                tv_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });

                return view;
            }
        }, 0);
    }

    ///////////////////////////////////////////////////////////////////////////
    //协议相关
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 弹框提示用户查看周知协议
     */
    public void showAgreementRemindDialog(Context context, OnClickOKListener listenerLeft, OnClickOKListener listenerRight, boolean isPrivacy, boolean isUserAgree, boolean isToWeb) {
        // Stored on the instance before the dialog exists, because the span classes read isToWeb
        // only when a link is tapped.
        this.isToWeb = isToWeb;
        // Shown with showDialogMv: not cancelable and not dimmed, so the dialog closes only
        // through its two buttons.
        DialogHint.showDialogMv(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_agreement_remind, null);
                TextView tv_agree_info = (TextView) view.findViewById(R.id.text_dialog_agree_info);
                TextView tv_agree_confirm = (TextView) view.findViewById(R.id.btn_dialog_agree_confirm);
                TextView tv_agree_cancel = (TextView) view.findViewById(R.id.btn_dialog_agree_cancel);
                tv_agree_info.setLongClickable(false);
                // The listener returns true, which consumes every long press so no default
                // long-press action such as text selection runs on the agreement text.
                tv_agree_info.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
                // Base sentence first; the linked sentence chosen by the flags below is appended
                // after it. If both flags are false, only the base sentence appears and nothing is
                // tappable.
                tv_agree_info.setText(R.string.text_dialog_update_agreement);
                if (isPrivacy && isUserAgree) {
                    SpannableString spanned = new SpannableString(context.getResources().getString(R.string.text_dialog_update_agreement1));
                    // Span ranges are fixed character offsets into the string resource: characters
                    // 0–19 open the privacy policy, characters 20–33 the user agreement. Editing
                    // that resource text means moving these offsets with it.
                    spanned.setSpan(new SecretAgreementCheckTextView(context), 0, 19, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    spanned.setSpan(new UserAgreementCheckTextView(context), 20, 33, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_agree_info.append(spanned);
                } else if (isPrivacy) {
                    SpannableString spanned = new SpannableString(context.getResources().getString(R.string.text_dialog_update_agreement2));
                    spanned.setSpan(new SecretAgreementCheckTextView(context), 0, 19, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_agree_info.append(spanned);
                } else if (isUserAgree) {
                    SpannableString spanned = new SpannableString(context.getResources().getString(R.string.text_dialog_update_agreement3));
                    spanned.setSpan(new UserAgreementCheckTextView(context), 0, 13, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_agree_info.append(spanned);
                }
                // ClickableSpan taps are delivered only when the TextView has LinkMovementMethod;
                // the transparent highlight removes the pressed-link background.
                tv_agree_info.setMovementMethod(LinkMovementMethod.getInstance());
                tv_agree_info.setHighlightColor(Color.TRANSPARENT);
                tv_agree_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both buttons dismiss before calling back; confirm runs listenerLeft and
                        // cancel runs listenerRight.
                        dialog.dismiss();
                        if (listenerLeft != null) {
                            listenerLeft.onClickOK();
                        }
                    }
                });

                tv_agree_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (listenerRight != null) {
                            listenerRight.onClickOK();
                        }
                    }
                });
                return view;
            }
        });
    }

    /**
     * 弹框提示用户再次查看周知协议
     */
    public void showAgreementRemindAgainDialog(Context context, OnClickOKListener listenerLeft, OnClickOKListener listenerRight) {
        // Forces the fetch path, so the link always requests the agreement text over the network
        // instead of opening the web variant.
        isToWeb = false;
        DialogHint.showDialogMv(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_agreement_remind, null);
                TextView tv_agree_info = (TextView) view.findViewById(R.id.text_dialog_agree_info);
                TextView tv_agree_confirm = (TextView) view.findViewById(R.id.btn_dialog_agree_confirm);
                TextView tv_agree_cancel = (TextView) view.findViewById(R.id.btn_dialog_agree_cancel);
                tv_agree_info.setLongClickable(false);
                tv_agree_info.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });

                // setText replaces the content with the spanned string rather than appending it,
                // and the policy link covers characters 4–23 of that resource.
                SpannableString spanned = new SpannableString(context.getResources().getString(R.string.text_dialog_update_agreement4));
                spanned.setSpan(new SecretAgreementCheckTextView(context), 4, 23, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_agree_info.setText(spanned);

                tv_agree_info.setMovementMethod(LinkMovementMethod.getInstance());
                tv_agree_info.setHighlightColor(Color.TRANSPARENT);
                tv_agree_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (listenerLeft != null) {
                            listenerLeft.onClickOK();
                        }
                    }
                });

                tv_agree_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (listenerRight != null) {
                            listenerRight.onClickOK();
                        }
                    }
                });
                return view;
            }
        });
    }

    /**
     * Inner, non-static span, so it reads and writes the enclosing DialogHint's isToWeb, skipType
     * and dialogHelp.
     */
    private class UserAgreementCheckTextView extends ClickableSpan {

        private final Context context;

        public UserAgreementCheckTextView(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View widget) {
            // Web mode opens the agreements activity at once with only the web_protocol type; no
            // request is made.
            if (isToWeb) {
                Intent intent = new Intent(context, LoginSplashAgreementsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("AgreementType", "web_protocol");
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else {
                // Without a network connection a one-button message is shown instead, and no
                // loading indicator or request is started.
                if (MvUtils.checkNetState(context)) {
                    // skipType is set before the request because onResponse reads it when the
                    // reply arrives.
                    skipType = "local_protocol";
                    dialogHelp = new MvDialogHelp();
                    dialogHelp.showLoadDialog(context);
                    requestAgreements(context, "PrivacyAgreementDescription");
                } else {
                    DialogHint.showMsgDialogOneBtn(context, null, context.getResources().getString(R.string.login_text_2));
                }
            }
        }

        /**
         * Draws the link in the app's blue without an underline; the default paint setup from
         * super is applied first.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.color_ndms_3674BA, null));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Same flow as UserAgreementCheckTextView, with web_policy, local_policy and the
     * PrivacyDescriptionAddLink request type.
     */
    private class SecretAgreementCheckTextView extends ClickableSpan {

        private final Context context;

        public SecretAgreementCheckTextView(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View widget) {
            if (isToWeb) {
                Intent intent = new Intent(context, LoginSplashAgreementsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("AgreementType", "web_policy");
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else {
                if (MvUtils.checkNetState(context)) {
                    skipType = "local_policy";
                    dialogHelp = new MvDialogHelp();
                    dialogHelp.showLoadDialog(context);
                    requestAgreements(context, "PrivacyDescriptionAddLink");
                } else {
                    DialogHint.showMsgDialogOneBtn(context, null, context.getResources().getString(R.string.login_text_2));
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.color_ndms_3674BA, null));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Fetches agreement text asynchronously for agreeType. Callers set skipType and show
     * dialogHelp first; both callbacks close the loader, and a successful reply opens
     * LoginSplashAgreementsActivity with the decoded HTML.
     */
    public void requestAgreements(Context context, String agreeType) {
        // enqueue returns at once. Retrofit on Android runs these callbacks on the main thread, so
        // they can dismiss dialogs and start activities directly.
        RetrofitManager.getApiService().getFirstLoginAgreements(
                HttpRequest.getFirstLoginAgreementsInfo(agreeType),
                HttpRequest.requestFirstLoginAgreementsHeader("E6010")).enqueue(new Callback<GetExplainInfoBean>() {
            @Override
            public void onResponse(Call<GetExplainInfoBean> call, Response<GetExplainInfoBean> response) {
                // The loader is closed and cleared before any outcome is shown, on both success
                // and error replies.
                if (dialogHelp != null) {
                    dialogHelp.dismissLoadDialog();
                    dialogHelp = null;
                }
                // Only a 2xx reply with a body and a non-empty description opens the page; every
                // other outcome shows the login_text_1 message.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getDescription() != null && !"".equals(response.body().getDescription())) {
                        // The description is passed through Utility.decode before being placed in
                        // the extras.
                        final String htmlStr = Utility.decode(response.body().getDescription());
                        Intent intent = new Intent(context, LoginSplashAgreementsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("AgreementType", skipType);
                        bundle.putString("HtmlStr", htmlStr);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        DialogHint.showMsgDialogOneBtn(context, null, context.getResources().getString(R.string.login_text_1));
                    }
                } else {
                    DialogHint.showMsgDialogOneBtn(context, null, context.getResources().getString(R.string.login_text_1));
                }
            }

            @Override
            public void onFailure(Call<GetExplainInfoBean> call, Throwable t) {
                // A network or conversion failure also closes the loader and shows the same
                // login_text_1 message as an error reply.
                if (dialogHelp != null) {
                    dialogHelp.dismissLoadDialog();
                    dialogHelp = null;
                }
                DialogHint.showMsgDialogOneBtn(context, null, context.getResources().getString(R.string.login_text_1));
            }
        });

    }

    ///////////////////////////////////////////////////////////////////////////
    //错误提示
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 提示框1个按钮
     */
    public static void showMsgDialogOneBtn(Context context, OnClickOKListener listener, String msg) {
        // Splits on ";", not "§". "Saved;Close" gives body Saved and button Close, "Saved" gets
        // "确定", and three or more parts such as "a;b;c" discard msg and show the default text.
        showDialogExpirationDate(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_onebtn, null);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.text_dialog_content1);
                TextView tv_dialog_cancal = (TextView) view.findViewById(R.id.text_dialog_determine);

                if (msg != null && !msg.isEmpty()) {
                    String[] infoStr = msg.split(";");
                    if (infoStr.length == 1) {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_cancal.setText("确定");
                    } else if (infoStr.length == 2) {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_cancal.setText(infoStr[1]);
                    } else {
                        tv_dialog_title.setText(context.getResources().getString(R.string.text_dialog_default));
                        tv_dialog_cancal.setText("确定");
                    }
                } else {
                    tv_dialog_title.setText(context.getResources().getString(R.string.text_dialog_default));
                    tv_dialog_cancal.setText("确定");
                }

                tv_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });

                return view;
            }
        }, 0);
    }

    ///////////////////////////////////////////////////////////////////////////
    //取消权限提示
    ///////////////////////////////////////////////////////////////////////////

    public static LoadDialog cancelPermissionDialog(Context context, DialogViewListener listener, int DpY) {
        // MvDialog base sized to 90% of the window width, with a transparent background and no
        // DialogDismissListener.
        if (context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        LoadDialog dialog = new LoadDialog(context, R.style.MvDialog);
        dialog.setView(listener.showView(dialog));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The y offset is DpY converted from dp to pixels and negated, as in the other bases.
        params.y = -DisplayUtil.dip2px(context, DpY);
        // Multiplying before dividing keeps integer precision: a 1080-pixel width gives 1080 * 9 /
        // 10 = 972.
        params.width = Util.getWindowWidth(context) * 9 / 10;
        window.setAttributes(params);
        // Cancelability is set after the window attributes but before show(), so it still applies
        // for the whole time the dialog is visible.
        dialog.setCancelable(false);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
        return dialog;
    }

    /**
     * 取消权限确认框
     */
    public static void showCancelPermissionDialog(Context context, String errcode, int dpy, OnClickOKListener listener) {
        // Three "§" parts give info, confirm label and cancel label; otherwise part 0 is the info
        // and both labels come from text_dialog1 and text_dialog2. Only confirm runs listener.
        cancelPermissionDialog(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {

                View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_cancelpermission, null);
                TextView tv_cancel_info = (TextView) view.findViewById(R.id.dialog_cp_info);
                TextView tv_cancel_confirm = (TextView) view.findViewById(R.id.dialog_cp_confirm);
                TextView tv_cancel_cancel = (TextView) view.findViewById(R.id.dialog_cp_cancal);

                String msgContent = MessageHelp.getMsgContent(errcode);
                if (msgContent != null && msgContent.contains("\\n")) {
                    msgContent = msgContent.replace("\\n", "\n");
                }
                if (msgContent != null && !msgContent.equals("")) {
                    String[] infoStr = msgContent.split("§");
                    if (infoStr.length == 3) {
                        tv_cancel_info.setText(infoStr[0]);
                        tv_cancel_confirm.setText(infoStr[1]);
                        tv_cancel_cancel.setText(infoStr[2]);
                    } else {
                        tv_cancel_info.setText(infoStr[0]);
                        tv_cancel_confirm.setText(R.string.text_dialog1);
                        tv_cancel_cancel.setText(R.string.text_dialog2);
                    }
                } else {
                    tv_cancel_info.setText(context.getResources().getString(R.string.text_dialog_default));
                    tv_cancel_confirm.setText(R.string.text_dialog1);
                    tv_cancel_cancel.setText(R.string.text_dialog2);
                }

                tv_cancel_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                tv_cancel_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });

                return view;
            }
        }, dpy);
    }

    ///////////////////////////////////////////////////////////////////////////
    //注销页面提示
    ///////////////////////////////////////////////////////////////////////////

    public static LoadDialog showDialogCancellation(final Activity context, DialogViewListener listener) {
        // Takes an Activity directly, so no cast is needed. elcCommonDialog style, not cancelable,
        // transparent background when the window exists, and no position offset or dismiss
        // listener.
        if (!context.isFinishing()) {
            LoadDialog dialog = new LoadDialog(context, R.style.elcCommonDialog);
            dialog.setView(listener.showView(dialog));
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
            return dialog;
        }
        return null;
    }

    public static void showCancellationDialog(final Activity context, OnClickOKListener listener, String htmlStr) {
        // Shows the HTML in a WebView sized to the screen width minus 70 dp; the single button
        // runs listener and then dismisses.
        showDialogCancellation(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_cancellation, null);
                WebView webView = (WebView) view.findViewById(R.id.web_dialog_agree_info);

                // The screen width comes from the default display's metrics.
                WindowManager wm = context.getWindowManager();
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                // The cast requires the WebView's parent in layout_dialog_cancellation to be a
                // LinearLayout.
                LinearLayout.LayoutParams webViewlp = (LinearLayout.LayoutParams)webView.getLayoutParams();
                // If the screen is 1080 px wide and Util.dip2px returns 210 for 70 dp, the WebView
                // becomes 870 px wide.
                webViewlp.width = (int) ((dm.widthPixels * 1.0) - Util.dip2px(context,70));
                webView.setLayoutParams(webViewlp);

                // A null base URL with the text/html type and utf-8 encoding loads htmlStr as
                // given.
                webView.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", null);
                TextView tv_agree_confirm = (TextView) view.findViewById(R.id.btn_dialog_agree_confirm);

                tv_agree_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });
                return view;
            }
        });
    }


    ///////////////////////////////////////////////////////////////////////////
    //实名认证
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 显示实名认证弹框
     */
    public static void showTwoBtnDefaultMsgDialog(Context context, OnClickOKListener listenerLeft, OnClickOKListener listenerRight, String errCode, String defaultMsg) {
        // Two-button MV dialog whose taps are also tracked. dialog_confirm runs listenerLeft and
        // dialog_cancal runs listenerRight, each after dismiss.
        showDialogMv(context, new DialogViewListener() {
            @Override
            public View showView(LoadDialog dialog) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_realname, null);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.dialog_title);
                TextView tv_dialog_cancal = (TextView) view.findViewById(R.id.dialog_cancal);
                TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.dialog_confirm);

                String msgContent = MessageHelp.getMsgContent(errCode);
                if (msgContent != null && msgContent.contains("\\n")) {
                    msgContent = msgContent.replace("\\n", "\n");
                }
                if (msgContent != null && !msgContent.equals("")) {
                    String[] infoStr = msgContent.split("§");
                    // Three parts give title, confirm label from part 1 and cancel label from part
                    // 2.
                    if (infoStr.length == 3) {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_cancal.setText(infoStr[2]);
                        tv_dialog_confirm.setText(infoStr[1]);
                    } else {
                        // Any other part count falls back to defaultMsg, which must be non-null
                        // and have at least three "§" parts; fewer make the index reads throw.
                        String[] infoStrDefault = defaultMsg.split("§");
                        tv_dialog_title.setText(infoStrDefault[0]);
                        tv_dialog_cancal.setText(infoStrDefault[2]);
                        tv_dialog_confirm.setText(infoStrDefault[1]);
                    }
                } else {
                    String[] infoStrDefault = defaultMsg.split("§");
                    tv_dialog_title.setText(infoStrDefault[0]);
                    tv_dialog_cancal.setText(infoStrDefault[2]);
                    tv_dialog_confirm.setText(infoStrDefault[1]);
                }
                tv_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tracking event is sent only when AppMain.onOff is "1", before the
                        // dialog closes. getTracker casts context to Activity.
                        if (AppMain.onOff.equals("1")) {
                            TrackHelper.track().screen(AppMain.getPiwikPath("/19dcm/quxiao")).title("quxiao").dimension(2, "quxiao").with(getTracker((Activity) context));
                        }
                        dialog.dismiss();
                        if (listenerRight != null) {
                            listenerRight.onClickOK();
                        }
                    }
                });
                tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppMain.onOff.equals("1")) {
                            TrackHelper.track().screen(AppMain.getPiwikPath("/19dcm/lijishengji")).title("lijishengji").dimension(2, "lijishengji").with(getTracker((Activity) context));
                        }
                        dialog.dismiss();
                        if (listenerLeft != null) {
                            listenerLeft.onClickOK();
                        }
                    }
                });
                return view;
            }
        });
    }

    /**
     * 显示确认弹框
     */
    public static void showSingleBtnDefaultMsgDialog(Context context, OnClickOKListener listener, String errCode, String defaultMsg) {
        // Built through showDialogPhone: myDialog style, not cancelable, not dimmed. Texts are set
        // only when the chosen source splits into exactly two parts; otherwise the layout's own
        // texts remain.
        showDialogPhone(context, new DialogViewListener() {
            @Override
            public View showView(LoadDialog dialog) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_chargingplan_singlebtn, null);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_info1);
                TextView tv_dialog_info = (TextView) view.findViewById(R.id.tv_info2);
                tv_dialog_info.setVisibility(View.GONE);
                TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.tv_confirm);

                String msgContent = MessageHelp.getMsgContent(errCode);
                if (msgContent != null && msgContent.contains("\\n")) {
                    msgContent = msgContent.replace("\\n", "\n");
                }
                if (msgContent != null && !msgContent.equals("")) {
                    String[] infoStr = msgContent.split("§");
                    // A non-empty lookup that does not split into two parts leaves the layout
                    // texts and does not fall back to defaultMsg.
                    if (infoStr.length == 2) {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_confirm.setText(infoStr[1]);
                    }
                } else {
                    // defaultMsg is read only when the lookup is empty and must then be non-null.
                    String[] infoStrDefault = defaultMsg.split("§");
                    if (infoStrDefault.length == 2) {
                        tv_dialog_title.setText(infoStrDefault[0]);
                        tv_dialog_confirm.setText(infoStrDefault[1]);
                    }
                }
                tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });
                return view;
            }
        }, 0);
    }

    /**
     * Returns true only when a user is present, the real-name status is "0", "2" or "3", the
     * identity is not "5", and AppMain's isShowRealNameAuthDialog flag is set. Returning true also
     * sends a tracking event when onOff is "1".
     */
    public static boolean checkRealnameStatus(Activity context) {
        GBookUser gBookUser = AppMain.getGBookUser();
        // Each status is compared with "literal".equals(...), so a null status simply fails the
        // test.
        if (gBookUser != null && ("0".equals(gBookUser.getRealNameStatus()) || "2".equals(gBookUser.getRealNameStatus()) || "3".equals(gBookUser.getRealNameStatus()))) {
            if (!"5".equals(gBookUser.getUserIdentity())) {
                if (AppMain.getInstance().isShowRealNameAuthDialog) {
                    if (AppMain.onOff.equals("1")) {
                        TrackHelper.track().screen(AppMain.getPiwikPath("/shimingrenzheng")).title("shimingrenzheng").dimension(1, "shimingrenzheng").with(getTracker(context));
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The Application must be AppMain, or this cast throws ClassCastException.
     */
    public static Tracker getTracker(Activity context) {
        return ((AppMain) context.getApplication()).getTracker();
    }

    /**
     * 蓝牙弹框提示
     */
    public static void showBlueToothNoticeDialog(Context context, final String two_btn_title, final int dpy, OnClickOKListener listener) {
        // Returns at once while an earlier notice is open, so at most one Bluetooth notice is
        // shown at a time across the process.
        if (isShowBluetoothNotice) {
            return;
        }
        showDialogNotCancelable(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                // The flag is set only when the view is built; if showDialogNotCancelable returns
                // null early for a finishing Activity, it stays false.
                isShowBluetoothNotice = true;
                Window window = ((Activity) context).getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 0.5f;
                window.setAttributes(params);

                View view = LayoutInflater.from(context).inflate(R.layout.layout_bluetooth_notice, null);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.text_bluetooth_info);
                TextView tv_dialog_cancal = (TextView) view.findViewById(R.id.text_bluetooth_determine);
                // Same ";" format as showPromptDialogStringBlue: both a body and a button label
                // must be present or the index-1 read throws.
                String[] dialog_title = two_btn_title.split(";");
                tv_dialog_title.setText(dialog_title[0]);
                tv_dialog_cancal.setText(dialog_title[1]);

                tv_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickOK();
                        }
                        // This button is the only place that clears the flag. The dialog cannot be
                        // cancelled, so other ways of closing it leave the flag set.
                        isShowBluetoothNotice = false;
                        dialog.dismiss();
                    }
                });
                return view;
            }
        }, dpy);

    }

    /**
     * Same rules as showTipsDialogConfirmBtn, but with the dialog_19mc layout.
     */
    public static void showTipsDialog19mc(Context context, OnClickOKListener listener, String errCode, String defaultMsg) {
        showDialogExpirationDate(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_19mc, null);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.text_dialog_content1);
                TextView tv_dialog_cancal = (TextView) view.findViewById(R.id.text_dialog_determine);
                String msgContent = MessageHelp.getMsgContent(errCode);
                if (msgContent != null && msgContent.contains("\\n")) {
                    msgContent = msgContent.replace("\\n", "\n");
                }
                if (msgContent != null && !msgContent.equals("")) {
                    String[] infoStr = msgContent.split("§");
                    if (infoStr.length == 1) {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_cancal.setText("确定");
                    } else if (infoStr.length == 2) {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_cancal.setText(infoStr[1]);
                    } else {
                        tv_dialog_title.setText(defaultMsg);
                        tv_dialog_cancal.setText("确定");
                    }
                } else {
                    tv_dialog_title.setText(defaultMsg);
                    tv_dialog_cancal.setText("确定");
                }

                tv_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });

                return view;
            }
        }, 0);
    }

    /**
     * Same as showTipsDialog19mc except for the fallback label: one part still gets "确定", while
     * three or more parts and an empty lookup get "OK".
     */
    public static void showTipsDialog19mcOk(Context context, OnClickOKListener listener, String errCode, String defaultMsg) {
        showDialogExpirationDate(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_19mc, null);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.text_dialog_content1);
                TextView tv_dialog_cancal = (TextView) view.findViewById(R.id.text_dialog_determine);
                String msgContent = MessageHelp.getMsgContent(errCode);
                if (msgContent != null && msgContent.contains("\\n")) {
                    msgContent = msgContent.replace("\\n", "\n");
                }
                if (msgContent != null && !msgContent.equals("")) {
                    String[] infoStr = msgContent.split("§");
                    if (infoStr.length == 1) {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_cancal.setText("确定");
                    } else if (infoStr.length == 2) {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_cancal.setText(infoStr[1]);
                    } else {
                        tv_dialog_title.setText(defaultMsg);
                        tv_dialog_cancal.setText("OK");
                    }
                } else {
                    tv_dialog_title.setText(defaultMsg);
                    tv_dialog_cancal.setText("OK");
                }

                tv_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });

                return view;
            }
        }, 0);
    }

    /**
     * 显示19mc弹框
     */
    public static void showTwoBtnTipsDialog19mc(Context context, OnClickOKListener listenerLeft, OnClickOKListener listenerRight, String errCode, String defaultMsg) {
        // Two-button 19mc dialog. dialog_cancal runs listenerRight and dialog_confirm runs
        // listenerLeft, each after dismiss.
        showDialogMv(context, new DialogViewListener() {
            @Override
            public View showView(LoadDialog dialog) {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_19mc_twobtn, null);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.dialog_title);
                TextView tv_dialog_cancal = (TextView) view.findViewById(R.id.dialog_cancal);
                TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.dialog_confirm);

                String msgContent = MessageHelp.getMsgContent(errCode);
                if (msgContent != null && msgContent.contains("\\n")) {
                    msgContent = msgContent.replace("\\n", "\n");
                }
                if (msgContent != null && !msgContent.equals("")) {
                    String[] infoStr = msgContent.split("§");
                    // Here part 1 labels dialog_cancal and part 2 labels dialog_confirm, the
                    // opposite of showTwoBtnDefaultMsgDialog.
                    if (infoStr.length == 3) {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_cancal.setText(infoStr[1]);
                        tv_dialog_confirm.setText(infoStr[2]);
                    } else {
                        // defaultMsg must be non-null with at least three "§" parts whenever the
                        // lookup does not give exactly three.
                        String[] infoStrDefault = defaultMsg.split("§");
                        tv_dialog_title.setText(infoStrDefault[0]);
                        tv_dialog_cancal.setText(infoStrDefault[1]);
                        tv_dialog_confirm.setText(infoStrDefault[2]);
                    }
                } else {
                    String[] infoStrDefault = defaultMsg.split("§");
                    tv_dialog_title.setText(infoStrDefault[0]);
                    tv_dialog_cancal.setText(infoStrDefault[1]);
                    tv_dialog_confirm.setText(infoStrDefault[2]);
                }
                tv_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (listenerRight != null) {
                            listenerRight.onClickOK();
                        }
                    }
                });
                tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (listenerLeft != null) {
                            listenerLeft.onClickOK();
                        }
                    }
                });
                return view;
            }
        });
    }

    /**
     * 显示Ndms弹框
     */
    public static void showTwoBtnTipsDialogNdmsTextCenter(Context context, OnClickOKListener listenerLeft, OnClickOKListener listenerRight, String errCode, String defaultMsg) {
        // Same parsing and callbacks as showTwoBtnTipsDialog19mc, with both buttons recoloured
        // blue and the title recoloured dark grey before the text is set.
        showDialogMv(context, new DialogViewListener() {
            @Override
            public View showView(LoadDialog dialog) {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_19mc_twobtn, null);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.dialog_title);
                TextView tv_dialog_cancal = (TextView) view.findViewById(R.id.dialog_cancal);
                TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.dialog_confirm);

                tv_dialog_cancal.setTextColor(context.getResources().getColor(R.color.color_ndms_3674BA, null));
                tv_dialog_confirm.setTextColor(context.getResources().getColor(R.color.color_ndms_3674BA, null));
                tv_dialog_title.setTextColor(context.getResources().getColor(R.color.color_ndms_262626, null));

                String msgContent = MessageHelp.getMsgContent(errCode);
                if (msgContent != null && msgContent.contains("\\n")) {
                    msgContent = msgContent.replace("\\n", "\n");
                }
                if (msgContent != null && !msgContent.isEmpty()) {
                    String[] infoStr = msgContent.split("§");
                    if (infoStr.length == 3) {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_cancal.setText(infoStr[1]);
                        tv_dialog_confirm.setText(infoStr[2]);
                    } else {
                        String[] infoStrDefault = defaultMsg.split("§");
                        tv_dialog_title.setText(infoStrDefault[0]);
                        tv_dialog_cancal.setText(infoStrDefault[1]);
                        tv_dialog_confirm.setText(infoStrDefault[2]);
                    }
                } else {
                    String[] infoStrDefault = defaultMsg.split("§");
                    tv_dialog_title.setText(infoStrDefault[0]);
                    tv_dialog_cancal.setText(infoStrDefault[1]);
                    tv_dialog_confirm.setText(infoStrDefault[2]);
                }
                tv_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (listenerRight != null) {
                            listenerRight.onClickOK();
                        }
                    }
                });
                tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (listenerLeft != null) {
                            listenerLeft.onClickOK();
                        }
                    }
                });
                return view;
            }
        });
    }

    /**
     * 显示Ndms弹框
     */
    public static void showOntBtnTipsDialogNdms(Context context, OnClickOKListener listener, String errCode, String defaultMsg) {
        // One-button MV dialog. One part gets R.string.confirm_str, two or more parts use part 1
        // as the label, and an empty lookup shows defaultMsg as given.
        showDialogMv(context, new DialogViewListener() {
            @Override
            public View showView(LoadDialog dialog) {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_ndms_onebtn, null);
                TextView tv_dialog_title = (TextView) view.findViewById(R.id.dialog_title);
                TextView tv_dialog_cancal = (TextView) view.findViewById(R.id.dialog_confirm);

                String msgContent = MessageHelp.getMsgContent(errCode);
                if (msgContent != null && msgContent.contains("\\n")) {
                    msgContent = msgContent.replace("\\n", "\n");
                }
                if (msgContent != null && !msgContent.isEmpty()) {
                    String[] infoStr = msgContent.split("§");
                    // Only the first two parts are read, so "Body§Close§extra" shows Close.
                    if (infoStr.length == 1) {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_cancal.setText(R.string.confirm_str);
                    } else {
                        tv_dialog_title.setText(infoStr[0]);
                        tv_dialog_cancal.setText(infoStr[1]);
                    }
                } else {
                    tv_dialog_title.setText(defaultMsg);
                    tv_dialog_cancal.setText(R.string.confirm_str);
                }
                tv_dialog_cancal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onClickOK();
                        }
                    }
                });
                return view;
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    //登录等待页
    ///////////////////////////////////////////////////////////////////////////

    public static void showLoginProgressDialog(Context context) {
        // Returns without showing anything when there is no context or the Activity is finishing,
        // and loginLoad keeps its previous value.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        // The new dialog replaces any earlier reference without dismissing it.
        loginLoad = new LoadDialog(context, R.style.loadDialog);
        loginLoad.setCancelable(false);
        // Content is given as a layout resource id instead of a view built through a
        // DialogViewListener.
        loginLoad.setView(R.layout.layout_loading_login);
        loginLoad.show();
    }

    public static void dismissLoginProgressDialog() {
        // Nothing happens unless the dialog is showing; a dialog that is not showing keeps its
        // reference.
        if (loginLoad != null && loginLoad.isShowing()) {
            loginLoad.dismiss();
            // Cleared after dismiss so a second call does nothing.
            loginLoad = null;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //远程操作开关提示
    ///////////////////////////////////////////////////////////////////////////

    public static void showRemoteOperateAlarmDialog(Context context, OnClickOKListener listener, final String type) {
        // Alarm notice for three operation types. Type "1" uses NOPOWERWINDOWS and shows the
        // title, while types "9" and "6" use DURATIONSEARCH and DURATIONOFHORN, hide the title and
        // add top padding. Any other type leaves the layout's texts.
        showDialogMvBase(context, new DialogViewListener() {

            @Override
            public View showView(LoadDialog dialog) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_remote_operate_alarm, null);
                TextView tv_title = (TextView) view.findViewById(R.id.text_remoteoperate_title);
                TextView tv_content = (TextView) view.findViewById(R.id.text_remoteoperate_content);
                TextView tv_ok = (TextView) view.findViewById(R.id.text_remoteoperate_ok);
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_remoteoperate);
                // For each type, a non-empty lookup has its literal backslash-n sequences turned
                // into newlines, and otherwise a fixed string resource is shown.
                if ("1".equals(type)) {
                    String msgContent = MessageHelp.getMsgContent("NOPOWERWINDOWS");
                    if (msgContent != null && !"".equals(msgContent)) {
                        msgContent = msgContent.replace("\\n", "\n");
                        tv_content.setText(msgContent);
                    } else {
                        tv_content.setText(R.string.remote_operate_alarm_3);
                    }
                    // With the title visible, the content needs no extra top padding; the other
                    // two types hide it and pad the content by 18 dp instead.
                    tv_title.setVisibility(View.VISIBLE);
                    tv_content.setPadding(0, 0, 0, 0);
                } else if ("9".equals(type)) {
                    String msgContent = MessageHelp.getMsgContent("DURATIONSEARCH");
                    if (msgContent != null && !"".equals(msgContent)) {
                        msgContent = msgContent.replace("\\n", "\n");
                        tv_content.setText(msgContent);
                    } else {
                        tv_content.setText(R.string.remote_operate_alarm_1);
                    }
                    tv_title.setVisibility(View.GONE);
                    tv_content.setPadding(0, Util.dip2px(context, 18), 0, 0);
                } else if ("6".equals(type)) {
                    String msgContent = MessageHelp.getMsgContent("DURATIONOFHORN");
                    if (msgContent != null && !"".equals(msgContent)) {
                        msgContent = msgContent.replace("\\n", "\n");
                        tv_content.setText(msgContent);
                    } else {
                        tv_content.setText(R.string.remote_operate_alarm_2);
                    }
                    tv_title.setVisibility(View.GONE);
                    tv_content.setPadding(0, Util.dip2px(context, 18), 0, 0);
                }

                // Each toggle is saved at once, whether or not OK is pressed later.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                        // The preference file is named checkstatus and is private to the app.
                        SharedPreferences sp = context.getSharedPreferences("checkstatus", Context.MODE_PRIVATE);
                        GBookUser gBookUser = AppMain.getGBookUser();
                        // Without a signed-in user there is no key prefix, so the change is not
                        // saved.
                        if (gBookUser == null || sp == null) {
                            return;
                        }
                        if ("1".equals(type)) {
                            // Each key is the user's GUID plus a suffix chosen by type, so every
                            // user keeps separate choices; apply() writes asynchronously.
                            sp.edit().putBoolean(gBookUser.getUserGuid() + "operate_window", isCheck).apply();
                        } else if ("9".equals(type)) {
                            sp.edit().putBoolean(gBookUser.getUserGuid() + "operate_lamp", isCheck).apply();
                        } else if ("6".equals(type)) {
                            sp.edit().putBoolean(gBookUser.getUserGuid() + "operate_horn", isCheck).apply();
                        }
                    }
                });

                // OK runs listener and then dismisses. The dialog is not cancelable, so this is
                // its only way to close.
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickOK();
                        }
                        dialog.dismiss();
                    }
                });
                return view;
            }
        }, 0);

    }

}
