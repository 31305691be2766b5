/*
 * Wraps a validated vehicle command and sends its value bytes for the VIN through
 * DigitalKeyHelper.sendCommand with code 0x11, matching the annotation. It returns the reply
 * payload, or an empty array on failure. The resend manager allows no retries and takes its wait
 * time from the command.
 */
package com.quariria.key.ble.bean.send;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BleVehicleControlResponse;
import com.quariria.key.business.bean.QuaririaVehicleCommand;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;

/**
 * 车辆控制发包.
 */
@ProtocolBinding(protocol = BleVehicleControlResponse.class,
        flags = @ProtocolFlags(code = 0x11, level = 0, kind = 1))
public class BleVehicleControlRequest implements IBaseProtocol, IResendProtocol {

    /**
     * 车辆唯一标识
     */
    private String vehicleId;
    /**
     * 车辆控制指令
     */
    private QuaririaVehicleCommand command;
    /**
     * 重发管理
     */
    private BleResendManager resendManager = null;

    /**
     * 构造器
     */
    public BleVehicleControlRequest(String vin, QuaririaVehicleCommand command) {
        // Rejects an empty VIN, a null command, or a command whose value bytes are null or empty,
        // so proto2byte can use command.getValue() without further checks.
        if (TextUtils.isEmpty(vin) || command == null || command.getValue() == null || command.getValue().length == 0) {
            throw new IllegalArgumentException("车控指令传参不合法");
        }
        this.vehicleId = vin;
        this.command = command;
    }

    /**
     * 上传数据
     *
     * @return 处理后的数据，失败时为空数组
     */
    @Override
    public byte[] proto2byte() {
        byte[] rtnData = new byte[0];
        ApiResult result = DigitalKeyHelper.getInstance().sendCommand(this.vehicleId, command.getValue(), (short) 0x11);
        if (result.isSuccess()) {
            rtnData = (byte[]) result.getData();
        }
        return rtnData;
    }

    @Override
    public BleResendManager getResendManager() {

        // The cached manager is returned as is, so the command timeout is read only once, when the
        // manager is first built.
        if (resendManager != null) {
            return resendManager;
        }
        resendManager = new BleResendManager() {
            @Override
            public void receiveProto(BleWholeProtocol oldProto, BleWholeProtocol newProto) {
            }
        };
        resendManager.setMaxResendCount(0); /*不进行重发*/
        // The command timeout is in seconds and falls back to 12 when zero or negative; a timeout
        // of 30 gives 30000 ms, and the default gives 12000 ms.
        int timeout = 12;
        if (command.getTimeout() > 0) {
            timeout = command.getTimeout();
        }
        resendManager.setSpiltTime(timeout * 1000);

        return resendManager;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) {
        //不需要，不执行
    }

}
