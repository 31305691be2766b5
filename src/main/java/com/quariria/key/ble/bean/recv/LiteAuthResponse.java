/*
 * Handles the reply of a lite authentication. byte2proto passes the payload to
 * DigitalKeyHelper.writeKeyData and records the outcome in isSuccess and errorCode. Unlike the
 * full authentication steps, a failed helper call does not throw; only an empty payload throws
 * ProtocolException(302). data is never assigned in byte2proto and changes only through setData.
 */
package com.quariria.key.ble.bean.recv;

import com.google.gson.Gson;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(flags = @ProtocolFlags)
public class LiteAuthResponse extends BleBaseResponse {

    private byte[] data = null;
    private boolean isSuccess;
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public byte[] getData() {
        return ByteTools.cloneBytes(data);
    }

    public void setData(byte[] data) {
        this.data = ByteTools.cloneBytes(data);
    }

    @Override
    public void byte2proto(byte[] data, byte err, String vehicleId) throws ProtocolException {
        if (data.length > 0) {
            ApiResult apiResult = DigitalKeyHelper.getInstance().writeKeyData(vehicleId, data);
            LogUtils.i(LiteAuthResponse.class, "data:LiteAuthResponse packageSessionAuth :" + apiResult.isSuccess());
            // Callers must read isSuccess after byte2proto returns, because failure is reported
            // here and not by an exception.
            this.setSuccess(apiResult.isSuccess());
            if (!apiResult.isSuccess()) {
                LogUtils.e(LiteAuthResponse.class, "data:LiteAuthResponse err :" + ByteTools.hexBytes2String(data));
                // The ApiResult's code is copied so callers can tell why the write failed.
                this.setErrorCode(apiResult.getCode());
            } else {
                // Cleared on success so a code from an earlier failed call does not remain.
                this.setErrorCode(0);
            }
        } else {
            LogUtils.e(LiteAuthResponse.class, "auth onReceivePack data is Empty");
            throw new ProtocolException(302);
        }
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
