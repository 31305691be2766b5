/*
 * Provides a stable per-install device id. It checks an in-memory cache first, then a value stored
 * in private SharedPreferences, and otherwise makes a new random UUID that is saved for later
 * calls.
 */
package com.quariria.ares.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 获取设备标识
 */
class DeviceUtil {
    private static String SP_FILE_NAME = "QUARIRIA_DEVICE_SP_FILE";

    private static String deviceId;

    static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = getPref(context, "KEY_LAST_IDENTIFY");
        // An empty stored value counts as missing. apply writes asynchronously, but the id is
        // cached in memory at once, so this process keeps returning the same value.
        if (TextUtils.isEmpty(deviceId)) {
            //生成UUID并存入SP,保证每次获取的值是一样的
            String tempId = generateUuid();
            savePref(context, "KEY_LAST_IDENTIFY", tempId);
            deviceId = tempId;
        }
        return deviceId;
    }

    /**
     * SP取值的方法
     */
    private static String getPref(Context context, String key) {
        return context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * SP保存的方法
     */
    private static void savePref(Context context, String key, String value) {
        context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * 获取Uuid
     */
    private static String generateUuid() {
        return UUID.randomUUID().toString();
    }
}
