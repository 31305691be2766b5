/*
 * Decodes the reply to an invalid-key deletion. byte2proto passes the payload to
 * DigitalKeyHelper.getKeyData and parses the returned bytes as records: a 1-byte ID, a 2-byte
 * length and the value. ID 1 sets success and ID 2 sets failReason. A null payload returns with
 * both fields untouched; an empty payload, a helper failure or a malformed record throws
 * ProtocolException(302). Fields set by records before the fault keep their values.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(flags = @ProtocolFlags(code = 23))
public class InvalidKeysDelResponse extends BleBaseResponse {
    byte[] failReason;
    boolean success;

    public byte[] getFailReason() {
        return failReason;
    }

    public void setFailReason(byte[] failReason) {
        this.failReason = failReason;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public void byte2proto(byte[] data, byte err, String vehicleId) throws ProtocolException {
        if (data != null) {
            if (data.length > 0) {
                ApiResult apiResult = DigitalKeyHelper.getInstance().getKeyData(vehicleId, data, 1);
                LogUtils.i(InvalidKeysDelResponse.class, "data:InvalidKeysDelResponse  :" + apiResult.isSuccess());
                if (!apiResult.isSuccess()) {
                    throw new ProtocolException(302);
                }
                // The parameter is replaced by the helper's output, so every later read, including
                // the hex log, sees the processed bytes.
                data = (byte[]) apiResult.getData();
                LogUtils.i(InvalidKeysDelResponse.class, "data:InvalidKeysDelResponse :" + ByteTools.hexBytes2String(data));
                // Parsing starts at offset 0, so this format has no leading bytes to skip.
                int dataIndex = 0;
                while (dataIndex < data.length) {
                    byte ID = data[dataIndex];
                    dataIndex++;
                    // After the ID byte two more bytes must remain for the length; a lone trailing
                    // ID byte throws instead of being ignored.
                    if (data.length - dataIndex < 2) {
                        throw new ProtocolException(302);
                    }
                    short LEN = ByteTools.getShort(data, dataIndex);
                    dataIndex += 2;
                    // A negative length or one running past the end throws. A zero length is
                    // accepted and produces an empty value.
                    if (LEN < 0 || LEN > data.length - dataIndex) {
                        throw new ProtocolException(302);
                    }
                    byte[] VALUE = new byte[LEN];
                    System.arraycopy(data, dataIndex, VALUE, 0, VALUE.length);
                    dataIndex += VALUE.length;
                    if (ID == 0x01) {
                        // Success needs a non-empty value whose first byte is 0x00; for example,
                        // the record 01, length 1, 00 gives true, and an empty value gives false.
                        this.setSuccess(VALUE.length > 0 && VALUE[0] == (byte) 0x00);
                    } else if (ID == 0x02) {
                        // The value array is stored as it is, not run through
                        // ByteTools.cloneBytes.
                        this.setFailReason(VALUE);
                    }
                }
            } else {
                LogUtils.e(FullAuthStepThreeResponse.class, "auth onReceivePack data is Empty");
                throw new ProtocolException(302);
            }
        }

    }

    @Override
    public byte[] proto2byte() {
        return new byte[0];
    }
}
