/*
 * Builds the command that sends a block of key bytes marked for deletion to the vehicle, bound to
 * InvalidKeysDelResponse under code 0x17. The caller sets the vehicle ID and the key bytes first.
 * Proto2byte then hands both to DigitalKeyHelper.sendCommand and returns whatever command bytes
 * come back. The resend manager is created lazily once, with a maximum resend count of 0 and a
 * split time of 5000.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.InvalidKeysDelResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(protocol = InvalidKeysDelResponse.class, flags = @ProtocolFlags(code = 0X17, level = 0, mode = 1))
public class InvalidKeysSendToVehicleRequest implements IBaseProtocol, IResendProtocol {

    private byte[] needDelKeys;
    private String vehicleId;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public byte[] getNeedDelKeys() {
        return needDelKeys;
    }

    public void setNeedDelKeys(byte[] needDelKeys) {
        this.needDelKeys = needDelKeys;
    }

    @Override
    public byte[] proto2byte() {
        // The short value 23 equals the annotation code 0x17. Each call to proto2byte asks the
        // helper again instead of reusing an earlier result.
        ApiResult<byte[]> apiResult = DigitalKeyHelper.getInstance().sendCommand(getVehicleId(), needDelKeys, (short) 23);
        // An empty array, not null, is returned when the helper reports failure, so the caller
        // gets zero bytes to send.
        byte[] newCommand = new byte[0];
        if (apiResult.isSuccess()) {
            newCommand = apiResult.getData();
        }
        return newCommand;
    }

    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) {

    }

    private BleResendManager resendManager = null;

    @Override
    public BleResendManager getResendManager() {
        if (resendManager != null) {
            return resendManager;
        }

        resendManager = new BleResendManager() {
            @Override
            public void receiveProto(BleWholeProtocol oldProto, BleWholeProtocol newProto) {
            }
        };
        resendManager.setMaxResendCount(0);
        resendManager.setSpiltTime(5000);

        return resendManager;
    }

    @Override
    public String toString() {
        // The hex dump covers the raw key bytes that were set, not the command built from them.
        return "MobileInfoSendRequest{" +
                "mobileInfo=" + ByteTools.hexBytes2String(needDelKeys) +
                '}';
    }

}
