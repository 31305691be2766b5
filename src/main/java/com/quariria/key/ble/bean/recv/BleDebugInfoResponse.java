/*
 * Keeps a raw debug packet as it is, with no header parsing, decryption or error handling. It
 * implements IBaseProtocol directly rather than extending BleBaseResponse.
 */
package com.quariria.key.ble.bean.recv;

import com.google.gson.Gson;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(flags = @ProtocolFlags())
public class BleDebugInfoResponse implements IBaseProtocol {

    private byte[] data = null;

    public byte[] getData() {
        // Both the getter and the setter pass the array through ByteTools.cloneBytes.
        return ByteTools.cloneBytes(data);
    }

    public void setData(byte[] data) {
        this.data = ByteTools.cloneBytes(data);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public void byte2proto(byte[] bytes, byte code, String vehicleId) {
        // An empty packet becomes an empty data array, not an error.
        int length = bytes.length;
        byte[] out = new byte[length < 0 ? 0 : length];
        System.arraycopy(bytes, 0, out, 0, out.length);
        setData(out);
    }

    @Override
    public byte[] proto2byte() {
        return new byte[0];
    }

}
