package com.quariria.key.callback;

public abstract class QuaririaInitListener {
    public abstract void onInit(int errorCode);
}
