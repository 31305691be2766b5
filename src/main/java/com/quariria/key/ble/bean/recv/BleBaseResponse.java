/*
 * Common base for parsed vehicle replies received over GATT. It holds the reply header fields and
 * an error code. Its default byte2proto either turns a non-zero error code into a
 * ProtocolException or records res in the static lastRes. Subclasses override byte2proto and,
 * where they carry a result, getResult.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.ble.bean.ClientAnswerCode;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

public abstract class BleBaseResponse implements IBaseProtocol {


    /**
     * Static, so one value is shared by every response. The base byte2proto updates it on each
     * error-free call.
     */
    public static byte lastRes = 0x00;
    public static byte DEFAULT_RES = (byte) 0x00;

    short answerSerialCode = 0;
    byte answerId = 0;
    byte stage = 0;
    protected byte res = 0;
    /**
     * 0 means no error. It is set through setErrCode before byte2proto reads it.
     */
    private long errCode = 0;

    public short getAnswerSerialCode() {
        return answerSerialCode;
    }

    public void setAnswerSerialCode(short answerSerialCode) {
        this.answerSerialCode = answerSerialCode;
    }

    public byte getAnswerId() {
        return answerId;
    }

    public void setAnswerId(byte answerId) {
        this.answerId = answerId;
    }

    public byte getStage() {
        return stage;
    }

    public void setStage(byte stage) {
        this.stage = stage;
    }

    public byte getRes() {
        return res;
    }

    public void setRes(byte res) {
        this.res = res;
    }

    /**
     * Subclasses without their own result report 0.
     */
    public long getResult() {
        return 0;
    }

    public long getErrCode() {
        return errCode;
    }

    /**
     * The byte is sign-extended on widening, so (byte) 0xFE is stored as -2.
     */
    public void setErrCode(byte errCode) {

        this.errCode = errCode;
    }

    /**
     * Always throws, so a call to it ends parsing.
     */
    void onProtocolParseError(String txt) throws ProtocolException {
        LogUtils.e(this, "出现报文解析错误：" + txt);
        throw new ProtocolException(302);
    }


    @Override
    public void byte2proto(byte[] bytes, byte code, String vehicleId) throws ProtocolException {
        LogUtils.d(this, ByteTools.hexBytes2String(bytes));
        // Checked before lastRes is touched, so a reply with an error leaves lastRes as it was.
        if (getErrCode() != 0) {
            LogUtils.e(BleBaseResponse.class, "GATT解析发生异常:" + ClientAnswerCode.getExceptionDescription(getErrCode()));
            // The exception starts as 301. Its code is then replaced by the stored error code, and
            // its description by the matching ClientAnswerCode text.
            ProtocolException protocolException = new ProtocolException(301);
            protocolException.setCode((int) getErrCode());
            protocolException.setDescription(ClientAnswerCode.getExceptionDescription(getErrCode()));
            throw protocolException;
        } else {
            lastRes = getRes();
        }
    }

    @Override
    public byte[] proto2byte() {
        return new byte[0];
    }

    @Override
    public String toString() {
        return "BleBaseResponse{" +
                "answerSerialCode=" + answerSerialCode +
                ", answerId=" + answerId +
                ", stage=" + stage +
                ", res=" + res +
                ", errCode=" + errCode +
                '}';
    }
}
