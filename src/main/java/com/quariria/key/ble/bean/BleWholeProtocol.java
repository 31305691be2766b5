/*
 * Converts between protocol objects and the byte frames exchanged over Bluetooth. For sending,
 * setProtoData stores a protocol and serializes it into messageBody, prefixing a 2-byte URI unless
 * that URI is in the haveSign set; proto2byte then puts a 16-byte header in front. For receiving,
 * byte2proto walks tag-length-value records after a 2-byte code, checks the return code, then
 * creates an instance of the given class and lets it decode the payload. The proto field is shared
 * by both directions, so setProtoData or setProto must run before proto2byte.
 */
package com.quariria.key.ble.bean;

import com.quariria.key.ble.bean.recv.BleVehicleControlResponse;
import com.quariria.key.business.command.ConnectionState;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

/**
 * 发送接收都对应的协议数据
 */
public class BleWholeProtocol {
    public static final String TAG = "BleWholeProtocol";
    /**
     * 定义的协议类
     */
    private IBaseProtocol proto = null;
    private byte[] URI = new byte[2];        //地址码
    private short bodyLen = 0;                //业务数据部分长度
    private short ST_ID = 0;            //序列帧号
    private short DT_ID = 0;            //数据帧
    /**
     * Holds the URI-prefixed body after setProtoData; proto2byte copies it into the frame from
     * byte 16 on.
     */
    private byte[] messageBody = new byte[0];//发送的工程组装后的byte值

    public byte[] getMessageBody() {
        return messageBody;
    }

    /**
     * Incoming bytes go through ByteTools.cloneBytes here, while setProtoData assigns the
     * serializer's array directly.
     */
    public void setMessageBody(byte[] messageBody) {
        this.messageBody = ByteTools.cloneBytes(messageBody);
    }

    /**
     * 将收到的协议数据 转成 对应的协议
     *
     * @param messageBody 收到的数据
     * @param cls         协议类
     * @param vin         车辆识别码
     */
    public void byte2proto(byte[] messageBody, Class<? extends IBaseProtocol> cls, String vin) throws ProtocolException {
        // Both start empty, so if no tag-1 record is found, retCode[0] below throws and the
        // generic catch reports code 302.
        byte[] retCode = new byte[0];
        byte[] retData = new byte[0];
        try {
            // The first two bytes are read as a short and compared against the URI sets of
            // haveSign and isUnencrypted, not used as a length.
            int allLen = ByteTools.getShort(messageBody, 0);
            int startIndex = 2;
            int len;

            // Each record is tag (1 byte), length (2 bytes), value. For example, tag 1 with length
            // 1 at index 2 has its value at index 5 and moves startIndex to 6.
            while (startIndex < (messageBody.length - 1)) {
                byte tag = messageBody[startIndex];
                len = ByteTools.getShort(messageBody, startIndex + 1);
                byte[] value = new byte[len];
                System.arraycopy(messageBody, startIndex + 3, value, 0, len);
                // For signed or unencrypted URIs the whole message, header included, becomes the
                // payload handed to the protocol class.
                if (haveSign((short) allLen) || isUnencrypted((short) allLen)) {
                    retData = messageBody;
                }
                switch (tag) {
                    case 1:
                        retCode = value;
                        startIndex += len + 3;
                        break;
                    case 2:
                        // A tag-2 record on these URIs ends the loop at once, and a tag-1 code
                        // already read is passed to a BleVehicleControlResponse held from earlier.
                        if (haveSign((short) allLen) || isUnencrypted((short) allLen)) {
                            startIndex = messageBody.length - 1;
                            if ((proto instanceof BleVehicleControlResponse) && retCode.length > 0) {
                                ((BleVehicleControlResponse) proto).setResult(ByteTools.bytesToIntBig(retCode));
                            }
                        } else {
                            // For other URIs only the value of the tag-2 record becomes the
                            // payload.
                            startIndex += len + 3;
                            retData = value;
                        }
                        break;
                    default:
                        // 跳过未知的标签
                        startIndex += len + 3;
                        break;
                }
            }

            // Decoding goes ahead when the first code byte equals SUCCESS, or for unencrypted URIs
            // whatever the code; otherwise the whole code is logged and thrown as the error code.
            if (retCode[0] == VehicleErrorCode.SUCCESS || isUnencrypted((short) allLen)) {
                if (null == cls) {
                    throw new ProtocolException(302);
                }
                // Replaces the proto field, so getProto returns the decoded object afterwards.
                proto = cls.newInstance();
                proto.byte2proto(retData, retCode[0], vin);
            }else{
                LogUtils.i(TAG, cls.getName() + "返回了错误码：" + ByteTools.hexBytes2String(retCode));
                ProtocolException e=new ProtocolException((int) ByteTools.bytesToIntBig(retCode), "车端返回了错误码：" + ByteTools.hexBytes2String(retCode));
                e.setHex(ByteTools.hexBytes2String(retCode));
                throw e;
            }
        } catch (ProtocolException pe) {
            LogUtils.e(this, "byte2proto发生了异常: " + pe);
            ProtocolException e=new ProtocolException(pe.getCode());
            e.setHex(pe.getHex());
            e.setDetail(pe.getDetail());
            throw e;
        } catch (Exception e) {
            LogUtils.e(this, "byte2proto发生了异常: " + e.getMessage());
            throw new ProtocolException(302);
        }

    }

