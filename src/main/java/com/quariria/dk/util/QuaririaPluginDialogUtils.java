/*
 * Static helpers that build this app's dialogs, snackbars, loading and disconnect-warning overlays
 * and bottom popups on Android views. Most dialog builders inflate a layout into a Dialog with a
 * custom style, look up its text views by id and show it at once. Where a DialogListener is
 * passed, the cancel view reports true and the confirm view, where it is wired, reports false. The
 * OTA countdown keeps its Timer, task, label and counter in static fields that a main-looper
 * Handler updates once a second, so only one countdown runs at a time. Overlays are added to the
 * activity's content frame and found again by id, so each overlay's show, dismiss and query
 * methods must use the same view ids.
 */
package com.quariria.dk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.quariria.dk.R;
import com.quariria.dk.activity.help.QuaririaDkHelpActivity;
import com.quariria.dk.activity.home.HomeUtils;
import com.quariria.dk.analysis.DKPAnalysisEvent;
import com.quariria.dk.constants.PermissionEnum;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.response.KeyStatus;
import com.quariria.dk.http.response.VehicleType;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.http.response.vehicles.VehicleInfoStatusBean;
import com.quariria.dk.listener.DialogListener;
import com.quariria.dk.listener.SelectPermissionListener;
import com.quariria.dk.widget.DKPCustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds no instance state; every method is static. The only shared state is the static countdown
 * fields and the two authorization-dialog fields below. Methods run on the caller's thread unless
 * they post to the UI thread themselves.
 */
public class QuaririaPluginDialogUtils {

    /**
     * Shows a short snackbar on the activity's content view. The null check runs on the caller's
     * thread, and the runnable looks the view up again on the UI thread, so the message is dropped
     * only when the content view is missing at call time.
     */
    public static void showMsg(Activity activity, String msg) {
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }

