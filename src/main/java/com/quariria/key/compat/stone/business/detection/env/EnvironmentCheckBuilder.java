package com.quariria.key.compat.stone.business.detection.env;

import android.content.Context;

import com.quariria.key.compat.stone.business.ble.check.BleConditionChecker;
import com.quariria.key.exception.QuaririaException;

/**
 * The check of the phone at SDK start: what keeps the SDK from working at all (no BLE on this
 * system or hardware). check gives the first failure, or null.
 */
public final class EnvironmentCheckBuilder {
    private final BleConditionChecker checker = new BleConditionChecker().requireBleSupport();

    public EnvironmentCheckBuilder build() {
        return this;
    }

    public QuaririaException check(Context context) {
        return checker.checkPreconditions(context);
    }
}
