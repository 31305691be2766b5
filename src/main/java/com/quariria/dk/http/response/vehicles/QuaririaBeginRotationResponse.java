/*
 * Response wrapper carrying a BeginRotationBean, which holds a deviceId, as its package-private
 * data payload beside the inherited base fields.
 */
package com.quariria.dk.http.response.vehicles;

import com.quariria.dk.http.response.QuaririaBaseResponse;

/**
 * 开始换表 Response
 *
 */

public class QuaririaBeginRotationResponse extends QuaririaBaseResponse {

    BeginRotationBean data;

    public BeginRotationBean getData() {
        return data;
    }

    public void setData(BeginRotationBean data) {
        this.data = data;
    }
}
