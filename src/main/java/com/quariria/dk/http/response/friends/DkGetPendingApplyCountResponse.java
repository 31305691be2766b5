/*
 * Response wrapper pairing the inherited QuaririaBaseResponse fields with an ApplyCountBean
 * payload, read and replaced through getData and setData.
 */
package com.quariria.dk.http.response.friends;

import com.quariria.dk.http.response.QuaririaBaseResponse;

/**
 * 待处理申请数 Response
 *
 */

public class DkGetPendingApplyCountResponse extends QuaririaBaseResponse {


    private  ApplyCountBean data;

    public ApplyCountBean getData() {
        return data;
    }

    public void setData(ApplyCountBean data) {
        this.data = data;
    }
}
