/*
 * Decrypts a single-calibration response through DigitalKeyHelper.getKeyData (third argument 1)
 * and classifies the plaintext by its length. A one-byte plaintext is a result code. A 39-byte
 * plaintext is calibration data, kept as a hex string with result 0. Each failure path calls
 * onProtocolParseError; an unsuccessful call also sets result to the helper's code, and empty
 * input sets it to 1. The binding annotation carries code 0x16 and kind 1.
 */
package com.quariria.key.ble.bean.recv;

import com.google.gson.Gson;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(flags = @ProtocolFlags(code = 0x16, kind = 1))
public class BleSingleCalibrationResponse extends BleBaseResponse {

    private byte[] data = null;
    private byte action = 0;
    private byte result = 0;
    private byte reason = 0;
    /**
     * Empty until a 39-byte plaintext arrives, then holds that plaintext as the string returned by
     * ByteTools.hexBytes2String.
     */
    private String calibrationData = "";

    public BleSingleCalibrationResponse() {

    }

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

    public void setResult(byte result) {
        this.result = result;
    }

    public byte getReason() {
        return reason;
    }

    public void setReason(byte reason) {
        this.reason = reason;
    }

    public String getCalibrationData() {
        return calibrationData;
    }

    private void setCalibrationData(String calibrationData) {
        this.calibrationData = calibrationData;
    }

    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) throws ProtocolException {
        int len = data.length;
        if (len > 0) {
            byte[] copy = new byte[len];
            System.arraycopy(data, 0, copy, 0, len);
            ApiResult result = DigitalKeyHelper.getInstance().getKeyData(vehicleId, copy, 1);
            LogUtils.i(this, "data : BleSingleCalibrationResponse : " + result.isSuccess());
            if (result.isSuccess()) {
                try {
                    // Logs the decrypted bytes in hex before storing them.
                    LogUtils.i("BleSingleCalibrationResponse", "校准的结果解密是：" + ByteTools.hexBytes2String((byte[]) result.getData()));
                    setData((byte[]) result.getData());
                    parseResult();
                } catch (Exception e) {
                    onProtocolParseError("parseResult error");
                }
            } else {
                onProtocolParseError("parseCmd not success");
                // The helper's code is narrowed to a byte, so only its low eight bits survive; a
                // code of 258 becomes 2.
                setResult((byte)result.getCode());
            }
        } else {
            LogUtils.e(this, "BleSingleCalibrationResponse onReceivePack data is Empty");
            onProtocolParseError("onReceivePack data is Empty");
            setResult((byte) 1);
        }
    }

    /**
     * Any other length leaves result and calibrationData unchanged, so on a fresh object a 2-byte
     * reply keeps result 0 and an empty calibrationData.
     */
    private void parseResult() {
        if (getData().length == 1) {
            setResult(getData()[0]);
        }
        if (getData().length == 39) {
            setResult((byte) 0);
            setCalibrationData(ByteTools.hexBytes2String(getData()));
        }
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
