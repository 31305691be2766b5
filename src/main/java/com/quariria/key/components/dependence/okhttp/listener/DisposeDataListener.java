package com.quariria.key.components.dependence.okhttp.listener;

import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;

/** Result of one key-service request: the parsed response, or the failure. */
public interface DisposeDataListener<T> {
    void onSuccess(T responseObj);

    void onFailure(OkHttpException exception);
}
