/*
 * Request that adds one String, authInfoId, to the fields of QuaririaPluginBaseRequest. The String
 * stays null until setAuthInfoId is called.
 */
package com.quariria.dk.http.request.share;

import com.quariria.dk.http.request.QuaririaPluginBaseRequest;

public class IngeeRefuseAuthorizationApplicationRequest extends QuaririaPluginBaseRequest {

    private String authInfoId;

    public String getAuthInfoId() {
        return authInfoId;
    }

    public void setAuthInfoId(String authInfoId) {
        this.authInfoId = authInfoId;
    }
}
