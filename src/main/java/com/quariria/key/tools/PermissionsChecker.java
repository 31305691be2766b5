package com.quariria.key.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells which runtime permissions the host has not been granted.
 */
public class PermissionsChecker {

    private final Context context;

    public PermissionsChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * @return "permission_suc" when every permission is granted, otherwise the first one missing
     */
    public String lacksPermissionsStr(String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return permission;
            }
        }
        return "permission_suc";
    }
}
