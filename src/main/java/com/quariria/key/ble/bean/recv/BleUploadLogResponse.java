/*
 * Acknowledges an upload-log reply without keeping any state. byte2proto ignores its input and
 * proto2byte returns an empty array, leaving only the kind 1 binding.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;

@ProtocolBinding(flags = @ProtocolFlags(kind = 1))
public class BleUploadLogResponse implements IBaseProtocol {

    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) {
        // DO NOTHING
    }

    @Override
    public byte[] proto2byte() {
        return new byte[] {};
    }
}
