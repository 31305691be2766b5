/*
 * Receives a notification bound to code 0x29 and keeps the bytes as they arrive, with no
 * DigitalKeyHelper step, so proto2byte returns exactly what byte2proto stored. An empty incoming
 * vehicleId leaves the stored one unchanged. toString serializes both fields to JSON with Gson.
 */
package com.quariria.key.ble.bean.send;

import com.google.gson.Gson;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleVehicleControlResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.util.TextUtils;

@ProtocolBinding(protocol = BleVehicleControlResponse.class, flags = @ProtocolFlags(code = 0x29/*41*/, kind = 1, level = 2))
public class BlePowerSaveModelResponse implements IBaseProtocol {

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
        if(TextUtils.isNotEmpty(vehicleId)){
            setVehicleId(vehicleId);
        }

        // Only a non-null, non-empty array is stored and logged as hex. Otherwise an error is
        // logged and notificationData keeps its previous value, which is null if nothing was
        // stored yet.
        if (data != null && data.length > 0){
            LogUtils.i(BlePowerSaveModelResponse.class, "收到的节电数据是："+ByteTools.hexBytes2String(data));
            setNotificationData(data);
        }else {
            LogUtils.e(BlePowerSaveModelResponse.class, "节电模式数据解密失败：" + ByteTools.hexBytes2String(data));
        }


    }

    @Override
    public byte[] proto2byte() {

        // Returns the stored array itself, not a copy.
        return notificationData;

    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
