/*
 * Wraps the calibration bean of the answer, and since no setter or constructor fills data here, a
 * new instance returns null from getData.
 */
package com.quariria.key.components.implementation.http.response;

import com.quariria.key.components.implementation.http.response.bean.CalibrationBean;


/**
 * Answer of dkb/v1/getCalibrationData.
 */
public class GetCalibarationResponse extends BaseResponse {

    private CalibrationBean data;

    public CalibrationBean getData() {
        return data;
    }
}
