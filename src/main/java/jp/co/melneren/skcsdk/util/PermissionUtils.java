/*
 * Builds a request with permission(), then optional rationale() and callback(), then request().
 * request() checks each permission once and splits them into granted and denied lists. With
 * nothing denied, only onGranted runs. Otherwise the rationale listener may ask the system again,
 * but only when the context is an Activity, and onDenied runs right away either way.
 */
package jp.co.melneren.skcsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Checks runtime permissions (a permission group stands for its permissions) and reports the
 * granted and the denied ones to a FullCallback. A denied request on an Activity asks the
 * OnRationaleListener first, which may ask the system again.
 */
public final class PermissionUtils {
    /**
     * This group name is expanded in the constructor into the fine and coarse location
     * permissions; any other name is checked exactly as given.
     */
    private static final String GROUP_LOCATION = "android.permission-group.LOCATION";

    private final Context context;
    /**
     * Keeps the order the names were given. Duplicates are kept, so a denied name given twice
     * shows up twice in the denied list.
     */
    private final List<String> permissions = new ArrayList<>();
    private OnRationaleListener rationaleListener;
    private FullCallback callback;

    private PermissionUtils(Context context, String... names) {
        this.context = context;
        for (String name : names) {
            if (GROUP_LOCATION.equals(name)) {
                permissions.add("android.permission.ACCESS_FINE_LOCATION");
                permissions.add("android.permission.ACCESS_COARSE_LOCATION");
            } else {
                permissions.add(name);
            }
        }
    }

    public static PermissionUtils permission(Context context, String... permissions) {
        return new PermissionUtils(context, permissions);
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        this.rationaleListener = listener;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            (ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED ? granted : denied).add(p);
        }
        if (denied.isEmpty()) {
            if (callback != null) {
                callback.onGranted(granted);
            }
            return;
        }
        if (rationaleListener != null && context instanceof Activity) {
            // Only the denied permissions are asked for, with request code 0. This class never
            // receives the system's answer to that request.
            rationaleListener.rationale(again -> {
                if (again) {
                    ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), 0);
                }
            });
        }
        // Runs straight after the rationale listener returns, without waiting for any new request.
        // Example: asking for the location group plus CAMERA with only CAMERA granted gives
        // onDenied([], [ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION]).
        if (callback != null) {
            callback.onDenied(Collections.<String>emptyList(), denied);
        }
    }

    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        /**
         * request() always passes an empty list as permissionsDeniedForever.
         */
        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }
}