        activity.runOnUiThread(() -> TSnackbar.show(activity.findViewById(android.R.id.content), msg));
    }

    /**
     * Long-duration variant of showMsg, with the same early return and the same second lookup
     * inside the posted runnable.
     */
    public static void showMsgLong(Activity activity, String msg) {
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TSnackbar.showLong(activity.findViewById(android.R.id.content), msg);
            }
        });
    }

    /**
     * Shows or hides the loading overlay with the default text and without wiring the back button.
     */
    public static void setLoadingState(Activity activity, Boolean loading) {
        setLoadingState(activity, loading, "", false);
    }

    /**
     * Like the two-argument form; cancel decides whether the overlay's back button gets a
     * listener.
     */
    public static void setLoadingState(Activity activity, Boolean loading, boolean cancel) {
        setLoadingState(activity, loading, "", cancel);
    }

    /**
     * Keeps one loading overlay per activity. The first call inflates the layout into the content
     * frame, and later calls find it by id and only change its visibility and text. loading is
     * unboxed, so it must not be null. The method touches views directly, so it must run on the UI
     * thread.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setLoadingState(Activity activity, Boolean loading, String msg, boolean cancel) {
        FrameLayout contentFrame = activity.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        View loadingProgressView = contentFrame.findViewById(R.id.loadingProgressView);
        TextView loadText = contentFrame.findViewById(R.id.loadText);

        if (loadingProgressView == null) {
            // Attaching with true adds the inflated layout straight into contentFrame, so the ids
            // have to be looked up again afterwards.
            LayoutInflater.from(activity).inflate(R.layout.layout_loading_progress_view, contentFrame, true);
            loadingProgressView = contentFrame.findViewById(R.id.loadingProgressView);
            loadText = contentFrame.findViewById(R.id.loadText);
        }

        // Still guarded, because the inflated layout may not contain a view with this id.
        if (loadingProgressView != null) {
            loadingProgressView.setVisibility(loading ? View.VISIBLE : View.GONE);
            // A null or empty msg falls back to the fixed default text, so text from an earlier
            // call never carries over.
            if (QuaririaPluginTextUtils.isNotEmpty(msg) && loadText != null) {
                loadText.setText(msg);
            } else if (loadText != null) {
                loadText.setText("处理中");
            }

            // Registering even a null click listener marks the overlay clickable, so taps stop at
            // the overlay instead of reaching the views beneath it.
            if (!cancel) {
                loadingProgressView.setOnClickListener(null);
            } else {
                // With cancel set, the overlay's back button does not leave the page. Instead it
                // opens a notice dialog without a cancel view, asking the user to stay while the
                // firmware upgrade runs.
                View backBtn = contentFrame.findViewById(R.id.backBtn);
                if (backBtn != null) {
                    backBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showAppDialog(activity, "车辆固件正在升级中，请保持在当前页面", "知道了", false, null);
                        }
                    });
                }
            }
        }

    }

    /**
     * Builds a plain AlertDialog with only a message and no buttons. It returns early for a
     * finishing or destroyed activity, whose window can no longer host a dialog. The dialog is
     * built on the UI thread, so callers may use this from any thread.
     */
    public static void showAppDialog(Activity activity, String msg) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(msg);
                builder.create().show();
            }
        });
    }

    /**
     * Shorthand that shows the cancel view. Note that dialogTitle becomes the confirm label here,
     * not the title.
     */
    public static void showAppDialog(Context context, String msg, String dialogTitle, DialogListener dialogListener) {
        showAppDialog(context, msg, dialogTitle, true, dialogListener);
    }

    /**
     * Passes an empty title, so the layout's own title text stays, and uses a fixed cancel label.
     */
    public static void showAppDialog(Context context, String msg, String dialogTitle, boolean isShowCancel, DialogListener dialogListener) {
        showAppDialog(context, msg, "", dialogTitle, "取消", isShowCancel, dialogListener);
    }

    /**
     * Inflates the shared alert layout. Both views dismiss the dialog before calling the listener:
     * cancel reports true, confirm reports false, and a null listener only dismisses. Hiding the
     * cancel view also hides the divider line beside it. Touches outside do not close the dialog,
     * but this method leaves the back key at the Dialog default.
     */
    public static void showAppDialog(Context context, String msg, String title, String confirm, String cancel, boolean isShowCancel, DialogListener dialogListener) {
        Dialog dialog = new Dialog(context, R.style.custom_dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customalertdialog);
        TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_msg = dialog.findViewById(R.id.tv_msg);
        TextView tvTitle = dialog.findViewById(R.id.dialogTitle);
        View view = dialog.findViewById(R.id.line);
        if (!isShowCancel) {
            view.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
        }
        // Only a non-empty title replaces the layout's default title text.
        if (QuaririaPluginTextUtils.isNotEmpty(title)) {
            tvTitle.setText(title);
        }
        tv_msg.setText(msg);
        tv_confirm.setText(confirm);
        tv_cancel.setText(cancel);
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (dialogListener != null) {
                dialogListener.onClick(true);
            }
        });
        tv_confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (dialogListener != null) {
                dialogListener.onClick(false);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Countdown tick handler bound to the main looper, so the label is updated on the UI thread
     * even though the Timer fires on its own thread. It reacts to every message it receives,
     * whatever its what code. Traced from time = 10: the first tick shows 10s and leaves 9, and
     * ticks count down to 0s. On that eleventh tick the timer is cancelled, the label hidden, and
     * time reset to 10 and then decremented to 9.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (tv_time != null) {
                tv_time.setText(time + "s");
            }
            if (time <= 0) {
                cancelTimer();
                tv_time.setVisibility(View.GONE);
                time = 10;
            }
            time--;
        }
    };
    /**
     * The timer, task, label and counter are shared by every OTA dialog, and showOtaDialog resets
     * all of them before it starts a new countdown.
     */
    private static Timer timer;
    private static TimerTask timerTask;
    private static TextView tv_time;
    /**
     * Seconds left to display; the handler shows the value first and then decrements it.
     */
    private static int time = 10;

    /**
     * Shows the OTA dialog and starts its countdown label. It first cancels any running timer and
     * removes pending tick messages, so a second call restarts the count at 10 rather than running
     * two timers on the shared fields. Cancel reports true and confirm false to a listener that
     * may be null.
     */
    public static void showOtaDialog(Context context, DialogListener dialogListener) {
        Dialog dialog = new Dialog(context, R.style.custom_dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ota);
        TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        cancelTimer();
        handler.removeMessages(1);
        tv_time = dialog.findViewById(R.id.tv_time);
        time = 10;
        // A daemon timer, so it does not keep the process alive. The task only posts to the
        // handler and leaves all view work to the main thread. The first tick comes after 1 s,
        // then one every 1 s.
        timer = new Timer(true);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        timer.schedule(timerTask, 1000, 1000);
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (dialogListener != null) {
                dialogListener.onClick(true);
            }
        });
        tv_confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (dialogListener != null) {
                dialogListener.onClick(false);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Cancels and drops the shared Timer and TimerTask. Calling it again does nothing, because
     * each field is checked for null and then cleared.
     */
    public static void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Shows the connection troubleshooting dialog. The message is HTML so that numbered lines and
     * an underlined, coloured help phrase render in one TextView. Cancel reports true and confirm
     * false.
     */
    public static void showConnectWarnDialog(Context context, DialogListener dialogListener) {
        Dialog dialog = new Dialog(context, R.style.custom_dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_connect_warn);
        TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_msg = dialog.findViewById(R.id.tv_msg);
        tv_msg.setText(Html.fromHtml("1. 确认手机和车辆蓝牙保持连接<br />2. 如果蓝牙未连接，请靠近车辆或调整位置，蓝牙信号可能不稳定<br />3. 清除蓝牙配对后重试（手机设置-蓝牙-LEX开头设备）<br />4. 中控屏数字钥匙功能可能未启用，具体请查看" +
                "<u><font color=\"#007AFF\">帮助中心-中控屏设置</font></u><br />如果问题依然存在，请联系客服解决"));

        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (dialogListener != null) {
                dialogListener.onClick(true);
            }
        });
        tv_confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (dialogListener != null) {
                dialogListener.onClick(false);
            }
        });
        // Tapping anywhere on the message, not only the underlined phrase, opens the help activity
        // and closes the dialog without calling the listener. No new-task flag is set, so context
        // should be an Activity.
        tv_msg.setOnClickListener(v -> {
            Intent intent = new Intent(context, QuaririaDkHelpActivity.class);
            context.startActivity(intent);
            dialog.dismiss();
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Shows the call-phone dialog, with its message taken from a string resource. Confirm only
     * dismisses and never calls the listener. Cancel dismisses and calls onClick(true), so the
     * listener must not be null. Touch-outside cancelling is not changed here.
     */
    public static void showCallPhoneDialog(Context context, DialogListener dialogListener) {
        Dialog dialog = new Dialog(context, R.style.custom_dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_call_phone);
        TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_msg = dialog.findViewById(R.id.tv_msg);
        tv_msg.setText(context.getString(R.string.tell));

        tv_confirm.setOnClickListener(v -> dialog.dismiss());
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            dialogListener.onClick(true);
        });
        dialog.show();
    }

    /**
     * Single-button notice that fills the string resource's format arguments with order twice.
     */
    public static void showCmdTrunkDialog(Context context, String order) {
        Dialog dialog = new Dialog(context, R.style.custom_dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_cmd_trunk_warn);
        TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
        TextView tv_msg = dialog.findViewById(R.id.tv_msg);
        tv_msg.setText(context.getString(R.string.all_door_unlock, order, order));

        tv_confirm.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Raises the disconnect alert. It warns only when no door is open, engine, ignition and
     * accessory flags are all false, HomeUtils.getLockStatus returns true and the key status is
     * VALID. Each closed door whose Lock flag is true adds a line and a code: left-behind 2,
     * left-front 0, right-behind 3, right-front 1. vehicle must be non-null, and context must be
     * an Activity because it is cast below.
     */
    public static void showDisconnectWarnDialog(Context context, VehicleInfoStatusBean vehicleInfoStatusBean, VehicleBean vehicle) {
        if (vehicleInfoStatusBean == null) {
            return;
        }
        StringBuilder msg = new StringBuilder();
        // Gate for the whole alert: if any of these checks fails, nothing is shown, logged or
        // played.
        if (!HomeUtils.getDoorOpenStatus(vehicleInfoStatusBean) && !vehicleInfoStatusBean.isEngineOpen()
                && !vehicleInfoStatusBean.isIgOn() && !vehicleInfoStatusBean.isAccOpen()
                && HomeUtils.getLockStatus(vehicleInfoStatusBean) && vehicle.getKeyStatus() == KeyStatus.VALID.getStatus()) {
            int warnCount = 0;
            ArrayList<Integer> codes = new ArrayList<>();
            if (!vehicleInfoStatusBean.isLeftBehindDoorOpen() && vehicleInfoStatusBean.isLeftBehindDoorLock()) {
                warnCount++;
                // On 850-base vehicles the two behind-door warnings use the slide strings instead
                // of the behind strings.
                if (VehicleType.isBaseTo850(vehicle.getVmiNo())) {
                    msg.append(context.getString(R.string.warn_left_slide));
                } else {
                    msg.append(context.getString(R.string.warn_leftBehind));
                }
                codes.add(2);
            }
            if (!vehicleInfoStatusBean.isLeftFrontDoorOpen() && vehicleInfoStatusBean.isLeftFrontDoorLock()) {
                warnCount++;
                msg.append(context.getString(R.string.warn_leftFront));
                codes.add(0);

            }
            if (!vehicleInfoStatusBean.isRightBehindDoorOpen() && vehicleInfoStatusBean.isRightBehindDoorLock()) {
                warnCount++;
                if (VehicleType.isBaseTo850(vehicle.getVmiNo())) {
                    msg.append(context.getString(R.string.warn_right_slide));
                } else {
                    msg.append(context.getString(R.string.warn_rightBehind));
                }
                codes.add(3);

            }
            if (!vehicleInfoStatusBean.isRightFrontDoorOpen() && vehicleInfoStatusBean.isRightFrontDoorLock()) {
                warnCount++;
                msg.append(context.getString(R.string.warn_rightFront));
                codes.add(1);
            }

            // Trunk and back-door lines are considered only after at least one door has warned,
            // and they add to warnCount but not to codes. Example: left-front and right-behind
            // flagged gives warnCount 2 and codes [0, 3]. An open trunk door on a 975/D235 or D296
            // vehicle then raises warnCount to 3.
            if (warnCount != 0) {
                // The two trunk checks exclude each other: a closed trunk door with isTrunkOpen
                // true adds one line, and an open trunk door adds the other.
                if (!vehicleInfoStatusBean.isTrunkDoorOpen() && vehicleInfoStatusBean.isTrunkOpen() && (VehicleType.isBaseTo975OrD235(vehicle.getVmiNo()) || VehicleType.isBaseToD296(vehicle.getVmiNo()))) {
                    warnCount++;
                    msg.append(context.getString(R.string.warn_trunk));
                }
                if (vehicleInfoStatusBean.isTrunkDoorOpen() && (VehicleType.isBaseTo975OrD235(vehicle.getVmiNo()) || VehicleType.isBaseToD296(vehicle.getVmiNo()))) {
                    warnCount++;
                    msg.append(context.getString(R.string.warn_trunk_door));
                }
                // The back door uses the same open/closed split, limited to 850/800, 467D and Gr
                // vehicles.
                if (!vehicleInfoStatusBean.isBehindDoorOpen() && vehicleInfoStatusBean.isBehindDoorUnLock() && (VehicleType.isBaseTo850Or800(vehicle.getVmiNo()) || VehicleType.isBaseTo467D(vehicle.getVmiNo()) || VehicleType.isGr(vehicle.getVmiNo()))) {
                    warnCount++;
                    msg.append(context.getString(R.string.warn_behind_lock));
                }
                if (vehicleInfoStatusBean.isBehindDoorOpen() && (VehicleType.isBaseTo850Or800(vehicle.getVmiNo()) || VehicleType.isBaseTo467D(vehicle.getVmiNo()) || VehicleType.isGr(vehicle.getVmiNo()))) {
                    warnCount++;
                    msg.append(context.getString(R.string.warn_behind_door));
                }
                //灯光提示
                DKPAnalysisEvent.eventDisconnectWarn(codes, 0);
                // Analytics, light and vibration, sound and the system notification all fire
                // before the finishing check below. They therefore happen even when the dialog
                // itself is skipped.
                HomeUtils.doLightVibrator(10000L, -1);
                HomeUtils.startPlayerMedia();
                QuaririaPluginDialogUtils.notification(warnCount, msg.toString());

                Activity activity = (Activity) context;
                if (activity.isFinishing()) return;
                // The dialog is shown before its content view is set, and its views are looked up
                // only after setContentView. Tapping outside closes it without stopping sound or
                // vibration; only confirm stops them.
                DKPCustomDialog dialog = new DKPCustomDialog(context, R.style.custom_dialog_style);
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(R.layout.dialog_disconnect_warn);
                TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
                TextView tv_msg = dialog.findViewById(R.id.tv_msg);
                TextView tv_countMsg = dialog.findViewById(R.id.tv_warn_count);
                // Names the vehicle by plate number, falling back to the VIN when the plate is
                // empty.
                tv_countMsg.setText(context.getString(R.string.title_disconnect_dialog, QuaririaPluginTextUtils.isEmpty(vehicle.getPlateNo()) ? vehicle.getVinNo() : vehicle.getPlateNo(), warnCount));
                tv_msg.setText(msg.toString());
                tv_confirm.setOnClickListener(v -> {
                    dialog.dismiss();
                    HomeUtils.stopPlayerMedia();
                    HomeUtils.stopVibrator();
                });
            }
        }
    }

    /**
     * Posts a system notification through the application context, with the warning count in the
     * title and the joined warning lines as the body.
     */
    public static void notification(int count, String msg) {
        QuaririaPluginDeviceUtils.startNotification(QuaririaPluginApplicationUtils.getCurApplication(), "有" + count + "需注意", msg);
    }

    /**
     * Hides the overlay added by showDisconnectWarn rather than removing it. Because it looks the
     * overlay up by id, it does nothing when none has been added.
     */
    public static void dismissWarnDialog(Activity activity) {
        View warnLayout = activity.getWindow().getDecorView().findViewById(R.id.disConnectParentLayout);
        if (warnLayout != null && warnLayout.getVisibility() == View.VISIBLE) {
            warnLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True only while an overlay with this id exists and is visible. A hidden one left in the view
     * tree counts as not showing.
     */
    public static boolean isShowingWarnDialog(Activity activity) {
        View warnLayout = activity.getWindow().getDecorView().findViewById(R.id.disConnectParentLayout);
        return warnLayout != null && warnLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Inflates a new warning overlay and adds it to the content frame on every call, replacing any
     * earlier one; visible only sets its initial state.
     */
    public static void showDisconnectWarn(Activity activity, Boolean visible, String vehicleName, String msg, int count) {
        FrameLayout contentFrame = activity.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        // Removing the earlier overlay leaves exactly one view with this id, so the id lookups in
        // this class reach the new one.
        View previousWarnLayout = contentFrame.findViewById(R.id.disConnectParentLayout);
        if (previousWarnLayout != null && previousWarnLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) previousWarnLayout.getParent()).removeView(previousWarnLayout);
        }

        // Inflated without a parent, so the root's layout_ attributes are ignored and addView
        // applies the frame's default layout parameters.
        View disConnectParentLayout = LayoutInflater.from(activity).inflate(R.layout.layout_disconnect_warn, null);
        disConnectParentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        contentFrame.addView(disConnectParentLayout);
        TextView tv_confirm = disConnectParentLayout.findViewById(R.id.tv_confirm);
        TextView tv_msg = disConnectParentLayout.findViewById(R.id.tvMsg);
        TextView tv_countMsg = disConnectParentLayout.findViewById(R.id.tvWarnCount);
        tv_countMsg.setText(activity.getString(R.string.title_disconnect_dialog, vehicleName, count));
        tv_msg.setText(msg);
        // Confirm hides the overlay and stops the alert sound and vibration.
        tv_confirm.setOnClickListener(v -> {
            dismissWarnDialog(activity);
            HomeUtils.stopPlayerMedia();
            HomeUtils.stopVibrator();
        });
        // Tapping the overlay background only hides it; sound and vibration keep going. The
        // listener also makes the overlay consume touches meant for the views beneath it.
        contentFrame.findViewById(R.id.disConnectParentLayout).setOnClickListener(view -> {
            dismissWarnDialog(activity);
        });
    }

    /**
     * Shows popupView as a full-width bottom sheet in viewById's window, then dims the activity to
     * 0.4 alpha. The dismiss listener restores full alpha, so the dimming lasts until the popup is
     * dismissed.
     */
    public static PopupWindow createPopupWindow(Activity activity, View popupView, View viewById) {

        PopupWindow pop = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setTouchable(true);
        // A fully transparent colour drawable: its alpha byte is zero, so nothing is drawn behind
        // the popup content.
        pop.setBackgroundDrawable(new ColorDrawable(0x00ff0000));
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.BottomSheetAnim);
        pop.setClippingEnabled(true);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAtLocation(viewById,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pop.setOnDismissListener(() -> setWindowAlpha(activity, 1.0f));
        pop.update();
        setWindowAlpha(activity, 0.4f);
        return pop;
    }

    /**
     * Changes the alpha of the whole activity window through its layout parameters. setAttributes
     * is what applies the edited lp to the window. FLAG_DIM_BEHIND is added on every call and
     * never cleared here.
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();  //获取窗口当前的参数值
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Shows the vehicle control permission picker. With readCmd true the dialog is editable, with
     * select-all and buttons. With readCmd false it becomes a read-only list that hides the
     * buttons, disables the boxes and shows only granted groups. allCheckBox collects the boxes
     * that select-all drives and listens to, and allDesc the descriptions whose margins change in
     * read-only mode. Both lists depend on vmiNo and the stored switch.
     */
    public static void showSelectPermissionsDialog(Context context, List<String> selectedPermissions, String vmiNo, boolean readCmd, SelectPermissionListener selectPermissionListener) {
        List<CheckBox> allCheckBox = new ArrayList<>();
        List<TextView> allDesc = new ArrayList<>();
        ArrayList<String> newPermissions = new ArrayList<>();
        Dialog dialog = new Dialog(context, R.style.custom_dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_cmd_permission);
        TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
        TextView tv_view = dialog.findViewById(R.id.tv_cancel);
        TextView psDesc = dialog.findViewById(R.id.psDesc);
        TextView peDesc = dialog.findViewById(R.id.peDesc);
        TextView lockDesc = dialog.findViewById(R.id.lockDesc);
        TextView trunkDesc = dialog.findViewById(R.id.trunkDesc);
        LinearLayout btnLayout = dialog.findViewById(R.id.btnLayout);
        View line = dialog.findViewById(R.id.bottomLine);
        AppCompatCheckBox check_all = dialog.findViewById(R.id.selectAllBox);
        AppCompatCheckBox check_ps = dialog.findViewById(R.id.psBox);
        AppCompatCheckBox check_pe = dialog.findViewById(R.id.peBox);
        AppCompatCheckBox check_lock = dialog.findViewById(R.id.lockBox);
        AppCompatCheckBox check_trunk = dialog.findViewById(R.id.trunkBox);
        VehicleBean value = VehicleLiveData.getInstance().getValue();

        // Per-vehicle switch read from shared preferences, under a key that ends in the ECU id. It
        // defaults to true and stays true when no vehicle is loaded. When false, the trunk option
        // is hidden for 005D and Gr vehicles.
        boolean switchOn = true;
        if (value != null) {
            switchOn = QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).isTrue("quariria_elc_dk_pbdeq" + value.getEcuId(), true);
        }

        if (vmiNo != null) {
            if (!VehicleType.isBaseTo005D(vmiNo)) {
                allDesc.add(peDesc);
            }
        }
        allDesc.add(lockDesc);
        allDesc.add(psDesc);
        if (switchOn) {
            allDesc.add(trunkDesc);
        }

        allCheckBox.add(check_ps);
        // The PE box joins the list only for 850/800, D296 and Gr vehicles. On other types it and
        // its description are hidden.
        if ((vmiNo != null && (VehicleType.isBaseTo850Or800(vmiNo) || VehicleType.isBaseToD296(vmiNo))) || VehicleType.isGr(vmiNo))
            allCheckBox.add(check_pe);
        else {
            check_pe.setVisibility(View.GONE);
            peDesc.setVisibility(View.GONE);
        }
        // On 850/800, 467D and Gr vehicles the trunk box is relabelled as the back door.
        // Confirming it grants the same BD and TRUNK_UNLOCK pair either way.
        if (vmiNo != null && (VehicleType.isBaseTo850Or800(vmiNo) || VehicleType.isBaseTo467D(vmiNo) || VehicleType.isGr(vmiNo))) {
            check_trunk.setText(context.getString(R.string.e_back_door));
            trunkDesc.setText(context.getString(R.string.cmd_permission_back_door));
        } else {
            check_trunk.setText(context.getString(R.string.cmd_permission_trunk));
            trunkDesc.setText(context.getString(R.string.cmd_permission_trunk_desc));
        }
        allCheckBox.add(check_lock);

        // 005D and Gr vehicles never show PE, and they show the trunk box only while switchOn is
        // true. Every other type always includes the trunk box.
        if ((vmiNo != null && VehicleType.isBaseTo005D(vmiNo)) || VehicleType.isGr(vmiNo)) {
            if (!switchOn) {
                check_trunk.setVisibility(View.GONE);
                trunkDesc.setVisibility(View.GONE);
            } else {
                allCheckBox.add(check_trunk);
            }
            check_pe.setVisibility(View.GONE);
            peDesc.setVisibility(View.GONE);
        } else {
            allCheckBox.add(check_trunk);
        }

        AppCompatCheckBox check_lssd = dialog.findViewById(R.id.left_window_box);
        TextView tv_lssd = dialog.findViewById(R.id.left_window_desc);
        AppCompatCheckBox check_rssd = dialog.findViewById(R.id.right_window_box);
        TextView tv_rssd = dialog.findViewById(R.id.right_window_desc);

        // The two window boxes exist only for 850-base vehicles. Select-all drives them, but they
        // are never counted when deciding whether select-all should be ticked.
        if (VehicleType.isBaseTo850(vmiNo)) {
            check_lssd.setVisibility(View.VISIBLE);
            tv_lssd.setVisibility(View.VISIBLE);
            check_rssd.setVisibility(View.VISIBLE);
            tv_rssd.setVisibility(View.VISIBLE);
            allCheckBox.add(check_lssd);
            allCheckBox.add(check_rssd);
            allDesc.add(tv_lssd);
            allDesc.add(tv_rssd);
        } else {
            check_lssd.setVisibility(View.GONE);
            tv_lssd.setVisibility(View.GONE);
            check_rssd.setVisibility(View.GONE);
            tv_rssd.setVisibility(View.GONE);
        }

        // Read-only mode removes the buttons and select-all, disables the boxes and strips their
        // tick drawable so they read as plain labels. Description margins are 20 dp converted by
        // dip2px, while the box left margin is a raw 20 px.
        if (!readCmd) {
            btnLayout.setVisibility(View.GONE);
            line.setVisibility(View.INVISIBLE);
            check_all.setClickable(false);
            check_all.setEnabled(false);
            check_all.setVisibility(View.GONE);
            for (TextView textView : allDesc) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = QuaririaPluginDeviceUtils.dip2px(context, 20);
                layoutParams.rightMargin = QuaririaPluginDeviceUtils.dip2px(context, 20);
                textView.setLayoutParams(layoutParams);
            }
            for (CheckBox checkBox : allCheckBox) {
                checkBox.setClickable(false);
                checkBox.setEnabled(false);
                checkBox.setButtonDrawable(null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = 20;
                checkBox.setLayoutParams(layoutParams);
            }
        }


        // Each flag is true when any permission in its group is present; for example, DOOR_UNLOCK
        // alone ticks the lock box. With a null or empty list nothing is ticked and, in read-only
        // mode, nothing is hidden.
        boolean check_ps_boo = false, check_pe_boo = false, check_lock_boo = false, check_trunk_boo = false, check_lssd_boo = false, check_rssd_boo = false;
        if (selectedPermissions != null && selectedPermissions.size() > 0) {
            check_ps_boo = selectedPermissions.contains(PermissionEnum.PASSIVE_START.name());
            check_pe_boo = selectedPermissions.contains(PermissionEnum.PE_DIM.name()) || selectedPermissions.contains(PermissionEnum.PE_RL.name())
                    || selectedPermissions.contains(PermissionEnum.PE_RR.name()) || selectedPermissions.contains(PermissionEnum.PE_FL.name())
                    || selectedPermissions.contains(PermissionEnum.PE_FR.name()) || selectedPermissions.contains(PermissionEnum.PE_TRUNK.name());
            check_lock_boo = selectedPermissions.contains(PermissionEnum.DOOR_LOCK.name()) || selectedPermissions.contains(PermissionEnum.DOOR_UNLOCK.name());
            check_trunk_boo = selectedPermissions.contains(PermissionEnum.TRUNK_UNLOCK.name()) || selectedPermissions.contains(PermissionEnum.BD.name());
            check_lssd_boo = selectedPermissions.contains(PermissionEnum.LSSD.name());
            check_rssd_boo = selectedPermissions.contains(PermissionEnum.RSSD.name());

            check_ps.setChecked(check_ps_boo);
            check_pe.setChecked(check_pe_boo);
            check_lock.setChecked(check_lock_boo);
            check_trunk.setChecked(check_trunk_boo);
            check_lssd.setChecked(check_lssd_boo);
            check_rssd.setChecked(check_rssd_boo);

            // Select-all starts ticked only when the PS, PE, lock and trunk boxes are all ticked.
            // On types that hide PE it therefore starts unticked unless a PE permission is
            // present.
            check_all.setChecked(check_ps.isChecked() && check_pe.isChecked() && check_lock.isChecked() && check_trunk.isChecked());

            // Read-only mode hides every group the user does not hold. PE visibility is changed
            // only for the listed types. 005D types then hide PE again, and also the trunk while
            // the switch is off.
            if (!readCmd) {
                check_ps.setVisibility(check_ps_boo ? View.VISIBLE : View.GONE);
                check_lock.setVisibility(check_lock_boo ? View.VISIBLE : View.GONE);
                check_trunk.setVisibility(check_trunk_boo ? View.VISIBLE : View.GONE);
                psDesc.setVisibility(check_ps_boo ? View.VISIBLE : View.GONE);
                if (VehicleType.isBaseTo850Or800(vmiNo) || VehicleType.isBaseToD296(vmiNo) || VehicleType.isGr(vmiNo) || VehicleType.isBaseTo467D(vmiNo)) {
                    check_pe.setVisibility(check_pe_boo ? View.VISIBLE : View.GONE);
                    peDesc.setVisibility(check_pe_boo ? View.VISIBLE : View.GONE);
                }
                if (VehicleType.isBaseTo850(vmiNo)) {
                    check_lssd.setVisibility(check_lssd_boo ? View.VISIBLE : View.GONE);
                    tv_lssd.setVisibility(check_lssd_boo ? View.VISIBLE : View.GONE);
                    check_rssd.setVisibility(check_rssd_boo ? View.VISIBLE : View.GONE);
                    tv_rssd.setVisibility(check_rssd_boo ? View.VISIBLE : View.GONE);

                }
                lockDesc.setVisibility(check_lock_boo ? View.VISIBLE : View.GONE);
                trunkDesc.setVisibility(check_trunk_boo ? View.VISIBLE : View.GONE);

                if (VehicleType.isBaseTo005D(vmiNo)) {
                    check_pe.setVisibility(View.GONE);
                    peDesc.setVisibility(View.GONE);
                    if (!switchOn) {
                        check_trunk.setVisibility(View.GONE);
                        trunkDesc.setVisibility(View.GONE);
                    }
                }
            }
        }

        List<CheckBox> finalAllCheckBox = allCheckBox;
        // Select-all copies its new state to every box in the list; boxes left out of the list
        // keep their state.
        check_all.setOnClickListener(view -> {
            for (CheckBox checkBox : finalAllCheckBox) {
                checkBox.setChecked(check_all.isChecked());
            }
        });

        // Unticking any box clears select-all. Ticking a box sets select-all only when the set
        // required for the vehicle type is complete: PS and lock for 005D; PS, PE, lock and trunk
        // for 850/800, 467D or D296; PS, lock and trunk for 975/D235. Other types never re-tick it
        // here.
        for (CheckBox checkBox : finalAllCheckBox) {
            checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
                if (!b) {
                    check_all.setChecked(false);
                    return;
                }

                if (VehicleType.isBaseTo005D(vmiNo) && check_ps.isChecked() && check_lock.isChecked()) {
                    check_all.setChecked(true);
                    return;
                }

                // The 467D test reads the vmiNo argument, like the other vehicle type tests.
                if ((VehicleType.isBaseTo850Or800(vmiNo) || VehicleType.isBaseTo467D(vmiNo)) && check_ps.isChecked() && check_pe.isChecked() && check_lock.isChecked() && check_trunk.isChecked()) {
                    check_all.setChecked(true);
                    return;
                }

                if (VehicleType.isBaseTo975OrD235(vmiNo) && check_ps.isChecked() && check_lock.isChecked() && check_trunk.isChecked()) {
                    check_all.setChecked(true);
                    return;
                }

                if (VehicleType.isBaseToD296(vmiNo) && check_ps.isChecked() && check_lock.isChecked() && check_trunk.isChecked() && check_pe.isChecked()) {
                    check_all.setChecked(true);
                    return;
                }

            });
        }
        AppCompatCheckBox finalCheck_pe = check_pe;
        AppCompatCheckBox finalCheck_trunk = check_trunk;
        AppCompatCheckBox finalCheck_ps = check_ps;
        AppCompatCheckBox finalCheck_rssd = check_rssd;
        tv_view.setOnClickListener(v -> dialog.dismiss());
        ArrayList<String> finalNewPermissions = newPermissions;
        AppCompatCheckBox finalCheck_all = check_all;
        // Rebuilds the result on each confirm. With select-all ticked it returns every
        // PermissionEnum name, whatever the vehicle type or visible boxes. Otherwise a group
        // counts only when its box is ticked and, except passive start, visible; PE is also
        // limited to 850/800, 467D and D296. Example: with only PS and lock ticked, the result is
        // PASSIVE_START, DOOR_LOCK, DOOR_UNLOCK.
        tv_confirm.setOnClickListener(v -> {
            finalNewPermissions.clear();
            if (finalCheck_all.isChecked()) {
                for (int i = 0; i < PermissionEnum.values().length; i++) {
                    finalNewPermissions.add(PermissionEnum.values()[i].name());
                }
            } else {
                if (finalCheck_ps.isChecked()) {
                    finalNewPermissions.add(PermissionEnum.PASSIVE_START.name());
                } else {
                    finalNewPermissions.remove(PermissionEnum.PASSIVE_START.name());
                }
                if ((VehicleType.isBaseTo850Or800(vmiNo) || VehicleType.isBaseTo467D(vmiNo) || VehicleType.isBaseToD296(vmiNo))) {
                    if (finalCheck_pe.isChecked() && finalCheck_pe.getVisibility() == View.VISIBLE) {
                        finalNewPermissions.add(PermissionEnum.PE_DIM.name());
                        finalNewPermissions.add(PermissionEnum.PE_FL.name());
                        finalNewPermissions.add(PermissionEnum.PE_FR.name());
                        finalNewPermissions.add(PermissionEnum.PE_RL.name());
                        finalNewPermissions.add(PermissionEnum.PE_RR.name());
                        finalNewPermissions.add(PermissionEnum.PE_TRUNK.name());
                    } else {
                        finalNewPermissions.remove(PermissionEnum.PE_DIM.name());
                    }
                }
                if (check_lock.isChecked() && check_lock.getVisibility() == View.VISIBLE) {
                    finalNewPermissions.add(PermissionEnum.DOOR_LOCK.name());
                    finalNewPermissions.add(PermissionEnum.DOOR_UNLOCK.name());
                } else {
                    finalNewPermissions.remove(PermissionEnum.DOOR_LOCK.name());
                    finalNewPermissions.remove(PermissionEnum.DOOR_UNLOCK.name());
                }
                if (finalCheck_trunk.isChecked() && finalCheck_trunk.getVisibility() == View.VISIBLE) {
                    finalNewPermissions.add(PermissionEnum.BD.name());
                    finalNewPermissions.add(PermissionEnum.TRUNK_UNLOCK.name());
                } else {
                    finalNewPermissions.remove(PermissionEnum.BD.name());
                    finalNewPermissions.remove(PermissionEnum.TRUNK_UNLOCK.name());
                }
                if (check_lssd.isChecked() && check_lssd.getVisibility() == View.VISIBLE) {
                    finalNewPermissions.add(PermissionEnum.LSSD.name());
                } else {
                    finalNewPermissions.remove(PermissionEnum.LSSD.name());
                }
                if (finalCheck_rssd.isChecked() && finalCheck_rssd.getVisibility() == View.VISIBLE) {
                    finalNewPermissions.add(PermissionEnum.RSSD.name());
                } else {
                    finalNewPermissions.remove(PermissionEnum.RSSD.name());
                }
            }

            // An empty selection shows a toast and keeps the dialog open. Otherwise the listener,
            // if any, receives the list and the dialog closes.
            if (finalNewPermissions == null || finalNewPermissions.size() == 0) {
                TToast.show(context, "请选择车辆控制权限");
            } else {
                if (selectPermissionListener != null) {
                    selectPermissionListener.onSelect(finalNewPermissions);
                }
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    /**
     * The last authorization dialogs created. They are used only to avoid stacking a second copy
     * while one is showing, and they keep a reference to the context they were built with.
     */
    private static Dialog authorizationDialog = null;
    private static Dialog authorizationPromptDialog = null;
    /**
     * Shows the key authorization request with the given text, or returns at once while the
     * previous one is still showing. Confirm reports false and cancel true, so dialogListener must
     * not be null. Touching outside is not disabled here.
     */
    public static void showAuthorizationDialog(Context context, DialogListener dialogListener, String text) {
        if (authorizationDialog != null && authorizationDialog.isShowing()) {
            return;
        }
        authorizationDialog = new Dialog(context, R.style.custom_dialog_style);
        authorizationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        authorizationDialog.setContentView(R.layout.dialog_apply_key_authorization);
        TextView confirm = authorizationDialog.findViewById(R.id.tv_confirm);
        TextView cancel = authorizationDialog.findViewById(R.id.tv_cancel);
        TextView content = authorizationDialog.findViewById(R.id.content_tv);
        content.setText(text);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authorizationDialog.dismiss();
                dialogListener.onClick(false);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authorizationDialog.dismiss();
                dialogListener.onClick(true);
            }
        });
        authorizationDialog.show();
    }

    /**
     * Single-button prompt with the same guard against a second copy while one is showing; OK only
     * dismisses it.
     */
    public static void showAuthorizationPromptDialog(Context context, String text){
        if (authorizationPromptDialog != null && authorizationPromptDialog.isShowing()) {
            return;
        }
        authorizationPromptDialog = new Dialog(context, R.style.custom_dialog_style);
        authorizationPromptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        authorizationPromptDialog.setContentView(R.layout.dialog_key_authorization_prompt);
        TextView ok = authorizationPromptDialog.findViewById(R.id.ok_tv);
        TextView content = authorizationPromptDialog.findViewById(R.id.content_tv);
        content.setText(text);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authorizationPromptDialog.dismiss();
            }
        });
        authorizationPromptDialog.show();
    }


}
