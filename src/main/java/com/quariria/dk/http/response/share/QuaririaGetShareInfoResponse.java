/*
 * Response wrapper carrying one ShareInfoBean as its data payload, next to the fields inherited
 * from QuaririaBaseResponse.
 */
package com.quariria.dk.http.response.share;

import com.quariria.dk.http.response.QuaririaBaseResponse;

/**
 * 获取共享信息 Response
 *
 */

public class QuaririaGetShareInfoResponse extends QuaririaBaseResponse {

    ShareInfoBean data;

    public ShareInfoBean getData() {
        return data;
    }

    public void setData(ShareInfoBean data) {
        this.data = data;
    }
}
