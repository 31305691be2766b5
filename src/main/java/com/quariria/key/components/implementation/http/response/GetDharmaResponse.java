/*
 * Wraps the strategy bean of the answer; data has no setter here, so getData on a new instance
 * returns null.
 */
package com.quariria.key.components.implementation.http.response;

import com.quariria.key.components.implementation.http.response.bean.StrategyBean;


/**
 * Answer of dkb/v1/getTrackStrategy: the collection strategy.
 */
public class GetDharmaResponse extends BaseResponse {

    private StrategyBean data;

    public StrategyBean getData() {
        return data;
    }
}
