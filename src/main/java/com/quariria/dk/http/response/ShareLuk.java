/*
 * Holds a shared key's start time, expiry time and permission list. It is embedded in SharedBean
 * as its luk field.
 */
package com.quariria.dk.http.response;

import java.io.Serializable;
import java.util.List;

public class ShareLuk implements Serializable {
    private String startTime;
    private String expireTime;
    /**
     * Public as well as behind its getter and setter, so code can read or replace the list
     * directly. It stays null until set.
     */
    public List<String> permission;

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

    public List<String> getPermission() {
        return permission;
    }

    public void setPermission(List<String> permission) {
        this.permission = permission;
    }
}
