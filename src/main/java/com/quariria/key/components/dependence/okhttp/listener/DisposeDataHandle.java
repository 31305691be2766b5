package com.quariria.key.components.dependence.okhttp.listener;

/**
 * Pairs a listener with the class the answer is parsed into (null hands on the raw JSONObject).
 */
public class DisposeDataHandle<T> {

    public DisposeDataListener mListener;

    public Class<T> mClass;

    public DisposeDataHandle(DisposeDataListener listener, Class<T> clazz) {
        this.mListener = listener;
        this.mClass = clazz;
    }
}
