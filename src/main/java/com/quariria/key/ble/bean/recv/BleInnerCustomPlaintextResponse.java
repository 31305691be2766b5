/*
 * Stores a copy of a non-empty plaintext payload as data and then sets the result to a fixed code.
 * No helper call is made, so the stored bytes are exactly the bytes received. Parsing never
 * touches action, which stays 0 unless a caller sets it.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(flags = @ProtocolFlags())
public class BleInnerCustomPlaintextResponse extends BleBaseResponse {


    private static final String TAG = "BleInnerCustomPlaintextResponse";
    private byte[] data = null;
    private byte   action = 0;
    private byte   result = 0;

    public BleInnerCustomPlaintextResponse() {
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

    //    IBaseProtocol



    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) throws ProtocolException {
        int len = data.length;
        if (len > 0) {
            byte[] copy = new byte[len];
            System.arraycopy(data, 0, copy, 0, len);
            try {
                // data is set before parseResult runs, so the info log after the try prints the
                // copy even when parsing throws.
                setData(copy);
                parseResult();
            } catch (Exception e) {
                LogUtils.e(TAG, "parseResult err : " + ByteTools.hexBytes2String(copy));
            }
            LogUtils.i(TAG, "parseResult data" + ByteTools.hexBytes2String(getData()));
        } else {
            LogUtils.e(TAG, "onReceivePack data is Empty");
        }
    }

    /**
     * Stores -13 whatever data contains.
     */
    private void parseResult() {
        setResult((byte)-13);
    }
}
