package com.landicorp.android.eptapi.utils;

/** Bytes that a request fills in. */
public class BytesBuffer {
    private byte[] data = new byte[0];

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
