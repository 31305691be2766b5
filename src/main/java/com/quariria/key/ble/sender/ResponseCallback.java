package com.quariria.key.ble.sender;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.components.dependence.ble.error.ProtocolException;

public abstract class ResponseCallback {
    public abstract void onResult(Object data, BleWholeProtocol type);
    public abstract void onError(ProtocolException exception);
}
