/*
 * Watches adapter state broadcasts and turns two of the four states into registry calls. STATE_ON
 * triggers dispatchResume and STATE_OFF triggers dispatchStop. The transitional states are only
 * logged, and any other action is ignored. The registered flag is kept for callers and is never
 * read here.
 */
package com.quariria.key.ble.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quariria.key.ble.BleListenerRegistry;
import com.quariria.key.components.implementation.log.LogUtils;

public class BluetoothStateReceiver extends BroadcastReceiver {

    /**
     * Written only through setRegistered; onReceive does not consult it.
     */
    private boolean registered = false;

    public final boolean isRegistered() {
        return registered;
    }

    public final void setRegistered(boolean registered) {
        this.registered = registered;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null)
            return;
        String action = intent.getAction();

        LogUtils.d(BluetoothStateReceiver.class, "action:" + action);

        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // A missing extra yields 0, which matches no STATE_* constant and so falls through to
            // default.
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            switch (blueState) {
                case BluetoothAdapter.STATE_TURNING_ON:
                    LogUtils.d(BluetoothStateReceiver.class, "blueState: STATE_TURNING_ON");

                    break;
                // Listeners resume only once the adapter is fully on, not while it is still
                // turning on.
                case BluetoothAdapter.STATE_ON:
                    LogUtils.d(BluetoothStateReceiver.class, "blueState: STATE_ON");

                    BleListenerRegistry.getInstance().dispatchResume();

                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    LogUtils.d(BluetoothStateReceiver.class, "blueState: STATE_TURNING_OFF");
                    break;
                // dispatchStop fires only at the final off state, so it runs once per switch-off
                // and not again during STATE_TURNING_OFF.
                case BluetoothAdapter.STATE_OFF:
                    LogUtils.d(BluetoothStateReceiver.class, "blueState: STATE_OFF");
                    BleListenerRegistry.getInstance().dispatchStop();
                    break;
                default:
                    break;
            }
        }

    }
}
