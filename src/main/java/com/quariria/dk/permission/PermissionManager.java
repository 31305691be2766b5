/*
 * Singleton that drives runtime permission requests and a go-to-settings dialog. applyPermission
 * stores a PermissionResultAction, filters out granted permissions through PermissionHelper, and
 * then either reports success at once or asks the system with request code 0x12. The host Activity
 * must forward its onRequestPermissionsResult here for the callback to fire. showPermissionDialog
 * keeps the activity and a PermissionDialogListener in fields until a button clears them. These
 * fields sit on the one instance, so only one request and one dialog are tracked at a time.
 */
package com.quariria.dk.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quariria.dk.log.DkLogUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {

    private static PermissionManager holder = new PermissionManager();
    /**
     * 0x12 is 18. Only results carrying this code reach the stored callback.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x12;
    /**
     * Pending callback set by applyPermission. A second applyPermission before the result arrives
     * replaces it.
     */
    private PermissionResultAction resultAction;
    private PermissionDialogListener mSetDialogListener;
    private Activity activity;

    private PermissionManager() {}

    public static PermissionManager getInstance() {
        return holder;
    }

    public boolean hasPermission(Context context, String permission) {
        return  PermissionHelper.hasPermission(context, permission);
    }

    public boolean hasPermission(Context context, String[] permissions) {
        return  PermissionHelper.hasPermission(context, permissions);
    }

    //普通权限动态申请
    private boolean RequestPermissions(Context content, String requestPermission) {
        /**
         * 先判断有没有权限 ，没有就在申请
         */
        if (ContextCompat.checkSelfPermission(content, requestPermission) != PackageManager.PERMISSION_GRANTED) {
            DkLogUtils.i("requestMyPermissions", ": 【 " + requestPermission + " 】没有授权，申请权限");
            // Casts the context to Activity and uses request code 100, which
            // onRequestPermissionsResult does not match. A false return means only that a request
            // was started.
            ActivityCompat.requestPermissions((Activity) content, new String[]{requestPermission}, 100);
            return false;
        } else {
            DkLogUtils.i("requestMyPermissions", ": 【 " + requestPermission + " 】有权限");
            return true;
        }
    }

    //+++++++++++++++9.0以上权限适配+++++++++++++++++++

    /**
     * 检查后台定位权限
     */
    public boolean checkBackgroundLocation(Context content) {
        boolean isGranted;
        // Background location is checked only from Q on. Earlier versions count as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isGranted = ActivityCompat.checkSelfPermission(content, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } else {
            isGranted = true;
        }
        return isGranted;
    }

    /**
     * 检查外部存储权限
     */
    public boolean checkExternalPermission(Context content) {

        boolean isGranted;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From R on this checks all-files access instead of a runtime permission. The context
            // argument is not consulted.
            isGranted = Environment.isExternalStorageManager();
        } else {
            isGranted = true;
        }
        return isGranted;
    }

    /**
     * 检查通知权限
     */
    public boolean checkPostNotification(Context content) {

        boolean isGranted;
        // Notification permission is checked only from TIRAMISU on. Earlier versions report
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //查看是否已授予该权限。
            isGranted = ContextCompat.checkSelfPermission(content, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        } else {
            isGranted = true;
        }
        return isGranted;
    }


    /**
     * The callback is stored first so that onRequestPermissionsResult can reach it later.
     */
    public void applyPermission(Activity activity, final String[] permissions, final PermissionResultAction resultAction) {
        this.resultAction = resultAction;
        askPerMission(activity, permissions, resultAction);
    }

    /**
     * 请求权限
     */
    private void askPerMission(Activity activity, String[] permissions, PermissionResultAction resultAction) {
        // Null or empty input reports onGranted at once, without any system request.
        if (permissions == null || permissions.length == 0) {
            if (resultAction != null) {
                resultAction.onGranted();
            }
            return;
        }

        List<String> needs = new ArrayList<>();
        for (String permission : permissions) {
            if (!PermissionHelper.hasPermission(activity, permission)) {
                needs.add(permission);
            }
        }

        // Asking for {FINE_LOCATION, CAMERA} with FINE_LOCATION already granted requests only
        // CAMERA. If nothing is missing, onGranted runs now and no system result follows.
        if (needs.size() > 0) {
            requestPermission(activity, needs.toArray(new String[0]));
        } else if (resultAction != null) {
            resultAction.onGranted();
        }

    }

    /**
     * 动态处理权限
     */
    private void requestPermission(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            int length = grantResults.length;
            ArrayList<String> deniedList = new ArrayList<>();
            // Starts true only when results exist, so an empty result array is reported through
            // onDenied with an empty list.
            boolean allGranted = length > 0;

            for (int i = 0; i < length; i++) {
                // 记录未授予的权限
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // Permissions {A, B} with results {GRANTED, DENIED} give onDenied([B]).
                    deniedList.add(permissions[i]);
                    allGranted = false;
                }
            }

            // 回调申请结果
            if (resultAction != null) {
                if (allGranted) {
                    resultAction.onGranted();
                } else {
                    resultAction.onDenied(deniedList);
                }
            }
        }

        // Cleared after every call, whatever the request code, so a stored callback receives at
        // most one result through this method.
        resultAction = null;
    }

    /**
     * 弹框设置
     */
    public void showPermissionDialog(final Activity activity, PermissionDialogListener setDialogListener) {
        // The activity and listener are read and then cleared by the two button handlers below.
        this.activity = activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("权限设置").setMessage(PermissionHelper.getPermissionMsg()).setPositiveButton("去设置", mSetPermissionListener).setNegativeButton("取消", mCancelSetPermissionListener);
        builder.create().show();
        this.mSetDialogListener = setDialogListener;
    }

    /**
     * Positive button: passes the stored activity to PermissionSettings.goSetting, notifies
     * goSetting() and clears both fields so neither is held after the dialog.
     */
    private DialogInterface.OnClickListener mSetPermissionListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            //去设置界面
            if (activity != null) {
                PermissionSettings.goSetting(activity);
                activity = null;
            }
            if (mSetDialogListener != null) {
                mSetDialogListener.goSetting();
                mSetDialogListener = null;
            }
        }
    };
    /**
     * Negative button: notifies cancel() and clears both fields in the same way.
     */
    private DialogInterface.OnClickListener mCancelSetPermissionListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            //取消退出
            if (mSetDialogListener != null) {
                mSetDialogListener.cancel();
            }
            mSetDialogListener = null;
            activity = null;
        }
    };

}
