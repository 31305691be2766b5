/*
 * Holds a licence's start time, expiry time and permission list, all as plain values. Both times
 * are strings whose format is not checked here.
 */
package com.quariria.dk.http.response;

import java.io.Serializable;
import java.util.List;

public class LukBean implements Serializable {
    private String startTime;
    private String expireTime;
    /**
     * Null until setPermissions runs. The setter stores the given list itself, not a copy.
     */
    private List<String> permissions;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }
}
