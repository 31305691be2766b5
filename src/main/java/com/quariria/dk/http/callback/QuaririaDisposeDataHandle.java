package com.quariria.dk.http.callback;

/**
 * Pairs a listener with its target class; a null class makes QuaririaResponseCallback pass the raw
 * JSONObject.
 */
public class QuaririaDisposeDataHandle<T> {
    public QuaririaDisposeDataListener mListener;
    public Class<T> mClass = null;

    public QuaririaDisposeDataHandle(QuaririaDisposeDataListener listener) {
        this.mListener = listener;
    }

    public QuaririaDisposeDataHandle(QuaririaDisposeDataListener listener, Class<T> clazz) {
        this.mListener = listener;
        this.mClass = clazz;
    }
}
