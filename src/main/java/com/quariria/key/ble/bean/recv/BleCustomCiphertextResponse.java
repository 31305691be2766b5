/*
 * Handles an encrypted custom reply. byte2proto decrypts the packet with the key for vehicleId,
 * stores the plain bytes and sets result to -13. No failure is thrown: empty input, a failed
 * decryption or an exception is only logged, leaving data null and result 0.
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
public class BleCustomCiphertextResponse extends BleBaseResponse {


    /**
     * Log tag; its text differs from the class name.
     */
    private static final String TAG = "BleInnerCustomCiphertextResponse";
    private byte[] data = null;

    /**
     * Stays 0 until a decryption succeeds, then becomes -13.
     */
    private byte result = 0;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public long getResult() {
        return result;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    @Override
    public void byte2proto(byte[] bytes, byte code, String vehicleId) throws ProtocolException {
        int length = bytes.length;
        if (length > 0) {
            byte[] out = new byte[length];
            System.arraycopy(bytes, 0, out, 0, out.length);
            // The try also covers decryptData, so any exception from it is logged and not passed
            // to the caller.
            try {
                // decryptData gives the plain bytes, or null when decryption fails
                byte[] plain = DigitalKeyHelper.getInstance().decryptData(vehicleId, out);
                ApiResult apiResult = plain == null ? new ApiResult().failure(302) : new ApiResult().success(plain);
                if (apiResult.isSuccess()) {
                    setData((byte[]) apiResult.getData());
                    // Logged at error level even on success.
                    LogUtils.e(TAG, "parse result success : " + ByteTools.hexBytes2String(getData()));
                    parseResult();
                } else {
                    LogUtils.e(TAG, "parse result failed ：" + apiResult.toString());
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "parse result error : " + e.toString());
            }
        } else {
            LogUtils.e(TAG, "onReceivePack data is Empty");
        }
    }

    private void parseResult() {
        // A fixed value; the plain bytes are not read.
        setResult((byte) -13);
    }
}
