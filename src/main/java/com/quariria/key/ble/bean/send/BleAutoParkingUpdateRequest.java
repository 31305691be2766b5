/*
 * Request for protocol code 17 with kind 1. It frames caller data behind a one-byte type, taken
 * from a special-command setting, and a length byte. DigitalKeyHelper.sendCommand then turns that
 * frame into the bytes proto2byte returns. A setting that is missing or too short, or an
 * unsuccessful command result, yields an empty array. Decoding is a no-op, and the resend manager
 * keeps its own default settings.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BleAutoParkingUpdateResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.config.vehiclecommand.special.SpecialCommand;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DKString;

@ProtocolBinding(protocol = BleAutoParkingUpdateResponse.class,
        flags = @ProtocolFlags(code = 17, kind = 1))
public class BleAutoParkingUpdateRequest implements IBaseProtocol, IResendProtocol {

    private String vehicleId = "";
    private byte[] data = new byte[0];
    private BleResendManager resendManager = null;

    public String getVin() {
        return vehicleId;
    }

    public void setVin(String vin) {
        this.vehicleId = vin;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public void byte2proto(byte[] bytes, byte code, String vehicleId) {
    }

    @Override
    public byte[] proto2byte() {

        // An empty array from packageData means the setting was unusable, and the command call is
        // skipped.
        byte[] data = packageData();
        if (data != null && data.length != 0) {
            DigitalKeyHelper.getInstance();
            ApiResult result = DigitalKeyHelper.sendCommand(getVin(), data, (short) 17);
            byte[] apiResult = new byte[0];
            // On failure the empty array is returned. On success the result data is cast to
            // byte[], so any other type there throws ClassCastException.
            if (result.isSuccess()) {
                apiResult = (byte[]) result.getData();
            }
            return apiResult;
        }

        return new byte[0];
    }

    @Override
    public BleResendManager getResendManager() {
        // The manager is built once and then reused. Unlike the other requests, no resend count or
        // split time is set here.
        if (resendManager != null) {
            return resendManager;
        }
        resendManager = new BleResendManager() {

            @Override
            public void receiveProto(BleWholeProtocol send, BleWholeProtocol receivePack) {

            }
        };
        return resendManager;

    }

    private byte[] packageData() {
        byte[] result = new byte[0];
        int length = getData().length;
        byte[] data = new byte[2 + length];
        // The setting for id 1413 must decode to at least three bytes, although only its first
        // byte is used as the type byte.
        String AVNType = SpecialCommand.getValue(1413, 1);
        byte[] AVNBytes = ByteTools.hexStringToBytes(AVNType);
        if (AVNBytes == null || AVNBytes.length < 3) {
            return result;
        } else {
            data[0] = AVNBytes[0];
        }

        // The length is stored in one byte, so longer data wraps: 300 bytes of data would be
        // written as 44.
        data[1] = (byte) length;
        System.arraycopy(getData(), 0, data, 2, length);

        return data;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BleAutoParkingUpdateRequest: vehicleId = ");
        // The vehicle id is passed through captchaString before it is added, and the data is shown
        // as hex.
        builder.append(DKString.captchaString(getVin()));
        builder.append(" data = ");
        builder.append(ByteTools.hexBytes2String(getData()));
        return builder.toString();
    }
}
