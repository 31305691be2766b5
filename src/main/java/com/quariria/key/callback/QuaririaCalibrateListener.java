/*
 * Gets the result code of a calibration step, together with the location it was run for.
 */
package com.quariria.key.callback;

import com.quariria.key.business.bean.QuaririaCalibrateLocation;

public interface QuaririaCalibrateListener {
    void onCalibrateResult(int result, QuaririaCalibrateLocation quaririaLocation);
}
