/*
 * Builds an RPA command frame for BLE by handing the caller's data to DigitalKeyHelper.sendCommand
 * with command code 64, the same code its binding declares. It then sends whatever bytes that call
 * returns. The binding names RpaResponse as the protocol class. Like RawRequest, it keeps a lazily
 * built resend manager with a resend count of 0 and split time 5000.
 */
package com.quariria.rpa.request;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.ByteTools;
import com.quariria.rpa.response.RpaResponse;

@ProtocolBinding(
        protocol = RpaResponse.class, flags = @ProtocolFlags(
        code = 64,
        level = 0,
        kind = 1)
)
public final class RpaRequest implements IBaseProtocol, IResendProtocol {

    private byte[] data;

    private BleResendManager resendManager = null;

    private String vehicleId;

    public RpaRequest(byte[] data, String vehicleId) {
        this.data = data;
        this.vehicleId = vehicleId;
    }

    @Override
    public byte[] proto2byte() {

        // A null payload is replaced with 32 zero bytes, and the field keeps that array for later
        // calls.
        if (data == null) {
            data = new byte[32];
        }
        // Runs on every proto2byte call, so each call makes a fresh sendCommand request for the
        // same data.
        ApiResult result = DigitalKeyHelper.getInstance().sendCommand(vehicleId, data, (short) 64);

        // On success the helper's data is cast to byte[] and returned as is, after its hex form is
        // logged.
        if (result.isSuccess()) {
            byte[] keyData = (byte[]) result.getData();
            LogUtils.i("RPARequest","泊车指令是：" + ByteTools.hexBytes2String(keyData));
            return keyData;
        } else {
            // On failure the code and message are logged, and an empty frame is returned instead
            // of an exception, so the sender gets zero bytes.
            LogUtils.e("RPARequest","泊车指令是：" + result.getCode() + ", des = " + result.getErrorMessage());
        }

        return new byte[0];
    }

    @Override
    public void byte2proto(byte[] b, byte code, String vehicleId) throws ProtocolException {

    }

    @Override
    public BleResendManager getResendManager() {
        // Created once and cached; the settings below apply only on that first call.
        if (this.resendManager != null) {
            return this.resendManager;
        } else {
            this.resendManager = new BleResendManager() {
                @Override
                public void receiveProto(BleWholeProtocol ble, BleWholeProtocol protocol) {

                }
            };
            this.resendManager.setMaxResendCount(0);
            this.resendManager.setSpiltTime(5000L);
            return this.resendManager;
        }
    }
}
