/*
 * Passes caller bytes through unchanged as the payload, with default protocol flags, and
 * substitutes the single byte 0x00 when the array is null.
 */
package com.quariria.key.ble.bean.send;

import com.google.gson.Gson;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleInnerCustomPlaintextResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;

@ProtocolBinding(protocol = BleInnerCustomPlaintextResponse.class, flags = @ProtocolFlags)
public class BleInnerCustomPlaintextRequest implements IBaseProtocol {


    private byte[] data;

    public BleInnerCustomPlaintextRequest(byte[] data) {

        // The caller's array is kept without copying, so later changes to it change what
        // proto2byte returns.
        this.data = data;
    }

    @Override
    public byte[] proto2byte() {

        if (data == null) {
            data = new byte[]{0X00};
        }
        return data;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) {

    }
}
