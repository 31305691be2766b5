/*
 * Decodes a vehicle's reply to a control command. byte2proto hands the raw payload and vehicle id
 * to DigitalKeyHelper.updateKeyData and keeps the bytes that call returns in data. parseResult
 * then walks those bytes as type-length-value records to fill result, action and reason. An empty
 * payload or a failed helper call throws ProtocolException(302) before any field is set.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(flags = @ProtocolFlags(code = 17, level = 2, kind = 1))
public class BleVehicleControlResponse extends BleBaseResponse {
    //车辆响应控制指令数据
    private byte[] data = null;
    //车辆控制指令
    private byte action = 0;
    //车辆响应指令操作结果
    private long result = 0x00;
    /***
     * 如果控制指令失败，被拒绝原因
     *
     */
    private byte[] reason = new byte[0];

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte getAction() {
        return action;
    }

    public void setAction(byte action) {
        this.action = action;
    }

    @Override
    public long getResult() {
        return result;
    }

    public void setResult(long result) {
        this.result = result;
    }

    public byte[] getReason() {
        return reason;
    }

    public void setReason(byte[] reason) {
        this.reason = reason;
    }

    @Override
    public void byte2proto(byte[] data, byte err, String vehicleId) throws ProtocolException {
        if (data.length > 0) {
            ApiResult result = DigitalKeyHelper.getInstance().updateKeyData(vehicleId, data);
            if (!result.isSuccess()) {
                LogUtils.e(this,
                        "data:BleVehicleControlResponse err : " + ByteTools.hexBytes2String(data));
                throw new ProtocolException(302);
            }
            // The field holds the helper's output, not the raw payload, so parseResult reads the
            // processed bytes and must run after this assignment.
            this.data = (byte[]) result.getData();
            this.parseResult();
            LogUtils.i(this, "data:BleVehicleControlResponse: " + ByteTools.hexBytes2String(this.data));
        } else {
            LogUtils.e(this, "CtrlVehicleProto onReceivePack data is Empty");
            throw new ProtocolException(302);
        }
    }

    private void parseResult() {
        LogUtils.d(this, ByteTools.hexBytes2String(getData()));
        // 类型与长度取自 index 处，值从 index + 3 处读取
        int index = 2;
        while (index < data.length) {
            // Fewer than three remaining bytes cannot hold a header, so trailing bytes are dropped
            // without error.
            if (data.length - index < 3) {
                break;
            }
            byte type = data[index];
            short length = ByteTools.getShort(data, index + 1);
            // A negative length or one running past the array ends parsing quietly, and fields
            // already set by earlier records keep their values.
            if (length < 0 || length > data.length - index - 3) {
                break;
            }
            byte[] value = new byte[length];
            System.arraycopy(data, index + 3, value, 0, value.length);
            index = index + 3 + value.length;
            // Index has already advanced, so an empty record is stepped over and value[0] is never
            // read from a zero-length array.
            if (value.length == 0) {
                continue;
            }
            if (type == 0x01) {
                // Only the first value byte is used, widened with sign into the long: 0xF3 gives
                // -13. A later type 1 record overwrites it.
                setResult(value[0]);
            } else if (type == 0x02) {
                // In a type 2 record the first byte is the action and any further bytes become the
                // reason; with length 1 the reason keeps its previous value, by default the empty
                // array. Other types are ignored.
                setAction(value[0]);
                if (length > 1) {
                    byte[] reasons = new byte[length - 1];
                    System.arraycopy(value, 1, reasons, 0, reasons.length);
                    setReason(reasons);
                }
            }
        }
    }
}
