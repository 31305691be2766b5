/*
 * Wraps a pair of data streams for exchanging ApduFrame objects with a reader. send serializes a
 * frame and writes it, and receive parses the next frame from the input with readFrame. readFrame
 * consumes the stream in the same field order that ApduFrame.toBytes writes, using the content
 * length field to size the data. close releases the streams and clears them, after which send and
 * receive fail with IOException.
 */
package com.renletro.reader.xgdmpos.data;

import com.renletro.util.ByteUtil;
import com.renletro.bytes.ByteUtils;
import com.renletro.reader.Logger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

/**
 * 读卡器会话，通过数据流收发 APDU 帧
 */
public class ReaderSession {
    private Socket socket;
    private DataInputStream input;
    private DataOutputStream output;
    private Map<String, Object> attributes = new HashMap<>();

    protected ReaderSession() {

    }

    public static ApduFrame readFrame(ApduFrame fram, DataInputStream is, ReaderSession session) throws IOException {
        return readFrame(fram, is, session, false);
    }

    public static ApduFrame readFrame(ApduFrame fram, DataInputStream is, ReaderSession readerSession, boolean readerTogether) throws IOException {
        if (is == null) {
            throw new IOException("无法获取输入流");
        }
        byte[] header = new byte[3];
        byte[] length;
        byte[] contentLenBytes;
        byte[] data;
        byte[] prefix;
        byte[] trailerPad = new byte[2];
        byte flag = 0x00, mode = 0x00;
        byte instruction = 0x02;
        byte trailer = 0x03;
        int contentLen = 0;
        try {
            // readFully blocks until every byte arrives and throws EOFException if the stream ends
            // mid-frame, with the bytes already read consumed.
            is.readFully(header);
            flag = is.readByte();
            length = new byte[2];
            is.readFully(length);
            contentLenBytes = new byte[2];
            is.readFully(contentLenBytes);
            contentLen = ByteUtils.bytesToInt(true, 0, 2, contentLenBytes);
            mode = is.readByte();
            instruction = is.readByte();
            // The content length covers mode, instruction, prefix and data, so mode 0x00 subtracts
            // 4 and mode 0x01 subtracts 2. A length field of 7 in mode 0x00 leaves 3 data bytes.
            if (mode == 0x00) {
                prefix = new byte[2];
                is.readFully(prefix);
                contentLen -= 4;
            } else if (mode == 0x01) {
                contentLen -= 2;
                prefix = null;
            } else {
                prefix = null;
            }

            // A length field smaller than the fixed part, such as 3 in mode 0x00, is rejected
            // before the data buffer is allocated.
            if (contentLen < 0) {
                throw new IOException("数据长度错误");
            }
            data = new byte[contentLen];
            is.readFully(data);
            trailer = is.readByte();
            is.readFully(trailerPad);

            if (fram == null) {
                fram = new ApduFrame().setSession(readerSession);
            } else {
                fram.setSession(readerSession);
            }


            switch (mode) {
                case 0x00:
                    fram.setHeader(header).setFlag(flag).setReserved(length).setMode(mode).setInstruction(instruction).setPrefix(prefix).setData(data).setTrailer(trailer).setTrailerPad(trailerPad);
                    break;
                case 0x01:
                    fram.setHeader(header).setFlag(flag).setReserved(length).setMode(mode).setInstruction(instruction).setData(data).setTrailer(trailer).setTrailerPad(trailerPad);
                    break;
                // For other modes the bytes are consumed but none of the values read are stored;
                // the frame only gets its session.
                default:
                    return fram;
            }

            return fram;
        } catch (SocketTimeoutException e) {
            // 超时，无论是否已读到字节，都原样抛出
            throw e;
        }
    }

    /**
     * 根据输入输出流创建
     *
     * @param in  输入流
     * @param out 输出流
     * @return 会话
     */
    public static ReaderSession newSession(DataInputStream in, DataOutputStream out) {
        // No socket is set here, so close shuts the two streams directly.
        ReaderSession session = new ReaderSession();
        session.input = in;
        session.output = out;
        return session;
    }

    /**
     * 写入 发送APDU 帧
     *
     * @param readerSession
     * @param sendFrame
     */
    public static void writeFrame(ReaderSession readerSession, ApduFrame sendFrame, DataOutputStream outputStream) throws IOException {
        byte[] sendBytes = sendFrame.toBytes();
        // The whole frame is written in one call and flushed, so it leaves the buffer before the
        // caller waits for a reply.
        outputStream.write(sendBytes, 0, sendBytes.length);
        outputStream.flush();
    }

    public ApduFrame receive(ApduFrame fram) throws IOException {
        return readFrame(fram, input, this);
    }

    public void close() {
        try {
            if (socket != null) {
                socket.close();
            } else {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            }
        } catch (Exception e) {
            Logger.info("ReaderSession", "close err");
        }
        // The fields are cleared even when closing throws, so after a failed close, send and
        // receive still fail.
        input = null;
        output = null;
        socket = null;
    }

    public void send(ApduFrame frame) throws IOException {
        //发送到设备的 apdu 指令 基于帧格式 进行发送
        if (output == null) {
            throw new IOException("无法获取输出流");
        }
        if (frame == null) {
            throw new IOException("服务端获取输出异常");
        }
        // toBytes runs twice for this log line and a third time in writeFrame, and each call
        // serializes the frame's current fields.
        Logger.info("ReaderSession", "sent to reader:" + ByteUtil.bytesToString(frame.toBytes(), 0, 0, frame.toBytes().length));
        writeFrame(this, frame, output);
    }
}
