// Stand-in for XXPermissions (com.hjq.permissions), written from this project's callers in com.vellavio.grsdk.
package com.hjq.permissions;

import java.util.List;

/** The answer to a runtime permission request. */
public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    /** doNotAskAgain: a denied permission can no longer be asked for (the user must open the settings). */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
