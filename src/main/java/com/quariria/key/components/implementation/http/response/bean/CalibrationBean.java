package com.quariria.key.components.implementation.http.response.bean;

/**
 * The calibration data the service keeps for a vehicle.
 */
public class CalibrationBean {

    private String calibrationValue;

    public String getCalibrationValue() {
        return calibrationValue;
    }
}
