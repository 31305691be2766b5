/*
 * Gets the calibration result message the vehicle sends, together with the car's Bluetooth
 * identifier.
 */
package com.quariria.key.callback;

import com.quariria.key.ble.bean.recv.BleInnerCalibrateResultResponse;

public abstract class QuaririaCalibrateLogCallback {
    public abstract void onCalibrateLogReceived(String carBT, BleInnerCalibrateResultResponse resultResponse);
}
