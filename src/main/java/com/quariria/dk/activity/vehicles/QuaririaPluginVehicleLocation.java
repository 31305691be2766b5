/*
 * Holds a vehicle position as latitude and longitude plus an integer gisType, through plain
 * getters and setters that store values unchecked.
 */
package com.quariria.dk.activity.vehicles;

public class QuaririaPluginVehicleLocation {
    private double latitude;
    private double longitude;
    /**
     * The value is not interpreted anywhere in this class.
     */
    private int gisType;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getGisType() {
        return gisType;
    }

    public void setGisType(int gisType) {
        this.gisType = gisType;
    }
}
