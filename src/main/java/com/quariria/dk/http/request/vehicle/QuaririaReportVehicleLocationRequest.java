/*
 * Request that carries a vehicle position (vinNo, latitude, longitude), an int gisType and a
 * lastUsedTime string, in addition to QuaririaPluginBaseRequest's fields.
 */
package com.quariria.dk.http.request.vehicle;

import com.quariria.dk.http.request.QuaririaPluginBaseRequest;

public class QuaririaReportVehicleLocationRequest extends QuaririaPluginBaseRequest {

    /**
     * This is a primitive int, so a gisType that was never set reads 0, not null.
     */
    private int gisType;
    private String vinNo;
    /**
     * These are boxed Doubles, so null can mean no coordinate was given. Unboxing an unset value
     * into a primitive double throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    public String lastUsedTime;//上次使用时间

    public String getLastUsedTime() {
        return lastUsedTime;
    }

    public void setLastUsedTime(String lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    public int getGisType() {
        return gisType;
    }

    public void setGisType(int gisType) {
        this.gisType = gisType;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
