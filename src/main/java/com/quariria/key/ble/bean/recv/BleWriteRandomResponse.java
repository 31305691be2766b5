/*
 * Acknowledges a write-random reply. byte2proto only logs the payload length and keeps nothing,
 * ignoring err and vehicleId. toString serializes the object with Gson, which covers the fields
 * declared on this class and on its superclasses.
 */
package com.quariria.key.ble.bean.recv;

import com.google.gson.Gson;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;

@ProtocolBinding(flags = @ProtocolFlags)
public class BleWriteRandomResponse extends BleBaseResponse {

    @Override
    public void byte2proto(byte[] data, byte err, String vehicleId) throws ProtocolException {
        LogUtils.i(this, "BleWriteRandomResponse : dataLen : " + data.length);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
