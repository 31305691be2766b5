// Stand-in for the Baidu location SDK's LocationClient, written from this project's callers
// (MyLocationBaidu, the key home and location screens, AppMain's privacy consent). It reports the
// device's location from Android's own LocationManager: start() asks the network provider, and
// GPS too when the option opens it, for updates every scanSpan ms (one fix when scanSpan is under
// 1000) and hands the last known fix first; each fix goes to the registered listeners on the main
// thread, turned into the coordinate grid of the option (BD-09, GCJ-02 or WGS-84). Without the
// privacy consent or the location permission it reports nothing.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static boolean agreed;

    private final Context context;
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static void setAgreePrivacy(boolean agree) {
        agreed = agree;
    }

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started || !agreed) {
            return;
        }
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location last = null;
            for (String provider : providers()) {
                if (!manager.getAllProviders().contains(provider)) {
                    continue;
                }
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
                manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0, updates,
                        Looper.getMainLooper());
            }
            if (last != null) {
                Location first = last;
                main.post(() -> report(first));
            }
        } catch (SecurityException e) {
            stop();
        }
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
    }

    private String[] providers() {
        return option.openGps
                ? new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[] {LocationManager.NETWORK_PROVIDER};
    }

    private void report(Location location) {
        if (!started) {
            return;
        }
        if (option.scanSpan < 1000) {
            stop();
        }
        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
        if ("gcj02".equalsIgnoreCase(option.coorType)) {
            point = CoordinateConverter.wgsToGcj(point);
        } else if ("bd09ll".equalsIgnoreCase(option.coorType)) {
            point = CoordinateConverter.gcjToBd(CoordinateConverter.wgsToGcj(point));
        }
        BDLocation fix = new BDLocation(point.latitude, point.longitude, location.getAccuracy(),
                location.hasAccuracy(), location.getBearing());
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(fix);
        }
    }
}
