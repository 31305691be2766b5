package com.landicorp.android.eptapi.utils;

/** An int that a request fills in. */
public class IntegerBuffer {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
