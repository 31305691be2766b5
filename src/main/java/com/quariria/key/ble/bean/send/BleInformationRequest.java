/*
 * Serializes a fixed list of key-length-value entries for the request bound to code 0x20, and
 * supplies a resend manager whose split time follows a configurable timeout. proto2byte calls
 * packageData, which resets the shared write cursor index and appends six entries through
 * copyDataStructure. copyDataStructure depends on copyLengthData writing at that same cursor. The
 * returned array is the object's own data field, rewritten in place on every call.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BleInformationResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(protocol = BleInformationResponse.class, flags = @ProtocolFlags(code = 0x20, kind = 1))
public class BleInformationRequest implements IBaseProtocol, IResendProtocol {

    /**
     * Defaults to 3000. It is applied to the resend manager on every getResendManager call, so a
     * change made after the first call still takes effect.
     */
    private int timeOut = 3000;

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    int dataLen = 32;

    /**
     * Sized to fit packageData exactly: entries of 1+2+1, 1+2+3, 1+2+1, 1+2+1, 1+2+4 and 1+2+4
     * bytes give 4+6+4+4+7+7 = 32. Any longer entry would throw ArrayIndexOutOfBoundsException.
     */
    byte[] data = new byte[dataLen];

    @Override
    public byte[] proto2byte() {

        packageData();
        return data;
    }



    /**
     * 根据长度获取字节数组
     */
    private byte[] getLData(int dataLen) {
        return ByteTools.shortToBytes((short) dataLen,true);
    }

    /**
     * 复制两个字节的长度值
     */
    private void copyLengthData(int dataLen) {
        byte[] lengthData = getLData(dataLen);
        // Writes at the current index without advancing it; copyDataStructure adds 2 afterwards,
        // so these two steps must stay in that order.
        System.arraycopy(lengthData, 0, data, index, 2);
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
        resendManager.setSpiltTime(timeOut);
        resendManager.setMaxResendCount(0);
        return resendManager;
    }

    int index = 0;

    /**
     * key 子信息的id
     * length 子信息的长度
     * value 子信息内容
     */
    private void copyDataStructure(byte key, int length, byte[] value) {
        data[index] = key;
        index += 1;
        copyLengthData(length);
        index += 2;
        System.arraycopy(value, 0, data, index, value.length);
        index += value.length;
    }


    private void packageData() {

        index = 0;
        copyDataStructure((byte) 0X01, 1, new byte[]{0X03});
        copyDataStructure((byte) 0X02, 3, new byte[]{(byte) 0XFF, (byte) 0XFF, (byte) 0XFF});
        copyDataStructure((byte) 0X03, 1, new byte[]{0X00});
        copyDataStructure((byte) 0X04, 1, new byte[]{0X00});
        copyDataStructure((byte) 0X05, 4, new byte[]{0X01, 0X01, 0X01, 0X01});
        copyDataStructure((byte) 0X06, 4, new byte[]{0X02, 0X00, 0X00, 0X00});
    }


    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) {

    }
}
