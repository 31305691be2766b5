/*
 * Holds a last-use record: latitude and longitude with a gisType number, an address text and a
 * report time string. It also holds the role type, user name and remark. It has only fields with
 * getters and setters, and as a Serializable it can travel in an Intent or Bundle.
 */
package com.quariria.dk.http.response;

import java.io.Serializable;

public class LastLocation implements Serializable {
    /**
     * Primitive doubles are 0.0 until set, so these fields alone cannot tell an unset position
     * from the point 0,0.
     */
    private double latitude;
    private double longitude;
    private int gisType;
    private String lastUseAddress;
    /**
     * Kept as the text it was set with; nothing here parses or checks its format.
     */
    private String reportTime;
    /**
     * An int, so it is 0 when not set.
     */
    private int roleType;
    private String userName;
    private String remark;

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

    public String getLastUseAddress() {
        return lastUseAddress;
    }

    public void setLastUseAddress(String lastUseAddress) {
        this.lastUseAddress = lastUseAddress;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
