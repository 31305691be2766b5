/*
 * Handles an unencrypted custom reply. byte2proto stores a copy of the packet as data and sets
 * result to -13 without reading its content. Empty input is only logged, leaving data null and
 * result 0, and nothing is thrown.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(flags = @ProtocolFlags())
public class BleCustomPlaintextResponse extends BleBaseResponse {

    private static final String TAG = "BleInnerCustomPlaintextResponse";

    private byte[] data = null;
    /**
     * action keeps its 0 default, because byte2proto never sets it.
     */
    private byte action = 0;
    private byte result = 0;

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

    @Override
    public void byte2proto(byte[] bytes, byte code, String vehicleId) throws ProtocolException {
        int length = bytes.length;
        if (length > 0) {
            byte[] out = new byte[length];
            System.arraycopy(bytes, 0, out, 0, out.length);
            try {
                // Stores the copy, so later changes to the caller's array do not reach data.
                setData(out);
                parseResult();
            } catch (Exception e) {
                LogUtils.e(TAG, "parseResult err : " + ByteTools.hexBytes2String(out));
            }
            // Runs after the try, so it logs even when parseResult failed.
            LogUtils.i(TAG, "parseResult data" + ByteTools.hexBytes2String(data));
        } else {
            LogUtils.e(TAG, "onReceivePack data is Empty");
        }
    }

    private void parseResult() {
        // A fixed value; the packet content plays no part.
        setResult((byte) -13);
    }

}
