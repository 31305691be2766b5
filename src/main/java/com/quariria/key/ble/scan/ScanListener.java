/*
 * Receives the outcome of a BleScanner run: one matched result or an error code.
 */
package com.quariria.key.ble.scan;

import android.bluetooth.le.ScanResult;

/**
 *  @description: 处理蓝牙扫描的监听器
 */
public interface ScanListener {
    void onDeviceFound(ScanResult scanResult);

    void onScanFailed(int errorCode);
}
