// Stand-in for the Baidu map SDK's BaiduMapOptions, written from this project's callers (the key
// location screen's MapFragment).
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    int mapType = BaiduMap.MAP_TYPE_NORMAL;
    boolean zoomGestures = true;
    MapStatus mapStatus;

    public BaiduMapOptions mapType(int type) {
        mapType = type;
        return this;
    }

    public BaiduMapOptions zoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
        return this;
    }

    public BaiduMapOptions mapStatus(MapStatus status) {
        mapStatus = status;
        return this;
    }
}
