/*
 * Parses an incoming RPA reply. byte2proto runs the received bytes through
 * DigitalKeyHelper.getKeyData, keeps the result, and pushes a copy to the status listener held by
 * RpaBusinessManager. Data is copied on the way in and on the way out, so no caller shares the
 * stored array.
 */
package com.quariria.rpa.response;

import com.google.gson.Gson;
import com.quariria.key.ble.bean.recv.BleBaseResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.util.TextUtils;
import com.quariria.rpa.business.RpaBusinessManager;

@ProtocolBinding(
        flags = @ProtocolFlags(
                code = 66,
                level = 2,
                kind = 1)
)
public class RpaResponse extends BleBaseResponse {

    private String vehicleId;
    private byte[] data = null;

    public RpaResponse() {

    }

    public final byte[] getData() {
        // Returns a copy so callers can't change the stored bytes.
        return ByteTools.cloneBytes(data);
    }

    @Override
    public String toString() {
        // Serializes this object's fields through Gson, so the output includes the stored data.
        return new Gson().toJson(this);
    }

    @Override
    public void byte2proto(byte[] protoData, byte resultCode, String vehicleId) {
        TextUtils.isNotEmpty(vehicleId);
        LogUtils.d(RpaResponse.class, "vehicleId: " + vehicleId + "protoData "+ ByteTools.hexBytes2String(protoData));
        ApiResult result = DigitalKeyHelper.getInstance().getKeyData(vehicleId, protoData, 2);
        // On failure the data field keeps its previous value, which is null for a fresh instance,
        // and the listener below is still called.
        if (result.isSuccess()) {
            this.data = ByteTools.cloneBytes((byte[]) result.getData());
        } else {
            LogUtils.e(RpaResponse.class, "泊车数据解密失败：" + ByteTools.hexBytes2String(protoData));
        }

        // Nothing is delivered when no status listener is set; the listener is read from the
        // singleton twice, once for the check and once for the call.
        if (RpaBusinessManager.getInstance().getStatusListener() != null) {
            LogUtils.d(RpaResponse.class,"getData: "+ByteTools.hexBytes2String(ByteTools.cloneBytes(this.data)));
            RpaBusinessManager.getInstance().getStatusListener().onRPAResponse(vehicleId, ByteTools.cloneBytes(this.data));
        }
    }

}
