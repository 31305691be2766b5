/*
 * Keeps a private copy of any non-empty payload, with no parsing or decryption. data starts as an
 * empty array and is only replaced by a copy, so getData never returns null. An empty input leaves
 * the previous value in place.
 */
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
        final int len = data.length;
        if (len > 0) {
            byte[] copy = new byte[len];
            System.arraycopy(data, 0, copy, 0, len);
            this.data = copy;
        }
    }

}
