/*
 * Wraps Android Bluetooth LE queries: whether the platform supports LE and has it enabled, getting
 * the adapter and LE scanner, and two reflective calls into framework methods. refreshDeviceCache
 * looks up the GATT connection for a given vin in BleListenerRegistry and invokes its refresh
 * method. isConnectedDevice asks the adapter and then the device for their connection state.
 * Exceptions from the reflective calls are caught and turned into false.
 */
package com.quariria.key.tools;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.content.pm.PackageManager;

import com.quariria.key.ble.BleListenerRegistry;
import com.quariria.key.components.implementation.log.LogUtils;

import java.lang.reflect.Method;

public class BleTool {

    public static boolean isBleSDKSupport() {
        return true;
    }

    public static boolean isBleSupport(Context context) {

        // Checks only the package manager's feature flag; it says nothing about whether Bluetooth
        // is switched on.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        return true;
    }

    public static boolean isBleEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // True only when a default adapter exists and reports enabled.
        return !(adapter == null || !adapter.isEnabled());
    }

    public static boolean isBleNotEnable() {
        return !isBleEnable();
    }

    /**
     * Resolved through the system BluetoothManager service. Returns null and logs when that
     * service is unavailable, so callers such as getBluetoothLeScanner must handle null.
     */
    private static BluetoothAdapter getBluetoothAdapter(Context context) {
        BluetoothManager manager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null) {
            LogUtils.e("BleTool", "BluetoothManager is null ！！！");
            return null;
        } else {
            return manager.getAdapter();
        }
    }

    /**
     * 刷新蓝牙缓存
     */
    public static boolean refreshDeviceCache(String vin) {
        // getOrCreate makes a registry entry for this vin if none exists, and its GATT may still
        // be null, which is handled below.
        BluetoothGatt gatt =
                BleListenerRegistry.getInstance().getOrCreate(vin).getGatt();
        if (gatt != null) {
            try {
                // Looks up a public method named "refresh" on the runtime GATT class. If it is
                // absent or the call fails, the exception is logged and false is returned.
                Method localMethod = gatt.getClass().getMethod("refresh");
                LogUtils.i(BleTool.class, "localMethod:" + localMethod);
                boolean bool = ((Boolean) localMethod.invoke(gatt)).booleanValue();
                LogUtils.i(BleTool.class, "刷新缓存结果:" + bool);
                return bool;
            } catch (Exception localException) {
                LogUtils.i(BleTool.class, "localException:" + localException.getMessage() + "");
            }
        } else {
            LogUtils.d(BleTool.class, "刷新蓝牙缓存时Gatt对象为空");
        }

        return false;
    }

    public static BluetoothLeScanner getBluetoothLeScanner(Context context) {
        BluetoothAdapter adapter = getBluetoothAdapter(context);
        if (adapter == null) {
            return null;
        }

        return adapter.getBluetoothLeScanner();
    }

    public static boolean isConnectedDevice(BluetoothDevice bluetoothDevice) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean isConnected = false;
        //利用反射来获取当前连接状态
        try {
            Method getConnectionStateMethod = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class[]) null);
            getConnectionStateMethod.setAccessible(true);
            int connectionState = (int) getConnectionStateMethod.invoke(adapter, (Object[]) null);
            // The device is queried only when the adapter as a whole reports STATE_CONNECTED.
            // Otherwise the result is false without checking the device.
            if (connectionState == BluetoothAdapter.STATE_CONNECTED) {
                Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class<?>[]) null);
                getConnectionStateMethod.setAccessible(true);
                isConnected = (boolean) isConnectedMethod.invoke(bluetoothDevice, (Object[]) null);
                return isConnected;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
