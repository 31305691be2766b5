/*
 * Forwards Bluetooth device broadcasts to BleListenerRegistry as the device plus the action
 * string. The registered flag is only stored here, and callers set and read it.
 */
package com.quariria.key.ble.receiver;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quariria.key.ble.BleListenerRegistry;

public final class BluetoothDeviceReceiver extends BroadcastReceiver {
    private boolean registered = false;

    public final boolean isRegistered() {
        return registered;
    }

    public final void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public BluetoothDeviceReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null && intent != null) {
            // This key is the value of BluetoothDevice.EXTRA_DEVICE.
            BluetoothDevice device = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            String action = intent.getAction();
            // Broadcasts that have no device or an empty action are dropped without dispatching.
            if (device != null && !TextUtils.isEmpty(action)) {

                BleListenerRegistry.getInstance().dispatchDeviceEvent(device, action);
            }
        }
    }
}
