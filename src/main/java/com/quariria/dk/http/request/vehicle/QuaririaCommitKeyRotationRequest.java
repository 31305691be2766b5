package com.quariria.dk.http.request.vehicle;

import com.quariria.dk.http.request.QuaririaPluginBaseRequest;

/**
 * Request body of the key service; the fields are what its callers set.
 */
public class QuaririaCommitKeyRotationRequest extends QuaririaPluginBaseRequest {
    private String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
