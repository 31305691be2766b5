/*
 * Decodes the encrypted reply to an auto-parking update. byte2proto decrypts the packet with the
 * key for vehicleId and, on success, takes action and result from the plain bytes. Empty input, a
 * failed decryption or a parse exception each go through onProtocolParseError, which logs and
 * throws ProtocolException(302).
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;

@ProtocolBinding(flags = @ProtocolFlags())
public class BleAutoParkingUpdateResponse extends BleBaseResponse {

    /**
     * Holds the decrypted payload; null until a decryption succeeds.
     */
    private byte[] data = null;
    private byte action = 0;
    private byte result = 0;
    private byte reason = 0;
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte getAction() {
        return action;
    }

    public void setAction(byte action) {
        this.action = action;
    }

    @Override
    public long getResult() {
        // The signed byte is widened to long, so 0x80 reads as -128.
        return result;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    public byte getReason() {
        return reason;
    }

    private void setReason(byte reason) {
        this.reason = reason;
    }

    @Override
    public void byte2proto(byte[] bytes, byte code, String vehicleId) throws ProtocolException {

        int length = bytes.length;
        if (length > 0) {
            byte[] out = new byte[length];
            System.arraycopy(bytes, 0, out, 0, out.length);

            // decryptData gives the plain bytes, or null when decryption fails
            byte[] plain = DigitalKeyHelper.getInstance().decryptData(vehicleId, out);
            ApiResult apiResult = plain == null ? new ApiResult().failure(302) : new ApiResult().success(plain);
            LogUtils.i(this, "data : " + "BleAutoParkingUpdateResponse" + " : " + apiResult.isSuccess());
            if (apiResult.isSuccess()) {
                try {
                    setData((byte[]) apiResult.getData());
                    parseResult();
                } catch (Exception e) {
                    // onProtocolParseError always throws, so nothing after it runs.
                    onProtocolParseError("parseResult error");
                }
            } else {
                onProtocolParseError("parseCmd not success");
            }
        } else {
            LogUtils.e(this, "BleAutoParkingUpdateResponse onReceivePack data is Empty");
            onProtocolParseError("onReceivePack data is Empty");
        }
    }

    private void parseResult() {
        // Payloads shorter than three bytes keep the 0 defaults for action, result and reason.
        if (getData().length < 3) {
            LogUtils.e(this, "返回结果长度小于3，有可能是非标准数据");
            return;
        }
        setAction(getData()[0]);

        // Here the result sits at index 1. Plain bytes [3, 0, 9] give action 3 and result 0, and
        // byte 2 is not read.
        setResult(getData()[1]);

        setReason((byte) 0);

    }
}
