/*
 * Receive-side handler bound to protocol code 34. When a non-empty payload arrives, it records a
 * fixed result byte. When the payload is empty, it only logs an error and leaves the result at its
 * default of zero. Callers read the outcome through getResult, which widens the stored byte.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;

@ProtocolBinding(
        flags = @ProtocolFlags(
                code = 34
        )
)
public class VehicleLogLevelResponse extends BleBaseResponse {
    private static final String TAG = "VehicleLogLevelResponse";
    private byte[] data = null;
    private byte result = 0;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * The byte is sign-extended to long, so a stored -13 is reported as -13 and not as 243.
     */
    @Override
    public long getResult() {
        return this.result;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    @Override
    public void byte2proto(byte[] bytes, byte code, String vehicleId) throws ProtocolException {
        int length = bytes.length;
        if (length > 0) {
            byte[] copy = new byte[length];
            System.arraycopy(bytes, 0, copy, 0, length);
            parseResult();
            return;
        }
        LogUtils.e(TAG, "onReceivePack data is Empty");
    }

    private void parseResult() {
        this.setResult((byte) -13);
    }
}
