/*
 * Carries a caller-supplied payload for the lite authentication request, bound by the annotation
 * to LiteAuthResponse under code 0x01 with level 0 and mode 1. Proto2byte returns the array set
 * through setData unchanged, so it must be set before sending. The vehicle ID is stored for
 * toString only. The resend manager is built on first access and then reused.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.LiteAuthResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.tools.DKString;

@ProtocolBinding(protocol = LiteAuthResponse.class, flags = @ProtocolFlags(code = 0X01, level = 0, mode = 1))
public class LiteAuthRequest implements IBaseProtocol, IResendProtocol {

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    private String vehicleId = "";

    /**
     * This field stays null until setData is called, and proto2byte passes it through without
     * copying.
     */
    private byte[] data;

    public byte[] getData() {
        return data;
    }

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
        // The manager is cached after the first call, so its resend count of 0 and split time of
        // 10000 are set once.
        if (resendManager != null) {
            return resendManager;
        }

        resendManager = new BleResendManager() {
            @Override
            public void receiveProto(BleWholeProtocol oldProto, BleWholeProtocol newProto) {
            }
        };
        resendManager.setMaxResendCount(0);
        resendManager.setSpiltTime(10000);

        return resendManager;
    }

    @Override
    public String toString() {
        // The vehicle ID is passed through DKString.captchaString instead of being printed as-is.
        return "BleAuthRequest: vehicleId = " + DKString.captchaString(getVehicleId());
    }

}
