/*
 * Holds a user's id, name and access token, together with a deviceChanged flag and a lastDeviceId.
 * Being Serializable, it can be passed as an Intent extra or kept in a Bundle.
 */
package com.quariria.dk.http.response;

import java.io.Serializable;

public class DKUserBean implements Serializable {
    private String userId;
    private String userName;
    private String accessToken;
    /**
     * A primitive, so it is false until set. Its getter is getDeviceChanged, not isDeviceChanged,
     * which matters to tools that find bean properties by accessor name.
     */
    private boolean deviceChanged;
    /**
     * A plain string with no link to deviceChanged; nothing here keeps the two consistent.
     */
    private String lastDeviceId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean getDeviceChanged() {
        return deviceChanged;
    }

    public void setDeviceChanged(boolean deviceChanged) {
        this.deviceChanged = deviceChanged;
    }

    public String getLastDeviceId() {
        return lastDeviceId;
    }

    public void setLastDeviceId(String lastDeviceId) {
        this.lastDeviceId = lastDeviceId;
    }
}
