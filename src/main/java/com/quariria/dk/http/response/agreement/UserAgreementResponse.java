/*
 * Response wrapper that adds an AgreementBean payload to the inherited QuaririaBaseResponse
 * fields; data is public, so it can be assigned without setData.
 */
package com.quariria.dk.http.response.agreement;

import com.quariria.dk.http.response.QuaririaBaseResponse;

/**
 * 用户协议 response
 *
 */

public class UserAgreementResponse extends QuaririaBaseResponse {

    public AgreementBean data;

    public AgreementBean getData() {
        return data;
    }

    public void setData(AgreementBean data) {
        this.data = data;
    }
}
