/*
 * Response wrapper carrying a RemainBean payload; data is package-private, so classes in this
 * package can reach it without the accessors.
 */
package com.quariria.dk.http.response.share;

import com.quariria.dk.http.response.QuaririaBaseResponse;

/**
 * 获取剩余数 Response
 *
 */

public class QuaririaGetRemainNumResponse extends QuaririaBaseResponse {

    RemainBean data;

    public RemainBean getData() {
        return data;
    }

    public void setData(RemainBean data) {
        this.data = data;
    }
}
