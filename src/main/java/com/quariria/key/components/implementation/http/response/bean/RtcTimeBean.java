package com.quariria.key.components.implementation.http.response.bean;

/**
 * The service's time for the vehicle clock (Base64).
 */
public class RtcTimeBean {

    private String rtcTime;

    public String getRtcTime() {
        return rtcTime;
    }
}
