/*
 * Callback contract that reports either success, or a failure carrying an integer error code.
 */
package com.quariria.key.callback;

public interface CheckCallback {
    void onSuccess();

    void onFailure(int error);
}
