package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;

@ProtocolBinding(flags = @ProtocolFlags())
public class BleInternalCommandResponse extends BleBaseResponse {

    private byte[] data = new byte[] {};

    public BleInternalCommandResponse() {

    }

    public byte[] getData() {
        return data;
    }

    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) throws ProtocolException {
        final int l = data.length;
        if (l > 0) {
            byte[] b = new byte[l];
            System.arraycopy(data, 0, b, 0, l);
            this.data = b;
        }
    }

}
