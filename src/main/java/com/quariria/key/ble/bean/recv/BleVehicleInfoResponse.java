/*
 * Holds the payload of a vehicle-info reply. byte2proto stores the payload through setData unless
 * it is null, and ignores err and vehicleId, so vehicleId changes only through its setter. getData
 * and setData both pass the array through ByteTools.cloneBytes; toString prints data as hex, and
 * proto2byte gives an empty array.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(flags = @ProtocolFlags(code = 19, level = 1))
public class BleVehicleInfoResponse implements IBaseProtocol {


    private String vehicleId;
    /**
     * 返回的数据
     */
    private byte[] data = null;
    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public byte[] getData() {
        return ByteTools.cloneBytes(data);
    }
    public void setData(byte[] data) {
        this.data = ByteTools.cloneBytes(data);
    }

    @Override
    public String toString() {
        return "BleVehicleInfoResponse{" +
                "data=" + ByteTools.hexBytes2String(data) +
                '}';
    }

    @Override
    public void byte2proto(byte[] data, byte err, String vehicleId) throws ProtocolException {
        // A null payload returns without touching data, which then keeps its last value or null.
        if(data == null){
            return;
        }
        setData(data);
    }

    @Override
    public byte[] proto2byte() {
        return new byte[0];
    }
}
