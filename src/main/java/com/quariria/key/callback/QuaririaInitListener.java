/*
 * Gets the SDK initialization outcome as a single error code.
 */
package com.quariria.key.callback;

public interface QuaririaInitListener {
    void onInit(int errorCode);
}
