package com.dralero.dev.base;

/** A device call's result code (0 ok, else the device error) and its data. */
public class BinderRet {
    private final int ret;
    private final byte[] data;

    public BinderRet(int ret, byte[] data) {
        this.ret = ret;
        this.data = data;
    }

    public int getRet() {
        return ret;
    }

    public byte[] getData() {
        return data;
    }
}
