package com.quariria.key.business.bean;

/**
 * Where the phone lies in the car while the BLE ranging is calibrated.
 */
public enum QuaririaCalibrateLocation {
    DRIVER_SEAT_BEFORE_CHEST,
    ON_CENTER_CONSOLE,
    ON_ARM_REST_BOX,
    ON_PASSENGER_SEAT
}
