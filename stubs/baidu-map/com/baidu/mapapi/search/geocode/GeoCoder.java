// Stand-in for the Baidu search SDK's GeoCoder, written from this project's callers (car position,
// pin overlay, vehicle home tab, the key screens' HomeUtils). A reverse geocode asks Android's own
// android.location.Geocoder on a worker thread (the point is turned from Baidu's BD-09 grid back
// to WGS-84 first; the context is the one given to SDKInitializer) and answers on the main thread, as the SDK does: with the address when the
// Geocoder has one, else with an error result (RESULT_NOT_FOUND, no address). Android's Geocoder
// names no nearby places, so the place list is empty.
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GeoCoder {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        LatLng point = option.location;
        WORKER.execute(() -> {
            ReverseGeoCodeResult result = lookUp(point);
            main.post(() -> {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            });
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static ReverseGeoCodeResult lookUp(LatLng point) {
        LatLng wgs = CoordinateConverter.gcjToWgs(CoordinateConverter.bdToGcj(point));
        List<Address> found = null;
        try {
            Context context = SDKInitializer.getContext();
            if (context != null && Geocoder.isPresent()) {
                found = new Geocoder(context).getFromLocation(wgs.latitude, wgs.longitude, 1);
            }
        } catch (Exception e) {
            found = null;
        }
        String address = null;
        if (found != null && !found.isEmpty()) {
            Address a = found.get(0);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                sb.append(a.getAddressLine(i));
            }
            address = sb.length() > 0 ? sb.toString() : a.getFeatureName();
        }
        if (address == null || address.isEmpty()) {
            return new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null, null);
        }
        return new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, address, point,
                new ArrayList<PoiInfo>());
    }
}
