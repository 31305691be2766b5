/*
 * Reads little-endian fields from a byte array whose first two bytes are a header, which is
 * skipped. Strings and byte blocks are each prefixed by a signed 16-bit length. Subclasses call
 * reset to load a buffer and then read the fields in wire order, since each read advances the
 * shared buffer position.
 */
package com.quariria.security.wire;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class BinaryReader {

    private ByteBuffer buffer;

    public BinaryReader() {
        buffer = ByteBuffer.allocate(8192);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        //跳过两字节的头部
        buffer.position(2);
    }

    public void reset(byte[] readData) {
        buffer = ByteBuffer.wrap(readData);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        //跳过两字节的头部
        this.readShort();
    }

    public byte[] readBytes() {

        short size = buffer.getShort();

        byte[] readData = new byte[0];

        // A zero or negative length yields an empty array and consumes no payload bytes. A prefix
        // above 32767 is read as a negative short and lands here.
        if (size > 0) {
            readData = new byte[size];
            buffer.get(readData);
        }

        return readData;
    }

    public short readShort() {
        return buffer.getShort();
    }

    public int readInt() {

        return buffer.getInt();
    }

    public String readString() {

        String stringData = "";

        short size = buffer.getShort();

        if (size > 0) {
            byte[] readData = new byte[size];
            buffer.get(readData);
            try {
                stringData = new String(readData, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return stringData;
    }

}
