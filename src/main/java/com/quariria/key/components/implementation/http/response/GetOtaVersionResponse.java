/*
 * Wraps the OTA version info of the answer; nothing in this class sets data, so a new instance
 * returns null.
 */
package com.quariria.key.components.implementation.http.response;

import com.quariria.key.components.implementation.http.response.bean.QuaririaOtaVersionInfo;


/**
 * Answer of ota/v1/getCurrentVersion.
 */
public class GetOtaVersionResponse extends BaseResponse {

    private QuaririaOtaVersionInfo data;

    public QuaririaOtaVersionInfo getData() {
        return data;
    }
}
