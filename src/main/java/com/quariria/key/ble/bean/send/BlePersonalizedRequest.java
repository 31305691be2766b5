/*
 * Builds a four-byte frame from a profile given as a bit string, has DigitalKeyHelper.sendCommand
 * process it with the vehicle id and code 0x12, and uses the helper's output as the payload. It
 * also supplies a resend manager that is created once and reset on every call to split time 5000
 * and maximum resend count 0. vehicleId defaults to an empty string, while profile has no default.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BlePersonalizedResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.BitTools;
import com.quariria.key.tools.DKString;

@ProtocolBinding(protocol = BlePersonalizedResponse.class, flags = @ProtocolFlags(code = 0x12, kind = 1))
public class BlePersonalizedRequest implements IBaseProtocol, IResendProtocol {

    /**
     * profile
     */
    private String profile;
    private String vehicleId = "";

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    private String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    @Override
    public byte[] proto2byte() {
        byte[] profileData = BitTools.bitStringToBytes(getProfile());
        // An empty conversion result still yields a frame: the profile byte becomes 0x00, so
        // data[3] never reads past the array.
        if (profileData.length == 0) {
            profileData = new byte[]{0x00};
        }

        // only the first profile byte is sent
        byte[] data = new byte[4];
        // The first three bytes are always 01 00 01; only the fourth byte varies.
        data[0] = 0x01;
        data[1] = 0x00;
        data[2] = 0x01;
        data[3] = profileData[0];

        DigitalKeyHelper digitalKeyHelper = DigitalKeyHelper.getInstance();
        ApiResult<byte[]> result = digitalKeyHelper.sendCommand(getVehicleId(), data, (short) 0x12);
        // A failed helper call yields a zero-length payload, not the unprocessed frame.
        byte[] returnData = new byte[0];
        if (result.isSuccess()) {
            returnData = result.getData();
        }
        return returnData;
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
        }
        resendManager.setSpiltTime(5000);
        resendManager.setMaxResendCount(0);
        return resendManager;
    }

    @Override
    public String toString() {
        // The vehicle id goes through DKString.captchaString instead of being printed directly,
        // while the profile is printed as is.
        return "{" +
                "vehicleId = " + DKString.captchaString(getVehicleId()) +
                ", profile = " + getProfile() +
                '}';
    }
}
