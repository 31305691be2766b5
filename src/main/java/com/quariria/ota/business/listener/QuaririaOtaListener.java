package com.quariria.ota.business.listener;

import com.quariria.key.components.implementation.http.response.bean.QuaririaOtaVersionInfo;

/**
 * OTA events for the app. Each callback does nothing by default: a listener overrides the ones it
 * needs (and may call super, as the SDK's and the screens' listeners do).
 */
public abstract class QuaririaOtaListener {
    public void onOtaResult(String vehicleId, String type, int quaririaErrorCode) {
    }

    public void onOtaVersionInfo(String vin, QuaririaOtaVersionInfo versionInfo, int code) {
    }

    public void onOtaProgress(String vin, int maxProgress, int progress, String extra) {
    }
}
