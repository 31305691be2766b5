/*
 * Decodes an incoming notification bound to code 0x19 by handing the raw bytes to
 * DigitalKeyHelper.getKeyData and keeping the result, which proto2byte then returns unchanged.
 * byte2proto must run before proto2byte returns anything, since notificationData starts as null.
 * toString serializes both fields to JSON with Gson.
 */
package com.quariria.key.ble.bean.send;

import com.google.gson.Gson;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleVehicleControlResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.util.TextUtils;

@ProtocolBinding(protocol = BleVehicleControlResponse.class, flags = @ProtocolFlags(code = 0x19, kind = 1, level = 2))
public class BleNotificationResponse implements IBaseProtocol {


    private String vehicleId;
    private byte[] notificationData;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public byte[] getNotificationData() {
        return notificationData;
    }

    public void setNotificationData(byte[] notificationData) {
        this.notificationData = notificationData;
    }

    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) {
        // An empty vehicleId keeps the previously set one, and getKeyData below receives the
        // stored id.
        if(TextUtils.isNotEmpty(vehicleId)){
            setVehicleId(vehicleId);
        }
        DigitalKeyHelper helper = DigitalKeyHelper.getInstance();
        ApiResult<byte[]> result = helper.getKeyData(getVehicleId(), data, 2);
        // On failure only a log entry with the received bytes in hex is written, and
        // notificationData keeps whatever it held before, which may be null.
        if (result.isSuccess()) {
            setNotificationData(result.getData());
        } else {
            LogUtils.e(BleNotificationResponse.class, "节电模式数据解密失败：" + ByteTools.hexBytes2String(data));
        }
    }

    @Override
    public byte[] proto2byte() {

        // Returns the stored array itself, which stays null until a successful byte2proto.
        return notificationData;

    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
