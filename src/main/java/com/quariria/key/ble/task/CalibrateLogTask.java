/*
 * Passes an internal calibration result and its device id to the calibration-log callback held by
 * SettingDelegate, skipping a null result; ProtocolDispatcher runs it on a new thread, so the
 * callback fires off the dispatching thread.
 */
package com.quariria.key.ble.task;

import com.quariria.key.ble.bean.recv.BleInnerCalibrateResultResponse;
import com.quariria.key.global.SettingDelegate;

public final class CalibrateLogTask implements Runnable {
    private BleInnerCalibrateResultResponse response;

    private String deviceId;

    public CalibrateLogTask(String deviceId, BleInnerCalibrateResultResponse response) {
        this.response = response;
        this.deviceId = deviceId;
    }

    @Override
    public final void run() {
        if (response == null) {
            return;
        }

        SettingDelegate.getIns().getCalibrateLogCallback().onCalibrateLogReceived(deviceId, response);
    }
}
