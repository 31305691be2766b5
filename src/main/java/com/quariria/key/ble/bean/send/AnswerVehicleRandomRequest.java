/*
 * Builds a fixed nine-byte answer frame that echoes the serial code and message id of a received
 * message, plus a result byte. It is bound to VerifyRandomResponse as its reply type. Instances
 * can only be created through the nested Builder, which collects the three values and copies them
 * in with private setters, so this class never changes a built request afterwards. Only encoding
 * does work: decoding is a no-op, and resending is set to zero attempts.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.VerifyRandomResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.tools.ByteTools;

/**
 * 挑战内容回应
 */
@ProtocolBinding(
        protocol = VerifyRandomResponse.class,
        flags = @ProtocolFlags
)
public class AnswerVehicleRandomRequest implements IBaseProtocol, IResendProtocol {

    /**
     * Only the low byte is written into the frame, so an id of 0x1234 goes out as 0x34.
     */
    private int answerMsgId;
    private short answerSerialCode;
    private byte result;
    private BleResendManager resendManager = null;

    private AnswerVehicleRandomRequest() {
    }

    private void setAnswerMsgId(int answerMsgId) {
        this.answerMsgId = answerMsgId;
    }

    private void setAnswerSerialCode(short answerSerialCode) {
        this.answerSerialCode = answerSerialCode;
    }

    private void setResult(byte result) {
        this.result = result;
    }

    @Override
    public byte[] proto2byte() {
        // Layout: bytes 0 to 1 hold the serial code, byte 2 the message id, bytes 3 to 5 zero,
        // byte 6 0x02, byte 7 0x01 and byte 8 the result.
        byte[] pack = new byte[9];
        ByteTools.putShort(pack, answerSerialCode, 0);
        pack[2] = (byte) answerMsgId;
        // Copies a freshly allocated, and therefore zeroed, three-byte array into positions 3 to
        // 5, so the filler stays zero.
        System.arraycopy(new byte[6 - 3], 0, pack, 3, 6 - 3);
        pack[6] = 0x02;
        pack[7] = 0x01;
        pack[8] = result;
        return pack;
    }

    @Override
    public void byte2proto(byte[] bytes, byte code, String vehicleId) throws ProtocolException {

    }

    /**
     * The manager is created once, on first use, and it ignores received packets. Zero resends and
     * a split time of 5000 are reapplied on every call, so any outside change to those settings is
     * overwritten each time the manager is fetched.
     */
    @Override
    public BleResendManager getResendManager() {
        if (resendManager == null) {
            resendManager = new BleResendManager() {
                @Override
                public void receiveProto(BleWholeProtocol protocol, BleWholeProtocol receivePack) {
                }
            };
        }
        resendManager.setMaxResendCount(0);
        resendManager.setSpiltTime(5000L);
        return resendManager;
    }

    /**
     * Collects the serial code, message id and result in any order. build copies all three into a
     * new instance through the private setters, and any value left unset stays zero.
     */
    public static class Builder {
        private int answerMsgId;
        private short answerSerialCode;
        private byte result;

        public Builder setAnswerSerialCode(short answerSerialCode) {
            this.answerSerialCode = answerSerialCode;
            return this;
        }

        public Builder setAnswerMsgId(int answerMsgId) {
            this.answerMsgId = answerMsgId;
            return this;
        }

        public Builder setResult(byte result) {
            this.result = result;
            return this;
        }

        public AnswerVehicleRandomRequest build() {
            AnswerVehicleRandomRequest answerVehicleRandomRequest = new AnswerVehicleRandomRequest();
            answerVehicleRandomRequest.setAnswerSerialCode(answerSerialCode);
            answerVehicleRandomRequest.setAnswerMsgId(answerMsgId);
            answerVehicleRandomRequest.setResult(result);
            return answerVehicleRandomRequest;
        }
    }
}
