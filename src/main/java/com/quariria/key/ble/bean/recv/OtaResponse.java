/*
 * Receives the reply to an OTA request. byte2proto only logs the payload as hex at debug level and
 * keeps nothing, ignoring err and vehicleId. toString serializes the object with Gson.
 */
package com.quariria.key.ble.bean.recv;

import com.google.gson.Gson;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(flags = @ProtocolFlags(code = 26, level = 1, kind = 1))
public class OtaResponse extends BleBaseResponse {

    @Override
    public void byte2proto(byte[] data, byte err, String vehicleId) throws ProtocolException {
        LogUtils.d(OtaResponse.class, "请求OTA响应数据：" + ByteTools.hexBytes2String(data));
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
