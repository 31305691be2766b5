package com.quariria.key.callback;

import java.util.Map;

public abstract class QuaririaGetProfileListener {
    public abstract void onGetProfile(String callbackVehicleId, Map<Integer, Boolean> outtimeConfig, int error);
}
