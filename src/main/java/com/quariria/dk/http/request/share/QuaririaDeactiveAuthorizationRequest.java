/*
 * Carries one authInfoId string in addition to QuaririaPluginBaseRequest's fields. It is built
 * exactly like QuaririaAcceptAuthorizationApplicationRequest.
 */
package com.quariria.dk.http.request.share;

import com.quariria.dk.http.request.QuaririaPluginBaseRequest;

public class QuaririaDeactiveAuthorizationRequest extends QuaririaPluginBaseRequest {

    private String authInfoId;

    public String getAuthInfoId() {
        return authInfoId;
    }

    public void setAuthInfoId(String authInfoId) {
        this.authInfoId = authInfoId;
    }
}
