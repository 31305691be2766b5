/*
 * Runs step two of a full authentication. byte2proto checks that key bytes are stored for the
 * vehicle, then passes DigitalKeyHelper.toKeyBytes(vehicleId) and the payload to the engine's
 * processChallengeWithIv. On success the engine's output bytes go into data for the next step to
 * read through getData. A missing key, an engine failure or an empty payload throws
 * ProtocolException(302) and leaves data as it was.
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
import com.quariria.key.crypto.Result;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(flags = @ProtocolFlags)
public class FullAuthStepTwoResponse extends BleBaseResponse {

    /**
     * 返回的数据
     */
    private byte[] data = null;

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

                // The engine receives the payload unchanged; err is not consulted.
                Result verifySessionResult = cryptoProvider.getEngine().processChallengeWithIv(bindingKeyBytes, data);

                if (verifySessionResult.isSuccess()) {
                    apiResult = new ApiResult().success(verifySessionResult.getData());
                } else {
                    // An engine failure is given a fixed message, while a missing key uses the
                    // UN_EXIST_KEY message.
                    apiResult = new ApiResult().failure("钥匙认证失败");
                }
            } else {
                apiResult = new ApiResult().failure(ErrorCode.UN_EXIST_KEY.getMessage());
            }
            LogUtils.i(FullAuthStepTwoResponse.class, "data:BleAuthResponse verifySession :" + apiResult.isSuccess());
            if (!apiResult.isSuccess()) {
                LogUtils.e(FullAuthStepTwoResponse.class, "data:BleAuthResponse err :" + ByteTools.hexBytes2String(data));
                throw new ProtocolException(302);
            } else {
                byte[] dataBytes = (byte[]) apiResult.getData();
                // A new array receives the engine's output, so data does not hold the ApiResult's
                // array object.
                this.data = new byte[dataBytes.length];
                System.arraycopy(dataBytes, 0, this.data, 0, dataBytes.length);
                LogUtils.i(FullAuthStepTwoResponse.class, "data:BleAuthResponse:" + ByteTools.hexBytes2String(this.data));
            }
        } else {
            LogUtils.e(FullAuthStepTwoResponse.class, "auth onReceivePack data is Empty");
            throw new ProtocolException(302);
        }
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
