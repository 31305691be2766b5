/*
 * Holds the app's calibration-log callback and hands out a fixed wrapper in its place. The wrapper
 * logs each received calibration result as hex, then forwards it to the app callback. The call
 * runs on the main thread or the calling thread, depending on QuaririaSdkConfig's dispatch flag at
 * that moment.
 */
package com.quariria.key.global;

import com.quariria.key.ble.bean.recv.BleInnerCalibrateResultResponse;
import com.quariria.key.callback.QuaririaCalibrateLogCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.MainHandler;

public class SettingDelegate {
    private QuaririaCalibrateLogCallback calibrateLogCallback;

    /**
     * Holder idiom: INSTANCE is built on the first getIns call, and class loading ensures only one
     * is made. The public constructor still lets other instances exist, each with its own
     * callback.
     */
    static final class InstanceHolder {
        private static final SettingDelegate INSTANCE = new SettingDelegate();
    }

    public static SettingDelegate getIns() {
        return InstanceHolder.INSTANCE;
    }


    public SettingDelegate() {
    }

    private final QuaririaCalibrateLogCallback defaultCalibrateLogCallback = new QuaririaCalibrateLogCallback() {
        @Override
        public void onCalibrateLogReceived(final String carBT,
                                           final BleInnerCalibrateResultResponse resultResponse) {
            LogUtils.i(SettingDelegate.class, "收到标定调试的数据：" +
                    ByteTools.hexBytes2String(resultResponse.getCalibrateDate()));
            // With no app callback set, the result is only logged and then dropped.
            if (calibrateLogCallback != null) {
                final boolean mainThread = QuaririaSdkConfig.getInstance().isDispatchedOnMainQueue();
                if (mainThread) {
                    MainHandler.getInstance().post(() ->
                            calibrateLogCallback.onCalibrateLogReceived(carBT, resultResponse));
                } else {
                    calibrateLogCallback.onCalibrateLogReceived(carBT, resultResponse);
                }
            }

        }
    };

    /**
     * Returns the wrapper, not the callback stored by setCalibrateLogCallback.
     */
    public QuaririaCalibrateLogCallback getCalibrateLogCallback() {
        return defaultCalibrateLogCallback;
    }

    public void setCalibrateLogCallback(QuaririaCalibrateLogCallback calibrateLogCallback) {
        // Null is ignored, so once a callback is set this method cannot clear it.
        if (calibrateLogCallback == null) {
            return;
        }
        this.calibrateLogCallback = calibrateLogCallback;
    }

}
