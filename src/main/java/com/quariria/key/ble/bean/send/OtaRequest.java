/*
 * Passes a caller-set command through DigitalKeyHelper.sendCommand to produce the bytes sent under
 * code 26, bound to OtaResponse with level 0 and mode 1. The vehicle ID and the command bytes are
 * set first through setVehicleId and setGoToOtaData, and proto2byte reads both on every call. The
 * resend manager is built lazily once, with a maximum resend count of 0 and a split time of 5000.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.OtaResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;

@ProtocolBinding(protocol = OtaResponse.class, flags = @ProtocolFlags(code = 26, level = 0, mode = 1))
public class OtaRequest implements IBaseProtocol, IResendProtocol {

    String vehicleId;
    /**
     * This field is written by setGoToOtaData and read by getGoToOtaData. The array reference is
     * stored as given.
     */
    byte[] goToOtaCommand;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public byte[] getGoToOtaData() {
        return goToOtaCommand;
    }

    public void setGoToOtaData(byte[] otaData) {
        this.goToOtaCommand = otaData;
    }


    @Override
    public byte[] proto2byte() {
        byte[] data = new byte[0];
        // The short value 26 matches the annotation code. A failed result leaves the empty array
        // in place, so null is never returned.
        ApiResult<byte[]> apiResult = DigitalKeyHelper.getInstance().sendCommand(getVehicleId(), goToOtaCommand, (short) 26);
        if (apiResult.isSuccess()) {
            data = apiResult.getData();
        }
        return data;
    }


    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) throws ProtocolException {

    }

    private BleResendManager resendManager = null;

    @Override
    public BleResendManager getResendManager() {
        // The cached manager is returned on later calls, so the settings below are applied only on
        // the first one.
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
}
