/*
 * Carries a raw payload for BLE sending without transforming it: proto2byte returns a copy of the
 * bytes given to the constructor. The resend manager is built once per request with a resend count
 * of 0. The binding pairs this request with BleBaseResponse under code 65.
 */
package com.quariria.rpa.request;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BleBaseResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;

@ProtocolBinding(
        protocol = BleBaseResponse.class, flags = @ProtocolFlags(
        code = 65,
        level = 2,
        kind = 1)
)
public final class RawRequest implements IBaseProtocol, IResendProtocol {

    private byte[] data;

    private BleResendManager resendManager = null;

    private String vehicleId;

    public RawRequest(byte[] data, String vehicleId) {
        this.data = data;
        this.vehicleId = vehicleId;
    }

    @Override
    public byte[] proto2byte() {

        // A null payload becomes an empty array, so the frame is zero bytes long rather than
        // failing.
        if (data == null) {
            data = new byte[0];
        }
        // Copying keeps the returned frame independent of the caller's array; for example, a
        // 3-byte input yields a new 3-byte array with the same values.
        byte[] keyData = new byte[data.length];
        System.arraycopy(data, 0, keyData, 0, data.length);

        return keyData;
    }

    @Override
    public void byte2proto(byte[] b, byte code, String vehicleId) throws ProtocolException {

    }

    @Override
    public BleResendManager getResendManager() {
        // Cached after first creation, so repeated calls return the same manager.
        if (this.resendManager != null) {
            return this.resendManager;
        } else {
            this.resendManager = new BleResendManager() {
                @Override
                public void receiveProto(BleWholeProtocol ble, BleWholeProtocol protocol) {

                }
            };
            // These settings are applied only on the first call, since later calls return the
            // cached instance.
            this.resendManager.setMaxResendCount(0);
            this.resendManager.setSpiltTime(5000L);
            return this.resendManager;
        }
    }
}
