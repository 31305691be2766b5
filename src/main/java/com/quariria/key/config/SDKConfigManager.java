/*
 * Static source of BLE service, characteristic and descriptor UUIDs plus a few fixed settings. The
 * two feature switches defer to SdkFlags at each call, while every other getter returns a
 * constant.
 */
package com.quariria.key.config;

import com.quariria.key.sdk.SdkFlags;

public class SDKConfigManager {
    /**
     * 蓝牙搜索UUID
     */
    private static final String BLE_SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    /**
     * STB通信低功耗蓝牙主服务UUID
     */
    private static final String STB_BLE_SERVICE_UUID = "0000ffa0-0000-1000-8000-00805f9b34fb";
    /**
     * 蓝牙写入UUID
     */
    private static final String BLE_CHARACTERISTIC_WRITE_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";
    /**
     * 蓝牙收取UUID
     */
    private static final String BLE_CHARACTERISTIC_NOTIFY_UUID = "0000fff2-0000-1000-8000-00805f9b34fb";
    /**
     * 蓝牙收取描述UUID
     */
    public static final String BLE_CHARACTERISTIC_DESCRIPTOR_UUID = "00002902-0000-1000-8000-00805f9b34fb";

    /**
     * OTA 蓝牙OTA写入特征值
     */
    private static final String OTA_CHARACTERISTIC_WRITE_UUID = "0000fff4-0000-1000-8000-00805f9b34fb";

    /**
     * OTA 蓝牙OTA接收特征值
     */
    private static final String OTA_CHARACTERISTIC_NOTIFY_UUID = "0000fff5-0000-1000-8000-00805f9b34fb";

    /**
     * 蓝牙配对状态接收UUID
     */
    private static final String BLE_PAIR_STATUS_SERVICE_UUID = "0000ffe0-0000-1000-8000-00805f9b34fb";
    /**
     * Characteristic under the pair-status service. Like the other UUIDs here, it follows the
     * Bluetooth base UUID form, so only the leading 0000xxxx part differs between them.
     */
    private static final String BLE_PAIR_STATUS_CHARACTERISTIC_UUID = "0000ffe1-0000-1000-8000-00805f9b34fb";

    /**
     * 是否允许读取车辆状态
     *
     * @return true：允许
     */
    public static boolean isEnableVehicleStatus() {
        // Not cached: each call asks SdkFlags again, so the answer follows whatever SdkFlags
        // reports at that moment.
        return SdkFlags.isEnabled();
    }

    /**
     * 是否允许读取手机蓝牙
     *
     * @return true 允许
     */
    public static boolean isEnableReadBleDevice() {
        // Tied to debug mode rather than a separate switch, so turning debug mode off also turns
        // off reading the phone's Bluetooth devices.
        return SdkFlags.isDebugMode();
    }


    public static String getBleServiceUUID() {
        return BLE_SERVICE_UUID;
    }

    public static String getStbBleServiceUUID() {
        return STB_BLE_SERVICE_UUID;
    }

    public static String getBleCharacteristicWriteUUID() {
        return BLE_CHARACTERISTIC_WRITE_UUID;
    }

    public static String getBleCharacteristicNotifyUUID() {
        return BLE_CHARACTERISTIC_NOTIFY_UUID;
    }

    public static String getOtaCharacteristicWriteUUID() {
        return OTA_CHARACTERISTIC_WRITE_UUID;
    }

    public static String getOtaCharacteristicNotifyUUID() {
        return OTA_CHARACTERISTIC_NOTIFY_UUID;
    }

    public static String getBlePairStatusServiceUuid() {
        return BLE_PAIR_STATUS_SERVICE_UUID;
    }

    public static String getBlePairStatusCharacteristicUuid() {
        return BLE_PAIR_STATUS_CHARACTERISTIC_UUID;
    }

    /**
     * These values are fixed and cannot be changed at runtime. isSupportDebug below returns true
     * on every call, independent of the supportDebug flag held by VehicleConnectConfig.
     */
    public static int getEventTrackType() {
        return 2;
    }

    public static int getOfflineUsageTime() {
        return 5;
    }

    public static boolean isSupportDebug() {
        return true;
    }

}
