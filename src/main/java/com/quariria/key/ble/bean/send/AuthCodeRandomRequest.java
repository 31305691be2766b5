/*
 * Request bound to protocol code 0x30 with level 0 and kind 1, which expects an
 * AuthCodeRandomResponse. It holds a vehicle id, a connect type and a request type for callers to
 * set and read. Its encoding ignores all of them and always yields an empty byte array, and
 * decoding does nothing.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.AuthCodeRandomResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;

@ProtocolBinding(
        protocol = AuthCodeRandomResponse.class,
        flags = @ProtocolFlags(
                code = 0x30,
                level = 0x00,
                kind = 1
        )
)
public class AuthCodeRandomRequest implements IBaseProtocol, IResendProtocol {
    /**
     * These fields are package-private, so classes in the same package can read or write them
     * without going through the accessors.
     */
    String vehicleId;
    byte connectType;
    byte requestType;
    private BleResendManager resendManager = null;

    public byte getConnectType() {
        return connectType;
    }

    public void setConnectType(byte connectType) {
        this.connectType = connectType;
    }

    public byte getRequestType() {
        return requestType;
    }

    public void setRequestType(byte requestType) {
        this.requestType = requestType;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    @Override
    public void byte2proto(byte[] bytes, byte code, String vehicleId) throws ProtocolException {

    }

    @Override
    public byte[] proto2byte() {
        return new byte[0];
    }

    /**
     * The anonymous manager is built on first use and ignores received packets. Zero resends and a
     * split time of 5000 are reapplied on every call, overriding any changes made to the shared
     * instance in between.
     */
    @Override
    public BleResendManager getResendManager() {
        if (resendManager == null) {
            resendManager = new BleResendManager() {
                @Override
                public void receiveProto(BleWholeProtocol protocol, BleWholeProtocol receivePack) {
                }
            };
        }
        resendManager.setMaxResendCount(0);
        resendManager.setSpiltTime(5000L);
        return resendManager;
    }
}
