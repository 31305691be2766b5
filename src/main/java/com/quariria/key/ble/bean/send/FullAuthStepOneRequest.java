/*
 * Produces the body of the full-authentication start request, code 0x02, by asking the crypto
 * engine to process the key for the stored vehicle. A missing key record and an engine failure
 * both lead to an empty body, logged with a stack trace. setVehicleId must be called before
 * proto2byte. The resend manager is built once, with no retries and a 15-second wait.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.crypto.Result;
import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.FullAuthStepOneResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.crypto.CryptoProvider;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.helper.error.ErrorCode;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.DKString;

/**
 * 开始全认证.
 */
@ProtocolBinding(protocol = FullAuthStepOneResponse.class,
        flags = @ProtocolFlags(code = 0x02, level = 0, kind = 1))
public class FullAuthStepOneRequest implements IBaseProtocol, IResendProtocol {

    /**
     * 车辆唯一识别码
     */
    private String vehicleId = "";
    /**
     * 重发管理.
     */
    private BleResendManager resendManager = null;

    private String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    @Override
    public byte[] proto2byte() {
        byte[] values = new byte[0];
        ApiResult result;
        byte[] keyConfig = DigitalKeyHelper.getInstance().readKeyBytes(getVehicleId());
        // A null or empty key record skips the engine call and is treated as UN_EXIST_KEY.
        if (keyConfig != null && keyConfig.length > 0) {
            //查询钥匙是否存在
            Result<byte[]> keyRes = CryptoProvider.getInstance().getEngine().processRequest(DigitalKeyHelper.toKeyBytes(getVehicleId()));
            if (keyRes.isSuccess()) {
                result = new ApiResult().success(keyRes.getData());
            } else {
                result = new ApiResult().failure(ErrorCode.UN_EXIST_KEY.getValue());
            }
        } else {
            result = new ApiResult().failure(ErrorCode.UN_EXIST_KEY.getValue());
        }
        // The ApiResult built above is unwrapped here: its data becomes the body, and any failure
        // leaves the empty array.
        if (result.isSuccess()) {
            values = (byte[]) result.getData();
        } else {
            //查询钥匙失败
            LogUtils.e(this, new Exception());
        }
        return values;
    }

    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) {
        //无需实现，基类强制实现，可忽略
    }

    @Override
    public BleResendManager getResendManager() {

        if (resendManager != null) {
            return resendManager;
        }

        resendManager = new BleResendManager() {
            @Override
            public void receiveProto(BleWholeProtocol oldProto, BleWholeProtocol newProto) {
            }
        };

        resendManager.setMaxResendCount(0); /*不进行重发*/
        resendManager.setSpiltTime(15 * 1000);

        return resendManager;
    }

    @Override
    public String toString() {

        // The vehicle id is passed through DKString.captchaString before it is printed.
        return "BleAuthRequest: vehicleId = " + DKString.captchaString(getVehicleId());
    }
}
