/*
 * Handles two broadcast actions. On an ACL connection it passes the device to BleListenerRegistry.
 * On a battery change it converts level and scale into a percentage and stores it in
 * BatteryChangeBusiness. At 20% or below it calls updateAllVehicles(false, null); above 20% it
 * clears the battery-sent flag. Other actions are ignored.
 */
package com.quariria.key.ble.receiver;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quariria.key.ble.BleListenerRegistry;
import com.quariria.key.business.vehicle.BatteryChangeBusiness;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.components.implementation.log.LogUtils;

public class ConnectionReceiver extends BroadcastReceiver {
    /**
     * resetRegistered is the only writer in this class.
     */
    private boolean registered = false;

    public final boolean isRegistered() {
        return registered;
    }

    public final void resetRegistered() {
        this.registered = false;
    }

    public ConnectionReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (context == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        /**
         * 蓝牙连接
         */
        if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            LogUtils.d(ConnectionReceiver.class, "action:" + action);

            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null) {
                BleListenerRegistry.getInstance().dispatchDeviceConnected(device);
            }
        } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {//系统电量广播
            // A missing extra yields 0.
            int rawlevel = intent.getIntExtra("level", 0);//获得当前电量
            int scale = intent.getIntExtra("scale", 0);//获得手机总电量
            // Integer percentage: level 45 with scale 50 gives 4500/50 = 90. A scale of 0 makes
            // this division throw ArithmeticException.
            int level = rawlevel * 100 / scale;

            BatteryChangeBusiness.getInstance().setBatteryLevel(level);

            // At exactly 20 this branch runs, so the battery-sent flag is only cleared when the
            // level is strictly above 20.
            if (level <= 20) {
                VehicleConnectManager.getInstance().updateAllVehicles(false, null);
                return;
            } else {
                BatteryChangeBusiness.getInstance().setBatterySent(false);
            }

        }
    }

}
