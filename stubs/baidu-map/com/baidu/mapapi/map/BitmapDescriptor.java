// Stand-in for the Baidu map SDK's BitmapDescriptor (a marker image), written from this
// project's callers: it names the drawable resource of the marker.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
