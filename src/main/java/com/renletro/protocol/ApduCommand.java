package com.renletro.protocol;

import com.renletro.net.Connection;

/**
 * One frame between the app, the reader and the decode server:
 * [head 2][length 2, little-endian][command][status][data][checksum], where length counts the
 * command, status and data bytes and the checksum is the XOR of the length, command, status and
 * data bytes. A request's status byte carries its parameter; a reply's carries its status (0 ok).
 * Type, ins and sub-command are other names of the command byte; flag, param and P1 of the status.
 */
public class ApduCommand implements Request {
    public static final byte[] HEAD = {(byte) 0xAA, (byte) 0xAA};

    private byte[] head = HEAD;
    private byte command;
    private byte status;
    private byte[] data = new byte[0];
    private byte tail;
    private byte[] session;
    private Connection connection;

    public ApduCommand setCommand(byte command) {
        this.command = command;
        return this;
    }

    public ApduCommand setType(byte type) {
        return setCommand(type);
    }

    public ApduCommand setIns(byte ins) {
        return setCommand(ins);
    }

    public ApduCommand setSubCommand(byte subCommand) {
        return setCommand(subCommand);
    }

    @Override
    public byte getCommand() {
        return command;
    }

    public ApduCommand setStatus(byte status) {
        this.status = status;
        return this;
    }

    public ApduCommand setFlag(byte flag) {
        return setStatus(flag);
    }

    public ApduCommand setParam(byte param) {
        return setStatus(param);
    }

    public ApduCommand setP1(byte p1) {
        return setStatus(p1);
    }

    public byte getStatus() {
        return status;
    }

    public ApduCommand setData(byte[] data) {
        this.data = data == null ? new byte[0] : data;
        return this;
    }

    public byte[] getData() {
        return data;
    }

    public ApduCommand setHead(byte[] head) {
        this.head = head;
        return this;
    }

    /** The checksum byte as received (toBytes writes a fresh one). */
    public ApduCommand setTail(byte tail) {
        this.tail = tail;
        return this;
    }

    public byte getTail() {
        return tail;
    }

    /** The reader's card session that the decode server is sent this frame under. */
    public ApduCommand setSession(byte[] session) {
        this.session = session;
        return this;
    }

    public byte[] getSession() {
        return session;
    }

    public ApduCommand attach(Connection connection) {
        this.connection = connection;
        return this;
    }

    public Connection getConnection() {
        return connection;
    }

    public byte[] toBytes() {
        int len = data.length + 2;
        byte[] out = new byte[head.length + 2 + len + 1];
        System.arraycopy(head, 0, out, 0, head.length);
        int p = head.length;
        out[p++] = (byte) len;
        out[p++] = (byte) (len >> 8);
        out[p++] = command;
        out[p++] = status;
        System.arraycopy(data, 0, out, p, data.length);
        p += data.length;
        out[p] = checksum(out, head.length, p - head.length);
        return out;
    }

    /** Reads a whole frame (as toBytes writes it) into this command. */
    public ApduCommand parse(byte[] frame) {
        int len = (frame[2] & 0xFF) | (frame[3] & 0xFF) << 8;
        head = new byte[]{frame[0], frame[1]};
        command = frame[4];
        status = frame[5];
        data = new byte[Math.max(0, Math.min(len - 2, frame.length - 7))];
        System.arraycopy(frame, 6, data, 0, data.length);
        tail = frame[6 + data.length];
        return this;
    }

    /** The whole frame as sent or received. */
    public byte[] getRawBytes() {
        return toBytes();
    }

    /** XOR of length bytes from offset. */
    public static byte checksum(byte[] b, int offset, int length) {
        byte x = 0;
        for (int i = offset; i < offset + length; i++) {
            x ^= b[i];
        }
        return x;
    }
}
