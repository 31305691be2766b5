/*
 * Frames a calibration parameter block as header byte 0x54, a length byte and the payload, then
 * sends it for the stored VIN through DigitalKeyHelper.sendCommand with value 17. Call setParam
 * first, because both the VIN and the payload come from it.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleSendSingleCalibrationResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.ByteTools;

/**
 * 单点标定数据上传 接口
 */
@ProtocolBinding(protocol = BleSendSingleCalibrationResponse.class,
        flags = @ProtocolFlags(kind = 1))
public class BleSendSingleCalibrationRequest implements IBaseProtocol {
    /**
     * 车辆VIN
     */
    private String vehicleId;
    private byte[] calParam;

    public void setParam(String vin, byte[] calParam){
        this.vehicleId = vin;
        this.calParam = calParam;
    }


    private String getVin() {
        return vehicleId;
    }



    /**
     * 上传数据
     *
     * @return 处理后的数据，失败时为空数组
     */
    @Override
    public byte[] proto2byte() {
        int length = 0;
        if (calParam != null){
            length = calParam.length;
        }
        // A null parameter still produces the two-byte frame {0x54, 0x00}; otherwise the frame is
        // the payload length plus 2.
        byte[] rtnData = new byte[length + 2];
        rtnData[0] = (byte) 0x54;
        // Only the low 8 bits of the length are kept, so a 300-byte payload would be recorded as
        // 44.
        rtnData[1] = (byte) length;
        if (calParam != null) {
            System.arraycopy(calParam, 0, rtnData, 2, calParam.length);
        }
        LogUtils.i(this, "BleSendSingleCalibrationRequest " + ByteTools.hexBytes2String(rtnData));
        ApiResult result = DigitalKeyHelper.getInstance().sendCommand(getVin(), rtnData, (short) 17);
        if (result.isSuccess()) {
            return (byte[]) result.getData();
        }
        // Any failure yields an empty array rather than an error.
        return new byte[0];
    }


    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) {
        //无需实现，基类强制实现，可忽略
    }

}
