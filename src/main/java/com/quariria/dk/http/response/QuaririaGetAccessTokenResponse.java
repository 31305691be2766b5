/*
 * Response that extends QuaririaBaseResponse with a DKUserBean payload held in a package-private
 * data field.
 */
package com.quariria.dk.http.response;

public class QuaririaGetAccessTokenResponse extends QuaririaBaseResponse {

    DKUserBean data;

    public DKUserBean getData() {
        return data;
    }

    public void setData(DKUserBean data) {
        this.data = data;
    }
}
