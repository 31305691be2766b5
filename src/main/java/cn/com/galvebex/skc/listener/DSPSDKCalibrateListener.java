/*
 * Delivers a calibration result and the calibrated location in one callback.
 */
package cn.com.galvebex.skc.listener;

import cn.com.galvebex.skc.entity.DSPSDKCalibrateLocation;

public interface DSPSDKCalibrateListener {
    void onCalibrateResult(int result, DSPSDKCalibrateLocation location);
}
