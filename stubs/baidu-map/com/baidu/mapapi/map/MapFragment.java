// Stand-in for the Baidu map SDK's MapFragment (a framework Fragment holding a MapView), written
// from this project's callers (the key location screen).
package com.baidu.mapapi.map;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {
    private BaiduMapOptions options;
    private MapView mapView;

    public MapFragment() {
    }

    public static MapFragment newInstance(BaiduMapOptions options) {
        MapFragment fragment = new MapFragment();
        fragment.options = options;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(getActivity(), options != null ? options : new BaiduMapOptions());
        return mapView;
    }

    /** Null until the fragment has made its view. */
    public MapView getMapView() {
        return mapView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView.onDestroy();
    }
}
