/*
 * Response wrapper whose data field carries the QuariRiaQRCodeBean with the token, expiry and
 * vehicle identifiers, beside the inherited base fields.
 */
package com.quariria.dk.http.response.share;

import com.quariria.dk.http.response.QuaririaBaseResponse;

/**
 * 获取共享二维码 Response
 *
 */

public class QuaririaGetQRCodeResponse extends QuaririaBaseResponse {

    private QuariRiaQRCodeBean data;

    public QuariRiaQRCodeBean getData() {
        return data;
    }

    public void setData(QuariRiaQRCodeBean data) {
        this.data = data;
    }
}
