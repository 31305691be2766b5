/*
 * Wraps the RTC time bean; data has no setter here, so it starts as null.
 */
package com.quariria.key.components.implementation.http.response;

import com.quariria.key.components.implementation.http.response.bean.RtcTimeBean;


/**
 * Answer of dkb/v1/getRtcTime.
 */
public class GetRtcTimeResponse extends BaseResponse {

    private RtcTimeBean data;

    public RtcTimeBean getData() {
        return data;
    }
}
