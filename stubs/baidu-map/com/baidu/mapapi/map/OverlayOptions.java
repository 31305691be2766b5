// Stand-in for the Baidu map SDK's OverlayOptions (what BaiduMap.addOverlay takes), written from
// this project's callers.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
