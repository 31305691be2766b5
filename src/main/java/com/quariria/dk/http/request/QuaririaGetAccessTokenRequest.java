/*
 * Carries the device id, token ticket and user id of an access-token request. The base class adds
 * the transient sending flags needEncrypt and retryCount.
 */
package com.quariria.dk.http.request;

/**
 * Request body of the key service; the fields are what its callers set.
 */
public class QuaririaGetAccessTokenRequest extends QuaririaPluginBaseRequest {
    private String deviceId;
    private String tokenTicket;
    private String userId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTokenTicket() {
        return tokenTicket;
    }

    public void setTokenTicket(String tokenTicket) {
        this.tokenTicket = tokenTicket;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
