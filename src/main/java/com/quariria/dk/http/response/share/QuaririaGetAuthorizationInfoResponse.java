/*
 * Adds one AuthorizationInfoData to the shared code and msg fields. data is null until set,
 * whatever code holds.
 */
package com.quariria.dk.http.response.share;

import com.quariria.dk.http.response.QuaririaBaseResponse;

public class QuaririaGetAuthorizationInfoResponse extends QuaririaBaseResponse {
    private AuthorizationInfoData data;

    public AuthorizationInfoData getData() {
        return data;
    }

    public void setData(AuthorizationInfoData data) {
        this.data = data;
    }
}
