/*
 * Adds a single String, authInfoId, to QuaririaPluginBaseRequest. It has the same shape as
 * IngeeRefuseAuthorizationApplicationRequest and QuaririaDeactiveAuthorizationRequest.
 */
package com.quariria.dk.http.request.share;

import com.quariria.dk.http.request.QuaririaPluginBaseRequest;

public class QuaririaAcceptAuthorizationApplicationRequest extends QuaririaPluginBaseRequest {

    private String authInfoId;

    public String getAuthInfoId() {
        return authInfoId;
    }

    public void setAuthInfoId(String authInfoId) {
        this.authInfoId = authInfoId;
    }
}
