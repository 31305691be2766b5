/*
 * Requests the vehicle log level under code 0x22 with mode 1, bound to VehicleLogLevelResponse.
 * Serialization always produces the same single byte, 7, whatever vehicle ID was given to the
 * constructor.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.VehicleLogLevelResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;

@ProtocolBinding(protocol = VehicleLogLevelResponse.class, flags = @ProtocolFlags(code = 0X22, mode = 1))
public class VehicleLogLevelRequest implements IBaseProtocol {

    private String vehicleId;

    public VehicleLogLevelRequest(String vehicleId) {
        super();
        this.vehicleId = vehicleId;
    }

    @Override
    public byte[] proto2byte() {
        // A fresh one-byte array is built on each call, so changing one result does not affect
        // later ones.
        byte[] data = new byte[1];
        data[0] = 7;
        return data;
    }

    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) {

    }

}
