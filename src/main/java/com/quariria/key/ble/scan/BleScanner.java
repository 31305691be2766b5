/*
 * Scans for the BLE device of one vehicle. startScan checks BLE, location and scanner
 * availability, then scans with two service-UUID filters and arms a 10-second timeout. Each result
 * goes to handleScanResult, which reports the first device that BleDeviceHelper matches, cancels
 * the timeout and stops scanning. A timeout or platform failure ends in listener.onScanFailed.
 * startScan replaces the listener and vehicle, which later callbacks then use.
 */
package com.quariria.key.ble.scan;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;

import com.quariria.key.ble.helper.BleDeviceHelper;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.cache.AppCache;
import com.quariria.key.compat.stone.business.location.LocationHelper;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.tools.BleTool;
import com.quariria.key.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 蓝牙扫描业务流程处理类
 */
public final class BleScanner {

    /**
     * 扫描超时时间
     */
    private final static Long SCAN_TIMEOUT_MS = 10000L;
    /**
     * Replaced on each startScan; every success and failure of the current scan goes to it.
     */
    private ScanListener listener;
    private final String tag = "BleScannerBusiness";
    /**
     * Bound to the looper of the thread that constructs the scanner, which is where the timeout
     * task runs.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtils.d("BleScannerBusiness", "receive handler message");
        }
    };
    private QuaririaVehicleProperty vehicleProperty;
    /**
     * Makes sure only the first match is reported, even if more results arrive before stopScan
     * takes effect.
     */
    private boolean deviceFound;
    /**
     * The timeout stops the scan, then sends 201 through scanCallback, so the failure path and the
     * listener call are shared with platform errors.
     */
    private Runnable timeoutTask = new Runnable() {

        @Override
        public void run() {
            LogUtils.d("BleScannerBusiness", "scan time out , stop scanner...");
            stopScan();
            scanCallback.onScanFailed(201);
        }
    };

    ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            handleScanResult(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            LogUtils.e(tag, "onScanFailed " + errorCode);
            // Cancels a pending timeout so a platform failure is not followed by a second failure
            // report.
            handler.removeCallbacks(timeoutTask);
            listener.onScanFailed(errorCode);

        }
    };

    public BleScanner() {

    }

    /**
     * 根据车辆信息扫描固定device
     */
    public void startScan(ScanListener listener, QuaririaVehicleProperty vehicleProperty) {

        LogUtils.d("BleScannerBusiness", "准备扫描蓝牙");
        this.listener = listener;
        this.vehicleProperty = vehicleProperty;
        // Checks run in order (BLE enabled 102, location 202, scanner 103), and each one reports
        // and returns before any scan or timeout starts.
        if (BleTool.isBleNotEnable()) {
            LogUtils.e(tag, "stop scan cause of ble not enable");
            this.listener.onScanFailed(102);
            return;
        }

        // 对scan 进行相关 的检测


        if (!LocationHelper.isLocationEnabled(AppCache.getInstance().getContext())) {
            LogUtils.e(tag, "stop scan cause of location not enable");
            this.listener.onScanFailed(202);
            return;
        }

        // Android reports a result that matches any one filter, so devices advertising either
        // service UUID are delivered.
        List<ScanFilter> filters = new ArrayList<>();
        //按互广播数据筛选

        ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
        filterBuilder.setServiceUuid(
                ParcelUuid.fromString(SDKConfigManager.getBleServiceUUID()));

        filters.add(filterBuilder.build());


        ScanFilter.Builder stbFilterBuilder = new ScanFilter.Builder();
        stbFilterBuilder.setServiceUuid(
                ParcelUuid.fromString(SDKConfigManager.getStbBleServiceUUID()));

        filters.add(stbFilterBuilder.build());

        ScanSettings.Builder settingsBuilder = new ScanSettings.Builder();
        settingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        settingsBuilder.setMatchMode(ScanSettings.MATCH_MODE_STICKY);
        settingsBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        // Restricts the scan to legacy advertisements.
        settingsBuilder.setLegacy(true);
        ScanSettings settings = settingsBuilder.build();
        BluetoothLeScanner leScanner = BleTool.getBluetoothLeScanner(AppCache.getInstance().getContext());
        if (leScanner == null) {
            LogUtils.e(tag, "stop scan cause of no BluetoothLeScanner");

            this.listener.onScanFailed(103);

            return;
        }
        // Reset before each scan so a match from an earlier scan does not block reporting.
        deviceFound = false;
        leScanner.startScan(filters, settings, scanCallback);
        LogUtils.d(tag, "start scan calculate time --------");
        // The timeout is armed only after startScan has been issued; every earlier return leaves
        // no timeout pending.
        handler.postDelayed(timeoutTask, SCAN_TIMEOUT_MS);

    }


    /**
     * Returns without reporting when the vehicle has no BLE name prefix or the device has no name,
     * and only then asks BleDeviceHelper for a match.
     */
    final void handleScanResult(ScanResult result) {

        BluetoothDevice device = result.getDevice();

        if (!TextUtils.isNotEmpty(vehicleProperty.getConnectConfig().getBleNamePrefix())) {
            LogUtils.e(tag, "brand is null !!");
            return;
        }
        String deviceName;
        if (device != null && TextUtils.isNotEmpty(device.getName())) {
            deviceName = device.getName();
        } else {

            return;
        }

        //和vehicle匹配，扫到设备就结束扫描

        boolean match = BleDeviceHelper.matchesDevice(vehicleProperty, device);
        // The listener is told first, then the timeout is removed and scanning stops.
        if (match && !deviceFound) {
            deviceFound = true;
            listener.onDeviceFound(result);
            handler.removeCallbacks(timeoutTask);
            stopScan();
        }


    }

    /**
     * Does nothing while BLE is disabled or no scanner is available, and exceptions from stopScan
     * are logged and swallowed.
     */
    private void stopScan() {

        if (BleTool.isBleNotEnable()) {
            return;
        }

        BluetoothLeScanner leScanner = BleTool.getBluetoothLeScanner(AppCache.getInstance().getContext());
        if (leScanner == null) {
            LogUtils.e(tag, "stop scan failed cause of no leScanner");
            return;
        }

        try {
            leScanner.stopScan(scanCallback);
            LogUtils.d(tag, "stop scan");
        } catch (Exception e) {
            LogUtils.e(tag, "stop scan failed cause of " + e.toString());
        }
    }
}
