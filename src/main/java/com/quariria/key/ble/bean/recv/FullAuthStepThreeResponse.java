/*
 * Runs step three of a full authentication. byte2proto checks that key bytes are stored for the
 * vehicle, then passes DigitalKeyHelper.toKeyBytes(vehicleId) and the payload to the engine's
 * processResponseWithIv. Unlike steps one and two it stores no output bytes; it records the
 * outcome in isSuccess and errorCode. A missing key or a failed check throws
 * ProtocolException(302) after those fields are set, and an empty payload throws without setting
 * them.
 */
package com.quariria.key.ble.bean.recv;

import com.google.gson.Gson;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.helper.error.ErrorCode;
import com.quariria.key.result.ApiResult;
import com.quariria.key.crypto.CryptoProvider;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(flags = @ProtocolFlags)
public class FullAuthStepThreeResponse extends BleBaseResponse {

    /**
     * 返回的数据
     */
    private byte[] data = null;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    /**
     * Package-private and assigned in byte2proto from the ApiResult outcome.
     */
    boolean isSuccess ;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Zero after a successful check; otherwise the ApiResult's code.
     */
    private int errorCode;
    public byte[] getData() {
        return ByteTools.cloneBytes(data);
    }

    public void setData(byte[] data) {
        this.data = ByteTools.cloneBytes(data);
    }

    @Override
    public void byte2proto(byte[] data, byte err, String vehicleId) throws ProtocolException {
        if (data.length > 0) {
            byte[] keyBytes = DigitalKeyHelper.getInstance().readKeyBytes(vehicleId);
            ApiResult apiResult;
            if (keyBytes != null && keyBytes.length > 0) {
                byte[] bindingKeyBytes = DigitalKeyHelper.toKeyBytes(vehicleId);
                CryptoProvider cryptoProvider = CryptoProvider.getInstance();

                // Only the success flag of the engine result is used; any data it carries is
                // discarded.
                if (cryptoProvider.getEngine().processResponseWithIv(bindingKeyBytes, data).isSuccess()) {
                    apiResult = new ApiResult().success();
                } else {
                    apiResult = new ApiResult().failure("钥匙认证失败");
                }
            } else {
                apiResult = new ApiResult().failure(ErrorCode.UN_EXIST_KEY.getMessage());
            }
            LogUtils.i(FullAuthStepThreeResponse.class, "data:BleAuthResponse verifyTicket :" + apiResult.isSuccess());
            // Set before the failure branch, so a caller that catches the exception can still read
            // the failed state and the code.
            this.setSuccess(apiResult.isSuccess());
            if (!apiResult.isSuccess()) {
                LogUtils.e(LiteAuthResponse.class, "data:BleAuthResponse verifyTicket err :\"" + ByteTools.hexBytes2String(data));
                this.setErrorCode(apiResult.getCode());
                throw new ProtocolException(302);
            }
            // Reached only on success, which clears a code left by an earlier failed call.
            this.setErrorCode(0);
        } else {
            LogUtils.e(FullAuthStepThreeResponse.class, "auth onReceivePack data is Empty");
            throw new ProtocolException(302);
        }
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
