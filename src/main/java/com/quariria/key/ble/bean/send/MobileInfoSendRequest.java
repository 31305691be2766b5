/*
 * Asks DigitalKeyHelper to build a command from a fixed four-byte body, under code 0x14 with level
 * 2 and mode 1. Unlike the other requests here, the annotation names no response class. Proto2byte
 * rebuilds the body into the res field on every call, so toString reflects the last serialization.
 * The resend manager is created once and keeps BleResendManager's own settings, because no resend
 * count or split time is set here.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(flags = @ProtocolFlags(code = 0X14, level = 2, mode = 1))
public class MobileInfoSendRequest implements IBaseProtocol, IResendProtocol {

    /**
     * This field is filled only by proto2byte and is null before the first call.
     */
    byte[] res;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    private String vehicleId;

    @Override
    public byte[] proto2byte() {
        res = new byte[4];
        res[0] = 0x01;
        res[1] = 0x00;
        res[2] = 0x01;
        res[3] = 0x00;

        // The short value 20 matches the annotation code 0x14.
        ApiResult<byte[]> apiResult = DigitalKeyHelper.getInstance().sendCommand(vehicleId, res, (short) 20);

        // On success the helper's bytes are logged as hex and returned. On failure the result code
        // and error message are logged and an empty array is returned instead of null.
        byte[] newCommand = new byte[0];
        if (apiResult.isSuccess()) {
            byte[] sendBytes = apiResult.getData();
            LogUtils.i("MobileInfoSendRequest", "获取到的手机电量数据是：" + ByteTools.hexBytes2String(sendBytes));
            newCommand = sendBytes;
        } else {
            LogUtils.e("MobileInfoSendRequest", "获取手机电量失败：" + apiResult.getCode() + ", des = " + apiResult.getErrorMessage());
        }

        return newCommand;
    }

    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) {

    }

    private BleResendManager resendManager = null;

    @Override
    public BleResendManager getResendManager() {
        if (resendManager != null) {
            return resendManager;
        }

        // No setMaxResendCount or setSpiltTime call follows, so whatever values a new
        // BleResendManager starts with apply.
        resendManager = new BleResendManager() {
            @Override
            public void receiveProto(BleWholeProtocol oldProto, BleWholeProtocol newProto) {
            }
        };
        return resendManager;
    }

    @Override
    public String toString() {
        return "MobileInfoSendRequest{" +
                "mobileInfo=" + ByteTools.hexBytes2String(res) +
                '}';
    }

}
