// Stand-in for the Baidu map SDK's MapView, written from this project's callers (the car position
// layout and screen, the key location screen's MapFragment). The map is a renderer, which is not
// rebuilt: this is a plain view with a solid background that holds its BaiduMap and shows the
// info window's view.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    private boolean zoomControls = true;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xDD, 0xE8, 0xD0));
        map = new BaiduMap(this, new MapStatus.Builder().build());
    }

    public MapView(Context context, BaiduMapOptions options) {
        this(context, (AttributeSet) null);
        if (options.mapStatus != null) {
            map.setMapStatus(MapStatusUpdateFactory.newMapStatus(options.mapStatus));
        }
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls = show;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
