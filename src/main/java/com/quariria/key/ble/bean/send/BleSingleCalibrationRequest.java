/*
 * Maps the chosen calibration location to a step byte and sends a four-byte request for the stored
 * vehicle through DigitalKeyHelper.sendCommand with code 0x16, the same code as the annotation. It
 * returns the reply payload, or an empty array on failure. setCalibrateStep must be called before
 * proto2byte. The resend manager is built once, with no retries and a 20-second wait.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BleSingleCalibrationResponse;
import com.quariria.key.business.bean.QuaririaCalibrateLocation;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;

/**
 * 车辆单点标定发包
 */
@ProtocolBinding(protocol = BleSingleCalibrationResponse.class,
        flags = @ProtocolFlags(code = 0x16, kind = 1))
public class BleSingleCalibrationRequest implements IBaseProtocol, IResendProtocol {
    /**
     * 车辆VIN
     */
    private String vehicleId = "";
    /**
     * 单点标定位置枚举
     */
    private QuaririaCalibrateLocation calibrateStep;

    /**
     * 重发管理.
     */
    private BleResendManager resendManager = null;

    /**
     * setVin and setVehicleId write the same field, so whichever runs last decides the target
     * vehicle.
     */
    public void setVin(String vin) {
        this.vehicleId = vin;
    }

    public void setCalibrateStep(QuaririaCalibrateLocation step) {
        this.calibrateStep = step;
    }


    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    private QuaririaCalibrateLocation getCalibrateStep() {
        return calibrateStep;
    }

    /**
     * 上传数据
     *
     * @return 处理后的数据，失败时为空数组
     */
    @Override
    public byte[] proto2byte() {
        byte step;
        // A null step throws NullPointerException when switched on, and any location other than
        // the four listed throws IllegalStateException; nothing is sent in either case.
        switch (getCalibrateStep()) {
            case DRIVER_SEAT_BEFORE_CHEST:
                //驾驶员座椅胸前标定
                step = 0x01;
                break;
            case ON_CENTER_CONSOLE:
                //中控台上标定
                step = 0x02;
                break;
            case ON_ARM_REST_BOX:
                //扶手箱标定
                step = 0x03;
                break;
            case ON_PASSENGER_SEAT:
                //副驾驶座椅标定
                step = 0x04;
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + this.getCalibrateStep());
        }
        // The payload is the step byte followed by 0x00, 0x01, 0x00; for example,
        // ON_CENTER_CONSOLE sends {0x02, 0x00, 0x01, 0x00}.
        byte[] send = new byte[]{step, 0x00, 0x01, 0x00};
        byte[] rtnData = new byte[0];
        ApiResult result = DigitalKeyHelper.getInstance().sendCommand(getVehicleId(), send, (short) 0x16);
        if (result.isSuccess()) {
            rtnData = (byte[]) result.getData();
        }
        return rtnData;
    }


    @Override
    public void byte2proto(byte[] bytes, byte code, String vehicleId) {

    }

    @Override
    public BleResendManager getResendManager() {

        // Returns the cached manager, so its settings are fixed by the first call.
        if (resendManager != null) {
            return resendManager;
        }
        resendManager = new BleResendManager() {
            @Override
            public void receiveProto(BleWholeProtocol oldProto, BleWholeProtocol newProto) {
            }
        };
        resendManager.setMaxResendCount(0); /*不进行重发*/
        resendManager.setSpiltTime(20 * 1000);
        return resendManager;
    }

}
