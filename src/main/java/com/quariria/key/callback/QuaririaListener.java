/*
 * Reports a general operation's outcome as either success or an error code.
 */
package com.quariria.key.callback;

public interface QuaririaListener {
    void onSuccess();
    void onError(int error);
}
