/*
 * Sends a one-byte request bound to code 0x24 and supplies a lazily created resend manager. The
 * payload is always the single byte 0x00. Both receiveProto and byte2proto have empty bodies, so
 * replies are handled by other code.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BleGetRTCRandomResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;

@ProtocolBinding(protocol = BleGetRTCRandomResponse.class, flags = @ProtocolFlags(code = 0x24, kind = 1, level = 0))
public class BleGetRTCRandomRequest implements IBaseProtocol, IResendProtocol {

    private BleResendManager resendManager = null;

    @Override
    public byte[] proto2byte() {

        byte[] data = new byte[1];
        data[0] = 0x00;
        return data;
    }

    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) {

    }


    @Override
    public BleResendManager getResendManager() {
        // The manager is built and configured only once; later calls return the same instance
        // without setting the count and split time again.
        if (resendManager != null) {
            return resendManager;
        }
        // The anonymous subclass gives receiveProto an empty body, so the manager itself does
        // nothing with a reply.
        resendManager = new BleResendManager() {
            @Override
            public void receiveProto(BleWholeProtocol sendWhole, BleWholeProtocol recWhole) {

            }
        };
        resendManager.setMaxResendCount(0);
        resendManager.setSpiltTime(5000);
        return resendManager;
    }
}
