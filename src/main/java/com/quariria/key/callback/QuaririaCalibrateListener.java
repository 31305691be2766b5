package com.quariria.key.callback;

import com.quariria.key.business.bean.QuaririaCalibrateLocation;

public abstract class QuaririaCalibrateListener {
    public abstract void onCalibrateResult(int result, QuaririaCalibrateLocation quaririaLocation);
}
