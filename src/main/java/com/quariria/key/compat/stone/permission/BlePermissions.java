/*
 * Permission groups that BleConditionChecker checks: location on every version, and the Bluetooth
 * scan, connect and advertise permissions, which are kept as raw strings.
 */
package com.quariria.key.compat.stone.permission;

import android.Manifest;

public final class BlePermissions {
    public final static String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,};

    private static String connectPermission = "android.permission.BLUETOOTH_CONNECT";
    private static String scanPermission = "android.permission.BLUETOOTH_SCAN";
    private static String advertisePermission = "android.permission.BLUETOOTH_ADVERTISE";

    public final static String[] BLE_PERMISSIONS = {scanPermission,connectPermission,advertisePermission};

}
