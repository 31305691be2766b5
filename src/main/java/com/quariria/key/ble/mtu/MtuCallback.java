/*
 * No-op default callback; getCallback in MtuSetter falls back to it.
 */
package com.quariria.key.ble.mtu;

import com.quariria.key.exception.QuaririaException;

public class MtuCallback {
    public void onResult(boolean result, QuaririaException exception) {
    }
}
