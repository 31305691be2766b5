/*
 * Parses an authentication-code reply down to whether it passed. Like the random-code reply, it
 * skips two leading bytes and walks tag-length-value records with a two-byte length. Tag 1 gives
 * the pass flag. Tags 2 and 3 are logged as the vehicle's Bluetooth version and log, and other
 * tags are logged as extra data. An empty packet or a malformed record throws
 * ProtocolException(302).
 */
package com.quariria.key.ble.bean.recv;

import com.google.gson.Gson;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(flags = @ProtocolFlags(code = 49, level = 1, kind = 1))
public class AuthCodeResponse extends BleBaseResponse {

    /**
     * Stays false unless a tag-1 record is parsed.
     */
    boolean isPass;

    public boolean isPass() {
        return isPass;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }


    @Override
    public void byte2proto(byte[] bytes, byte code , String vehicleId) throws ProtocolException {

        int size = bytes.length;
        if (size <= 0) {
            LogUtils.e(AuthCodeResponse.class, "auth onReceivePack data is Empty");
            throw new ProtocolException(302);
        }
        int positionIndex = 2;
        while (positionIndex < size) {
            if (positionIndex + 3 > size) {
                LogUtils.e(AuthCodeResponse.class, "auth onReceivePack data is incomplete");
                throw new ProtocolException(302);
            }
            byte hex = bytes[positionIndex];
            short payloadHexCount = ByteTools.getShort(bytes, positionIndex + 1);
            // The length must fit in size minus the record index minus the three header bytes.
            // With size 7 and a record at index 2, up to 2 bytes pass.
            if (payloadHexCount < 0 || payloadHexCount > size - positionIndex - 3) {
                LogUtils.e(AuthCodeResponse.class, "auth onReceivePack payload length invalid");
                throw new ProtocolException(302);
            }
            byte[] payloadHex = new byte[payloadHexCount];

            System.arraycopy(bytes, positionIndex + 3, payloadHex, 0, payloadHexCount);
            positionIndex = positionIndex + 3 + payloadHexCount;

            if (hex == 1) {
                if (payloadHex.length == 0) {
                    throw new ProtocolException(302);
                }
                // A first payload byte of 0 means pass; any other value, such as 1, means fail. If
                // there are several tag-1 records, the last one decides.
                boolean isPass = payloadHex[0] == 0;
                setPass(isPass);

            }else if(hex == 2){
                // These debug logs use AuthCodeRandomResponse as their tag class, not this class.
                LogUtils.d(AuthCodeRandomResponse.class,"车端上报的蓝牙版本："+ ByteTools.hexBytes2String(payloadHex));
            }else if(hex == 3){
                LogUtils.d(AuthCodeRandomResponse.class,"车端上报的log："+ ByteTools.hexBytes2String(payloadHex));
            }else{
                LogUtils.d(AuthCodeRandomResponse.class,"车端31接口上报的扩展数据："+ ByteTools.hexBytes2String(payloadHex));
            }


        }

    }
}
