package com.quariria.dk.http.request.agreement;

import com.quariria.dk.http.request.QuaririaPluginBaseRequest;

/**
 * Request body of the key service; the fields are what its callers set.
 */
public class QuaririaConfirmUserAgreementRequest extends QuaririaPluginBaseRequest {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
