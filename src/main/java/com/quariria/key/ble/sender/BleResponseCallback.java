package com.quariria.key.ble.sender;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.components.dependence.b.e.O000000o;

public abstract class BleResponseCallback {
    public abstract void onResult(Object responseObj, BleWholeProtocol dataObj);
    public abstract void onError(O000000o exception);
}
