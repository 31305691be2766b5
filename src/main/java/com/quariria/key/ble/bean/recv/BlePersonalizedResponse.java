/*
 * Decrypts a personalization response through DigitalKeyHelper.getKeyData (third argument 1) and
 * stores the plaintext as data. It then walks that plaintext as a sequence of type-length-value
 * records to fill result and reason. A failure at any stage, including a malformed record, is
 * reported through onProtocolParseError rather than thrown. The binding annotation gives this
 * class code 0x12, level 1 and kind 1.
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

@ProtocolBinding(flags = @ProtocolFlags(code = 0x12, level = 1, kind = 1))
public class BlePersonalizedResponse extends BleBaseResponse {


    private static final String TAG = "BlePersonalizedResponse";
    /**
     * Holds the value bytes of the last type 0x02 record, or null when no such record was present.
     */
    private byte[] reason;
    private byte[] data = null;
    private byte   action = 0;
    private byte   result = 0;

    public BlePersonalizedResponse() {
    }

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
        return result;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    public byte[] getReason() {
        return reason;
    }

    public void setReason(byte[] reason) {
        this.reason = reason;
    }

    //    IBaseProtocol


    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) throws ProtocolException {
        int len = data.length;
        if (len > 0) {
            byte[] copy = new byte[len];
            System.arraycopy(data, 0, copy, 0, len);
            ApiResult result = DigitalKeyHelper.getInstance().getKeyData(vehicleId, copy, 1);
            if (result.isSuccess()) {
                byte[] bytes = (byte[]) result.getData();
                try {
                    setData(bytes);
                    parseResult();
                } catch (Exception e) {
                    onProtocolParseError("parseResult error");
                }
            } else {
                onProtocolParseError("parseCmd not success");
            }
        } else {
            LogUtils.e(this, "BlePersonalizedResponse onReceivePack data is Empty");
            onProtocolParseError("onReceivePack data is Empty");
        }
    }

    /**
     * Records start at offset 2, and each has a one-byte type, a two-byte length read by
     * ByteTools.getShort, then the value. For example, a type 0x01 record of length 1 at offset 2
     * has its value at data[5], and the next record starts at 2 + 3 + 1 = 6. Records of unknown
     * type are skipped by the same length step.
     */
    private void parseResult() {
        int offset = 2;
        while (offset < data.length) {
            // Fewer than three remaining bytes cannot hold a header, so parsing stops with an
            // exception that byte2proto turns into a parse error.
            if (data.length - offset < 3) {
                throw new IllegalArgumentException("tlv header truncated");
            }
            byte tlvtype = data[offset];
            short tlvlength = ByteTools.getShort(data, offset + 1);
            // Rejects negative lengths, which a short can hold, and lengths that run past the
            // array, so the arraycopy below stays in bounds.
            if (tlvlength < 0 || tlvlength > data.length - offset - 3) {
                throw new IllegalArgumentException("tlv length out of range");
            }
            byte[] value = new byte[tlvlength];
            System.arraycopy(this.data, offset + 3, value, 0, tlvlength);
            switch (tlvtype) {
                case 0x01:
                    // A zero-length type 0x01 record makes value[0] throw, which also ends as a
                    // parse error.
                    setResult(value[0]);
                    break;
                case 0x02:
                    setReason(value);
                    break;
            }
            offset = offset + 2 + 1 + tlvlength;
        }
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
