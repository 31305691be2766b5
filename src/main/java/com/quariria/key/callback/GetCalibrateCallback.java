/*
 * Callback that reports the outcome of a calibration query as one error code.
 */
package com.quariria.key.callback;

public abstract class GetCalibrateCallback {
    public abstract void onResult(int errorCode);
}
