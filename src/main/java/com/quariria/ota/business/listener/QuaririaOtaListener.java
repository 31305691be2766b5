package com.quariria.ota.business.listener;

import com.quariria.key.components.implementation.http.response.bean.QuaririaOtaVersionInfo;

public abstract class QuaririaOtaListener {
    public abstract void onOtaResult(String vehicleId, String type, int quaririaErrorCode);
    public abstract void onOtaVersionInfo(String vin, QuaririaOtaVersionInfo versionInfo, int code);
    public abstract void onOtaProgress(String vin, int maxProgress, int progress, String extra);
}
