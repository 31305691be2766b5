/*
 * Decodes the encrypted reply to a key-sync update. byte2proto copies the packet and decrypts it
 * with DigitalKeyHelper, using the key for vehicleId. It stores the plain bytes, then parseResult
 * reads action and result from them. After a successful parse, the decrypted bytes are available
 * through getData.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.ByteTools;

/**
 * 钥匙同步更新返回解析协议
 */

@ProtocolBinding(flags = @ProtocolFlags())
public class BleApprovedKeySyncResponse extends BleBaseResponse {

    /**
     * Holds the decrypted payload; null until byte2proto gets a successful decryption.
     */
    private byte[] data = null;

    /**
     * action, result and reason keep their 0 defaults if the plain payload is shorter than three
     * bytes.
     */
    private byte action = 0;
    private byte result = 0;
    private byte reason = 0;
    /**
     * byte2proto does not fill this field; only its setter changes it.
     */
    private String paramDataStr = "";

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

    /**
     * Widens the signed byte, so a result byte of 0xFF is returned as -1, not 255.
     */
    @Override
    public long getResult() {
        return result;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    public byte getReason() {
        return reason;
    }

    public void setReason(byte reason) {
        this.reason = reason;
    }

    public String getParamDataStr() {
        return paramDataStr;
    }

    public void setParamDataStr(String paramDataStr) {
        this.paramDataStr = paramDataStr;
    }

    /**
     * Decrypts the whole packet with the key stored for vehicleId. An empty packet, a failed
     * decryption or any exception while parsing each end in ProtocolException(302).
     */
    @Override
    public void byte2proto(byte[] bytes, byte code, String vehicleId) throws ProtocolException {

        int length = bytes.length;
        if (length > 0) {
            byte[] out = new byte[length];
            System.arraycopy(bytes, 0, out, 0, out.length);

            // decryptData gives the plain bytes, or null when decryption fails
            byte[] plain = DigitalKeyHelper.getInstance().decryptData(vehicleId, out);
            // Wraps the outcome so that the success check and the 302 failure code go through
            // ApiResult.
            ApiResult apiResult = plain == null ? new ApiResult().failure(302) : new ApiResult().success(plain);
            LogUtils.i(this, "parseCmd = " + apiResult.isSuccess());
            if (!apiResult.isSuccess()) {
                // The hex logged here is the ciphertext, because decryption produced nothing.
                LogUtils.e(this, "data:" + "BleApprovedKeySyncResponse" + " err : " + ByteTools.hexBytes2String(out));
                throw new ProtocolException(302);
            }
            // Any exception in storing or parsing, such as a failed cast, becomes the same
            // ProtocolException(302).
            try {
                setData((byte[]) apiResult.getData());
                parseResult();
            } catch (Exception e) {
                LogUtils.e(this, "data:" + "BleApprovedKeySyncResponse" + " parseResult err : " + ByteTools.hexBytes2String(out));
                throw new ProtocolException(302);
            }
            LogUtils.i(this, "data:" + "BleApprovedKeySyncResponse" + ": " + ByteTools.hexBytes2String(data));
        } else {
            LogUtils.e(this, "BleApprovedKeySyncResponse onReceivePack data is Empty");
            throw new ProtocolException(302);
        }
    }

    private void parseResult() {
        LogUtils.d(this, ByteTools.hexBytes2String(getData()));
        // A payload shorter than three bytes is only logged. The fields keep whatever values they
        // already had.
        if (getData().length < 3) {
            LogUtils.e(this, "返回结果长度小于3，有可能是非标准数据");
            return;
        }
        setAction(getData()[0]);
        // Byte 1 is skipped. Plain bytes [5, x, 0] give action 5 and result 0.
        setResult(getData()[2]);
        // Reason is always reset to 0, whatever the payload holds.
        setReason((byte) 0);
    }
}
