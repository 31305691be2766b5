/*
 * Sends whatever bytes were last given to setData, starting from an empty array, and supplies a
 * resend manager that is created and configured once. The array is returned without copying and
 * without a null check, so setData(null) makes proto2byte return null.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BleInternalCommandResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;

@ProtocolBinding(protocol = BleInternalCommandResponse.class, flags = @ProtocolFlags)
public class BleInternalCommandRequest implements IBaseProtocol, IResendProtocol {

    private byte[] data = new byte[0];

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] proto2byte() {

        return data;
    }

    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) {

    }

    private BleResendManager resendManager = null;

    @Override
    public BleResendManager getResendManager() {

        if (resendManager == null) {
            resendManager = new BleResendManager() {
                @Override
                public void receiveProto(BleWholeProtocol sendWhole, BleWholeProtocol recWhole) {

                }
            };

            // Split time 1000 and maximum resend count 0 are applied only at first creation; later
            // calls return the same configured instance.
            resendManager.setSpiltTime(1000);

            resendManager.setMaxResendCount(0);
        }
        return resendManager;


    }


}
