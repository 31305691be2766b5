/*
 * Converts a hex string of calibration data to bytes and passes them, with the vehicle id and code
 * 0x18 (the same code as its binding), to DigitalKeyHelper.sendCommand. The bytes the helper
 * returns are the payload. Both fields have defaults, so proto2byte can run without any setter
 * being called.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleMultiCalibrationResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(protocol = BleMultiCalibrationResponse.class,flags = @ProtocolFlags(code = 0x18,kind = 1,level = 0))
public class BleMultiCalibrationRequest implements IBaseProtocol {

    private String vehicleId = "";

    /**
     * This default is used until setCalibrationData replaces it. Any replacement goes through
     * ByteTools.hexStringToBytes, so it must be a hex string.
     */
    private String calibrationData = "010020000000000000000000000000000000000000000000000000000000000000000002000100";

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getCalibrationData() {
        return calibrationData;
    }

    public void setCalibrationData(String data){
        this.calibrationData = data;
    }

    @Override
    public byte[] proto2byte() {

        byte[] bytes = ByteTools.hexStringToBytes(getCalibrationData());

        DigitalKeyHelper helper = DigitalKeyHelper.getInstance();
        ApiResult<byte[]> apiResult = helper.sendCommand(getVehicleId(), bytes,(short) 0x18);
        // When the helper reports failure, the payload is a zero-length array.
        byte[] data = new byte[0];
        if (apiResult.isSuccess()) {
            data = apiResult.getData();
        }
        return data;

    }

    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) {

    }
}
