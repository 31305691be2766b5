/*
 * Keeps the raw payload of a park-info reply. byte2proto allocates a new array of the payload's
 * length and fills it with System.arraycopy, so later writes to the caller's array do not reach
 * this object. A null payload leaves data unchanged, an empty one gives an empty array rather than
 * null, and proto2byte returns an empty array.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(flags = @ProtocolFlags)
public class BleVehicleParkInfoResponse implements IBaseProtocol {

    /** 返回的数据 */
    private byte[] data = null;

    public byte[] getData() {
        return ByteTools.cloneBytes(data);
    }

    public void setData(byte[] data) {
        this.data = ByteTools.cloneBytes(data);
    }

    @Override
    public void byte2proto(byte[] data, byte err, String vehicleId)  {
        int dataLen = 0;
        if(data == null){
            return;
        }
        dataLen = data.length;
        this.data = new byte[dataLen];
        System.arraycopy(data, 0,this.data, 0, this.data.length);
    }

    @Override
    public byte[] proto2byte() {
        return new byte[0];
    }
}
