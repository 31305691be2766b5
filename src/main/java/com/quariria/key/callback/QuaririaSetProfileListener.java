package com.quariria.key.callback;

public abstract class QuaririaSetProfileListener {
    public abstract void onSetProfile(String deviceId, int code);
}
