package com.quariria.dk.http.callback;

import com.quariria.dk.http.QuaririaPluginHttpException;

/**
 * Called with either the parsed result or an QuaririaPluginHttpException explaining why there is
 * none.
 */
public interface QuaririaDisposeDataListener<T> {
    void onSuccess(T t);

    void onFailure(QuaririaPluginHttpException e);
}
