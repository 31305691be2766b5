/*
 * Keeps the challenge bytes received in a vehicle response. byte2proto copies them in, and getData
 * and setData go through ByteTools.cloneBytes. Encoding produces an empty array.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(flags = @ProtocolFlags())
public class BleVehicleChallengeInfoResponse implements IBaseProtocol {

    private byte[] data = null;


    public BleVehicleChallengeInfoResponse() {
    }

    /**
     * 获取响应 challenge 内容
     */
    public byte[] getData() {
        return ByteTools.cloneBytes(data);
    }

    public void setData(byte[] data) {
        this.data = ByteTools.cloneBytes(data);
    }


    //    IBaseProtocol


    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) {
        // Null input returns early and keeps any earlier data; an empty array replaces data with a
        // zero-length copy.
        if (data == null) {
            return;
        }
        this.data = new byte[ data.length ];
        System.arraycopy(data, 0, this.data, 0, this.data.length);
    }

    @Override
    public byte[] proto2byte() {
        return new byte[] {};
    }




}
