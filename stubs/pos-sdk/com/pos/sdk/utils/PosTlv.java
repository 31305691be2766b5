// Stand-in for the POS terminal SDK (com.pos.sdk), written from the callers in sunrise.jiebaopos.
package com.pos.sdk.utils;

/** Walks the TLV objects (one-byte tag, BER length) of a buffer, one after another. */
public class PosTlv {
    private final byte[] buf;
    private final int end;
    private int pos;
    private int valueStart;
    private int valueLength;

    public PosTlv(byte[] buf, int offset, int length) {
        this.buf = buf;
        this.pos = offset;
        this.end = offset + length;
        read();
    }

    private void read() {
        valueLength = -1;
        if (pos + 2 > end) {
            return;
        }
        int p = pos + 1;
        int len = buf[p++] & 0xFF;
        if (len > 0x80) {
            int n = len - 0x80;
            len = 0;
            for (int i = 0; i < n && p < end; i++) {
                len = len << 8 | (buf[p++] & 0xFF);
            }
        }
        if (p + len <= end) {
            valueStart = p;
            valueLength = len;
        }
    }

    public boolean isValidObject() {
        return valueLength >= 0;
    }

    public byte[] getData() {
        byte[] d = new byte[valueLength];
        System.arraycopy(buf, valueStart, d, 0, valueLength);
        return d;
    }

    public void nextObject() {
        pos = valueStart + valueLength;
        read();
    }
}
