// Stand-in for the Baidu location SDK's BDLocation (one fix), written from this project's callers
// (MyLocationBaidu, car position and key screens). Made by the LocationClient stand-in from an
// android.location.Location, in the coordinate grid the client was asked for.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final boolean hasRadius;
    private final float direction;

    BDLocation(double latitude, double longitude, float radius, boolean hasRadius, float direction) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.hasRadius = hasRadius;
        this.direction = direction;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    public boolean hasRadius() {
        return hasRadius;
    }

    /** Bearing in degrees. */
    public float getDirection() {
        return direction;
    }
}
