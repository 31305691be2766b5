/*
 * Gets the result code of setting a profile, together with the device id.
 */
package com.quariria.key.callback;

public interface QuaririaSetProfileListener {
    void onSetProfile(String deviceId, int code);
}
