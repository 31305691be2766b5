/*
 * Static checks of whether runtime permissions are granted. PermissionManager uses them to decide
 * which permissions still need a request.
 */
package com.quariria.dk.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {

    public static String getPermissionMsg() {
        return "在设置-应用-丰田数字钥匙-权限打开相应权限，以正常使用";
    }

    /**
     * 判断传入权限是否全部授予
     */
    public static boolean hasPermission(Context context, String[] permissions) {
        // An empty array counts as all granted. The loop checks every entry even after a denial,
        // and one denial makes the result false.
        if (permissions.length == 0) {
            return true;
        }

        boolean allGranted = true;
        for (String perm : permissions) {
            if (!hasPermission(context, perm)) {
                allGranted = false;
            }
        }

        return allGranted;
    }

    /**
     * 判断权限是否授予
     */
    public static boolean hasPermission(Context context, String permission) {
        try {
            // Apps targeting M or later use the runtime permission check. Older targets ask
            // AppOpsManager, where an unmapped permission (null op) or a missing service counts as
            // denied.
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                String op = AppOpsManagerCompat.permissionToOp(permission);
                return op != null && appOpsManager != null && appOpsManager.noteProxyOp(op, context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        return false;
    }
}
