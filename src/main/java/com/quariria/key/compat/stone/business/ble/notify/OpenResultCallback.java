/*
 * No-op base result callback; subclasses override onResult, and null callers get this default.
 */
package com.quariria.key.compat.stone.business.ble.notify;

import com.quariria.key.exception.QuaririaException;

public class OpenResultCallback {
    public void onResult(boolean result, QuaririaException resultCode) {
    }
}
