/*
 * Decides whether a scanned Bluetooth device belongs to a vehicle. The device name must be longer
 * than ten characters and start with the vehicle's configured name prefix or with "OTA", and what
 * follows that prefix must equal the vehicle's stored BLE name.
 */
package com.quariria.key.ble.helper;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.components.implementation.log.LogUtils;

/**
 * 帮助类
 */
public final class BleDeviceHelper {

    private static final String TAG = "BleDeviceHelper";

    /**
     * 通过蓝牙名称判断设备是否与车辆匹配
     *
     * @param quaririaVehicleProperty 车辆信息
     * @param bleDevice             蓝牙设备
     * @return true 匹配成功
     */
    public static boolean matchesDevice(final QuaririaVehicleProperty quaririaVehicleProperty, final BluetoothDevice bleDevice) {
        // A null device or a vehicle without an id cannot match, so both are rejected before the
        // name is read.
        if (bleDevice == null || TextUtils.isEmpty(quaririaVehicleProperty.getVehicleId())) {
            LogUtils.e(TAG, "BleDevice or vehicleId is null ！！！");
            return false;
        }

        final String preName = quaririaVehicleProperty.getConnectConfig().getBleNamePrefix();
        // 设备名称需非空且长度大于 10
        //noinspection ConstantConditions
        if (TextUtils.isEmpty(bleDevice.getName()) || !(bleDevice.getName().length() > 10)) {
            return false;
        }

        // 去掉前缀后的名称
        String realName = bleDevice.getName();
        // Cuts the length of whichever prefix matched. For example, prefix "ABCDE"
        // and name "ABCDE123456" leave "123456".
        final String bleName = realName.substring(realName.startsWith(preName) ? preName.length() : "OTA".length());

        // 名称需以配置前缀或 OTA 开头
        if (!realName.startsWith(preName) && !realName.startsWith("OTA")) {
            // A name starting with neither prefix is rejected here, so the three-character cut
            // made above for that case is never compared.
            return false;
        }

        // This is an exact, case-sensitive comparison: with stored name "12345678", both
        // "ABCDE12345678" (prefix "ABCDE") and "OTA12345678" match.
        final boolean isSuc = quaririaVehicleProperty.getBleName().equals(bleName);
        if (isSuc) {
            // Only a successful match is logged; mismatches return silently.
            LogUtils.i(TAG, "vehicleId = " + quaririaVehicleProperty.getVehicleId(),
                    "bleName = " + bleDevice.getName(),
                    "preName = " + quaririaVehicleProperty.getConnectConfig().getBleNamePrefix());
        }

        return isSuc;
    }
}
