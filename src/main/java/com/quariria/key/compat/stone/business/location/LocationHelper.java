/*
 * Reports whether location is switched on, treating a null context or a missing location service
 * as off.
 */
package com.quariria.key.compat.stone.business.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

/**
 * Whether the phone's location service is on (BLE scans find nothing without it).
 */
public final class LocationHelper {
    private LocationHelper() {
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = context == null ? null
                : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        // API 28 and above ask the system directly. Older versions count location as on if either
        // the GPS or the network provider is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return manager.isLocationEnabled();
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
