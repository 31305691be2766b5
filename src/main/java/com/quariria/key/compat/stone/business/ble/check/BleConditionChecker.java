/*
 * Validates the preconditions of an open SDK call. Callers chain require methods to switch on
 * individual checks, then call checkPreconditions, which runs the enabled checks in a fixed order.
 * It returns the first failure as an exception object instead of throwing it, or null when every
 * enabled check passes. The order is: context, non-empty value, initialisation, BLE support,
 * Bluetooth enabled, permissions.
 */
package com.quariria.key.compat.stone.business.ble.check;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.compat.stone.permission.BlePermissions;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.BleTool;
import com.quariria.key.tools.PermissionsChecker;
import com.quariria.key.tools.StringUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;

/**
 * SDK开放API的外部前置条件校验器
 *
 */
public final class BleConditionChecker {

    /**
     * Every flag defaults to false, so a checker with no require call only tests that the context
     * is non-null.
     */
    private boolean loginRequired;
    private boolean bleSupportRequired;
    private boolean bleEnableRequired;
    private boolean nonEmptyRequired;
    private String requiredValue;
    private boolean permissionsRequired;

    public BleConditionChecker() {
    }

    /**
     * The value is captured now and tested later in checkPreconditions; a second call replaces the
     * stored value.
     */
    public final BleConditionChecker requireNonEmpty(final String value) {
        this.requiredValue = value;
        nonEmptyRequired = true;
        return this;
    }

    public final BleConditionChecker requireBleSupport() {
        bleSupportRequired = true;
        return this;
    }

    public final BleConditionChecker requireBleEnabled() {
        bleEnableRequired = true;
        return this;
    }

    public final BleConditionChecker requireLogin() {
        loginRequired = true;
        return this;
    }

    public final BleConditionChecker requirePermissions(){
        permissionsRequired = true;
        return this;
    }

    /**
     * The first failing check wins. For example, with requireLogin and requireBleEnabled set, an
     * uninitialised SDK and Bluetooth switched off, only NOT_INIT comes back and the Bluetooth
     * state is never read.
     */
    public final QuaririaException checkPreconditions(Context context) {
        // A null context is rejected with code 1010 whatever flags are set, because later checks
        // pass the context on.
        if (context == null) {
            return new QuaririaException(1010);
        }
        if (nonEmptyRequired) {
            if (StringUtils.isEmpty(requiredValue)) {
                return new QuaririaException(QuaririaErrorCode.PARAMETER_WRONG, "不能为空");
            }
        }
        if (loginRequired) {
            if (!InitBusiness.isInited()) {
                return new QuaririaException(QuaririaErrorCode.NOT_INIT);
            }
        }
        // The adapter null check is reached only after both BleTool checks pass. Missing BLE
        // hardware and a missing adapter both map to LOW_VERSION_BLE, and only the message tells
        // them apart.
        if (bleSupportRequired) {
            if (!BleTool.isBleSDKSupport()) {
                //检查SDK版本是否支持BLE
                LogUtils.d(this, "SDK版本不支持");

                return new QuaririaException(QuaririaErrorCode.LOW_VERSION_SYSTEM);
            } else if (!BleTool.isBleSupport(context)) {
                //设备是否支持蓝牙低功耗
                LogUtils.d(this, "不支持低功耗蓝牙");
                return new QuaririaException(QuaririaErrorCode.LOW_VERSION_BLE, "不支持低功耗蓝牙");
            } else if (BluetoothAdapter.getDefaultAdapter() == null) {
                LogUtils.d(this, "无蓝牙驱动");
                return new QuaririaException(QuaririaErrorCode.LOW_VERSION_BLE);
            }
        }
        if (bleEnableRequired) {
            if (BleTool.isBleNotEnable()) {
                LogUtils.d(this, "蓝牙未打开");
                return new QuaririaException(QuaririaErrorCode.NOT_ENABLE_BLE);
            }
        }
        if(permissionsRequired){
            PermissionsChecker permissionsChecker = new PermissionsChecker(context);
            // Any answer other than the sentinel "permission_suc" counts as a missing permission.
            // The location group is checked on every Android version.
            if (!"permission_suc".equals(permissionsChecker.lacksPermissionsStr(BlePermissions.LOCATION_PERMISSIONS))) {
                LogUtils.d(InitBusiness.class,"not permission for location");
                return new QuaririaException(QuaririaErrorCode.ACCESS_COARSE_LOCATION);
            }

            // On Android 12 (S) and later the scan, connect and advertise runtime permissions are
            // also required; below S this check is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!"permission_suc".equals(permissionsChecker.lacksPermissionsStr(BlePermissions.BLE_PERMISSIONS))) {
                    LogUtils.d(InitBusiness.class,"not permission for ble scan|connect|advertise");
                    return new QuaririaException(QuaririaErrorCode.VEHICLE_BLE_UNAUTHORIZED);
                }
            }
        }

        // Null means every enabled check passed.
        return null;
    }
}
