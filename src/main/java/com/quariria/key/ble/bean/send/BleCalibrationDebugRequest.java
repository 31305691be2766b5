/*
 * Builds the fixed four-byte plaintext payload for the request bound to code 0x26, with the enable
 * flag in the last byte; byte2proto is empty, so nothing is read back on receipt.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleCalibrationDebugResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;

@ProtocolBinding(protocol = BleCalibrationDebugResponse.class, flags = @ProtocolFlags(code = 0x26,kind = 1,level = 0))
public class BleCalibrationDebugRequest implements IBaseProtocol {

    public boolean enable;


    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public byte[] proto2byte() {
        /**
         * 01 00 01 00  or  01 00 01 01
         */
        byte[] data = new byte[4];
        data[0] = 0x01;
        data[1] = 0x00;
        data[2] = 0x01;
        // True maps to 0x01 and false to 0x00; the first three bytes never change.
        data[3] = (byte) (isEnable()? 0x01 : 0x00);
        return data;
    }

    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) {

    }
}
