/*
 * Request object that adds one int, agreementAways, to what QuaririaPluginBaseRequest carries. The
 * int reads 0 until it is set.
 */
package com.quariria.dk.http.request.agreement;

import com.quariria.dk.http.request.QuaririaPluginBaseRequest;

public class QuaririaGetUserAgreementRequest extends QuaririaPluginBaseRequest {
    private int agreementAways;

    public int getAgreementAways() {
        return agreementAways;
    }

    public void setAgreementAways(int agreementAways) {
        this.agreementAways = agreementAways;
    }
}
