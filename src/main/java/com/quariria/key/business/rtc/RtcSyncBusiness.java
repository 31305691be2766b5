package com.quariria.key.business.rtc;

import com.quariria.key.exception.QuaririaException;

public abstract class RtcSyncBusiness {
    public abstract void onSuccess(String vehicleId);
    public abstract void onFailure(QuaririaException quaririaException);
}