    private boolean isUnencrypted(short URI) {
        return URI == UriCode.AUTH_CODE_REQUEST
                || URI == UriCode.AUTH_CODE_RESPONSE
                || URI == UriCode.CALIBRATION_DEBUG_SEND
                || URI == UriCode.CALIBRATION_DEBUG_RESPONSE
                || URI == UriCode.RPA_CODE_RESPONSE;
    }

    /**
     * 封装发送的byte数据
     *
     * @param ST_ID 序列帧号
     * @return 组装后的数据
     */
    public byte[] proto2byte(short ST_ID) {
        // A bodyLen of -1 means the header length field takes the length of messageBody.
        return proto2byte(ST_ID, (short) -1, 0, 0);
    }

    public byte[] proto2byte(short ST_ID, short bodyLen, int channelID, int conflictID) {
        if (bodyLen < 0) {
            this.bodyLen = (short) this.messageBody.length;
        } else {
            this.bodyLen = bodyLen;
        }
        // Needs proto to be set; without the ProtocolBinding annotation no frame is built and null
        // is returned.
        ProtocolBinding annotation = proto.getClass().getAnnotation(ProtocolBinding.class);
        if (annotation == null) {
            LogUtils.e(BleWholeProtocol.class, "发送的数据没有协议注解，无法获取Version");
            return null;
        }
        byte messagekind = ConnectionState.extractLevel(annotation);
        byte messageLevel = ConnectionState.extractKind(annotation);
        // Concatenates the connection version, conflictID and the converted channelID into one
        // string that ByteTools turns into the 4 header bytes at offsets 12 to 15.
        String bleProVersion = String.valueOf(ConnectionState.getInstance().getVersion()) + conflictID + ByteTools.binary2decimal(channelID, 29);
        byte[] bleProVersionByte = ByteTools.binaryToHex(bleProVersion, 4);//4

        this.ST_ID = ST_ID;

        // The header is 16 bytes: kind, state, level, mode, then ST_ID at 4, DT_ID at 6, length at
        // 8 and version at 12. A 10-byte body gives a 26-byte frame.
        byte[] headByte = new byte[messageBody.length + 16];
        headByte[0] = messagekind;//1
        headByte[1] = ConnectionState.getInstance().getState();//1
        headByte[2] = messageLevel;//1
        headByte[3] = ConnectionState.getInstance().getMode();//1
        ByteTools.putShort(headByte, this.ST_ID, 4);//2
        ByteTools.putShort(headByte, this.DT_ID, 6);//2

        // Writes bodyLen as 8 hex digits, then 4 bytes. For example, 10 becomes "0000000a", which
        // is 00 00 00 0A at offsets 8 to 11.
        byte[] tmp = ByteTools.hexStringToBytes(String.format("%08x", this.bodyLen));//4

        System.arraycopy(tmp, 0, headByte, 8, tmp.length);
        System.arraycopy(bleProVersionByte, 0, headByte, 12, bleProVersionByte.length);

        System.arraycopy(messageBody, 0, headByte, 16, messageBody.length);

        return headByte;
    }

    public IBaseProtocol getProto() {
        return proto;
    }

    public void setProtoData(IBaseProtocol proto) {
        this.proto = proto;
        if (proto == null) {
            LogUtils.e(BleWholeProtocol.class, "发送的数据没有协议");
            return;
        }
        // A null result from the serializer is replaced by an empty array, so later length reads
        // work.
        messageBody = proto.proto2byte();
        if (messageBody == null) {
            messageBody = new byte[0];
        }
        ProtocolBinding annotation = proto.getClass().getAnnotation(ProtocolBinding.class);
        if (annotation == null) {
            LogUtils.e(BleWholeProtocol.class, "发送的数据没有协议注解，无法获取MsgId");
            return;
        }
        // The URI is taken from the annotation's code through ByteTools.shortToBytes with its
        // boolean set to true.
        this.URI = ByteTools.shortToBytes(ConnectionState.extractCode(annotation), true);
        // Messages whose URI is in the haveSign set are sent without the 2-byte URI prefix.
        if (!haveSign(ByteTools.getShort(URI, 0))) {
            byte[] temp = new byte[messageBody.length + URI.length];
            System.arraycopy(URI, 0, temp, 0, URI.length);
            System.arraycopy(messageBody, 0, temp, URI.length, messageBody.length);
            messageBody = temp;
        }
    }

    public void setProto(IBaseProtocol proto) {
        this.proto = proto;
    }

    public short getBodyLen() {
        return bodyLen;
    }

    public void setBodyLen(short bodyLen) {
        this.bodyLen = bodyLen;
    }

    public short getMsgSerialCode() {
        return ST_ID;
    }

    public short getDT_ID() {
        return DT_ID;
    }

    public void setDT_ID(short dt_ID) {
        this.DT_ID = dt_ID;
    }

    public void setMsgSerialCode(short msgSerialCode) {
        this.ST_ID = msgSerialCode;
    }

    @Override
    public String toString() {
        return "BleWholeProtocol:"
                + "解析协议类 = "
                + (proto == null ? "" : proto.getClass().getSimpleName());
    }

    private boolean haveSign(short URI) {
        return (URI == 17
                || URI == 18

                || URI == 19
                || URI == 20

                || URI == 21
                || URI == 22

                || URI == 23
                || URI == 24
                || URI == 25
                || URI == 26
                || URI == 64
                || URI == 66
        );
    }
}
