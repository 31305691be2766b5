/*
 * Wraps caller bytes. When serialized, they are passed with the stored vehicle id and the value 17
 * to DigitalKeyHelper.sendCommand, and the bytes it returns become the payload. The constructor
 * stores the copy made by ByteTools.cloneBytes. A null stored array is replaced by the single byte
 * 0x00 before sending.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleInnerCustomCiphertextResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(protocol = BleInnerCustomCiphertextResponse.class, flags = @ProtocolFlags(kind = 1))
public class BleInnerCustomCiphertextRequest implements IBaseProtocol {

    private byte[] data;
    private String vehicleId;


    public BleInnerCustomCiphertextRequest(String vehicleId, byte[] data) {
        this.vehicleId = vehicleId;
        this.data = ByteTools.cloneBytes(data);
    }

    @Override
    public byte[] proto2byte() {
        if (data == null) {
            data = new byte[]{0x00};
        }

        // Stays empty when the helper reports failure or throws. Both cases are logged, and the
        // caller gets a zero-length array.
        byte[] returnData = new byte[0];
        try {
            DigitalKeyHelper digitalKeyHelper = DigitalKeyHelper.getInstance();
            ApiResult<byte[]> result = digitalKeyHelper.sendCommand(vehicleId, this.data, (short) 17);

            if (result.isSuccess()) {
                returnData = result.getData();
            } else {
                LogUtils.e(this, "package custom data failed " + result.toString());
            }


        } catch (Exception e) {
            LogUtils.e(this, "package custom data error " + e.toString());
        }
        return returnData;
    }

    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) {

    }
}
