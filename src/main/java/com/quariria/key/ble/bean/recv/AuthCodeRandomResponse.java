/*
 * Parses an authentication random-code reply into two flags and a random byte array. byte2proto
 * skips the first two bytes, then walks tag-length-value records: one tag byte, a two-byte length
 * read by ByteTools.getShort, then that many payload bytes. Tag 1 sets the flags from its first
 * byte, tag 2 keeps its payload as the random data, and any other tag is only logged. An empty
 * packet, a cut-off record or an over-long length ends the parse with ProtocolException(302).
 */
package com.quariria.key.ble.bean.recv;

import com.google.gson.Gson;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

/**
 * 认证随机码响应
 */
@ProtocolBinding(flags = @ProtocolFlags(code = 48, level = 1, kind = 1))
public class AuthCodeRandomResponse extends BleBaseResponse {

    /**
     * Both flags stay false unless a tag-1 record sets them.
     */
    boolean isNeedAuthCode;
    boolean isPowerModel;
    private byte[] randomData = null;



    public boolean isPowerModel() {
        return isPowerModel;
    }

    public void setPowerModel(boolean powerModel) {
        isPowerModel = powerModel;
    }

    public boolean isNeedAuthCode() {
        return isNeedAuthCode;
    }

    public void setNeedAuthCode(boolean needAuthCode) {
        isNeedAuthCode = needAuthCode;
    }

    public byte[] getRandomData() {
        return randomData;
    }

    public void setRandomData(byte[] randomData) {
        this.randomData = randomData;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }




    @Override
    public void byte2proto(byte[] bytes,byte code , String vehicleId) throws ProtocolException {

        int size = bytes.length;
        if (size <= 0) {
            LogUtils.e(AuthCodeRandomResponse.class, "auth onReceivePack data is Empty");
            throw new ProtocolException(302);
        }
        // Offsets 0 and 1 are never read; the first record starts at index 2.
        int positionIndex = 2;
        while (positionIndex < size) {
            // A record needs three header bytes. With size 6, a record starting at index 4 fails
            // here because 4 + 3 = 7 > 6.
            if (positionIndex + 3 > size) {
                LogUtils.e(AuthCodeRandomResponse.class, "auth onReceivePack data is incomplete");
                throw new ProtocolException(302);
            }
            byte hex = bytes[positionIndex];
            short payloadHexCount = ByteTools.getShort(bytes, positionIndex + 1);
            // The payload may not reach past the end of the packet. With size 10 and a record at
            // index 2, at most 5 payload bytes are allowed. A negative short is refused as well.
            if (payloadHexCount < 0 || payloadHexCount > size - positionIndex - 3) {
                LogUtils.e(AuthCodeRandomResponse.class, "auth onReceivePack payload length invalid");
                throw new ProtocolException(302);
            }
            byte[] payloadHex = new byte[payloadHexCount];

            System.arraycopy(bytes, positionIndex + 3, payloadHex, 0, payloadHexCount);
            // Moves past the header and the payload. A record at index 2 with 1 payload byte puts
            // the next record at index 6.
            positionIndex = positionIndex + 3 + payloadHexCount;

            if (hex == 1) {
                if (payloadHex.length == 0) {
                    throw new ProtocolException(302);
                }
                int powerModel = ByteTools.byteToInt(payloadHex[0]);
                // A value of 1 means an auth code is needed. 0xc2 sets only the power flag and
                // leaves isNeedAuthCode as it was. Any other value clears both flags.
                if(powerModel == 1){
                    setNeedAuthCode(true);
                    setPowerModel(false);
                }else if(powerModel == 0xc2){
                    setPowerModel(true);
                }else{
                    setNeedAuthCode(false);
                    setPowerModel(false);
                }

            } else if (hex == 2) {
                // A later tag-2 record replaces an earlier one. The stored array is the fresh copy
                // made above.
                setRandomData(payloadHex);
            }else{
                LogUtils.d(AuthCodeRandomResponse.class,"车端30接口上报的扩展数据："+ ByteTools.hexBytes2String(payloadHex));
            }


        }



    }
}
