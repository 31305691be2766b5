/*
 * Handles a custom inner response whose payload is copied and passed with the vehicle id to
 * DigitalKeyHelper.updateKeyData. On success, the returned bytes become data and parseResult
 * records a fixed result code. A failed helper result, or any exception thrown in the try block,
 * is only logged and raises no parse-error callback. In those cases data stays null and result
 * stays 0.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(flags = @ProtocolFlags())
public class BleInnerCustomCiphertextResponse extends BleBaseResponse {


    private static final String TAG = "BleInnerCustomCiphertextResponse";
    /**
     * Stays null until a successful updateKeyData call supplies its output, so it remains null
     * after empty input or a failed call.
     */
    private byte[] data = null;
    private byte   result = 0;
    public BleInnerCustomCiphertextResponse() {
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public long getResult() {
        return this.result;
    }

    public void setResult(final byte result) {
        this.result = result;
    }


    @Override
    public void byte2proto(final byte[] data, final byte code, final String vehicleId) throws ProtocolException {
        // A null array throws NullPointerException here, before the try block, so that exception
        // reaches the caller.
        final int len = data.length;
        if (len > 0) {
            final byte[] copy = new byte[len];
            System.arraycopy(data, 0, copy, 0, len);
            try {
                final ApiResult result = DigitalKeyHelper.getInstance().updateKeyData(vehicleId, copy);
                if (result.isSuccess()) {
                    setData((byte[]) result.getData());
                    LogUtils.e(TAG, "parse result success : " + ByteTools.hexBytes2String(getData()));
                    parseResult();
                } else {
                    LogUtils.e(TAG, "parse result failed ：" + result.toString());
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "parse result error : " + e.toString());
            }
        } else {
            LogUtils.e(TAG, "onReceivePack data is Empty");
        }
    }

    /**
     * Ignores the content of data and stores -13, which getResult widens to the long value -13.
     */
    private void parseResult() {
        setResult((byte)-13);
    }
}
