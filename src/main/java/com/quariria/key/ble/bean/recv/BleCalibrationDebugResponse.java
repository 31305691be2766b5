/*
 * Parses a calibration-debug reply into a pass flag and a reason payload. Starting at index 2, it
 * reads tag-length-value records. Tag 1 sets result to true when its first byte is 0, tag 2 keeps
 * its payload as reason, and other tags are skipped. Any structural error goes through
 * onProtocolParseError, which throws ProtocolException(302).
 */
package com.quariria.key.ble.bean.recv;

import com.google.gson.Gson;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(flags = @ProtocolFlags())
public class BleCalibrationDebugResponse extends BleBaseResponse {

    /**
     * reason is null until a tag-2 record arrives. result stays false until a tag-1 record with
     * first byte 0.
     */
    byte[] reason;
    boolean result;

    public byte[] getReason() {
        return reason;
    }

    public void setReason(byte[] reason) {
        this.reason = reason;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }


    @Override
    public void byte2proto(byte[] bytes, byte command, String vehicleId) throws ProtocolException {
        int size = bytes.length;
        if (size > 0) {
            int positionIndex = 2;
            while (positionIndex < size) {
                // onProtocolParseError throws, so these checks stop the loop before a short record
                // is read.
                if (positionIndex + 3 > size) {
                    onProtocolParseError("onReceive BleCalibrateDebug data is incomplete");
                }
                byte code = bytes[positionIndex];
                short valueCount = ByteTools.getShort(bytes, positionIndex + 1);
                // With size 8 and a record at index 2, values of up to 3 bytes pass.
                if (valueCount < 0 || valueCount > size - positionIndex - 3) {
                    onProtocolParseError("onReceive BleCalibrateDebug value length invalid");
                }
                byte[] value = new byte[valueCount];

                System.arraycopy(bytes, positionIndex + 3, value, 0, valueCount);
                positionIndex = positionIndex + 3 + valueCount;

                // Unknown tags are skipped without a log.
                if (code == 1) {
                    if (value.length == 0) {
                        onProtocolParseError("onReceive BleCalibrateDebug result is Empty");
                    }
                    // value[0] is only reached when the value is non-empty, since the check above
                    // throws.
                    setResult(value[0] == 0);
                } else if (code == 2) {
                    setReason(value);
                }
            }
        } else {
            LogUtils.e(this, "发送标定调试结果异常");
            onProtocolParseError("onReceive BleCalibrateDebug data is Empty");
        }
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
