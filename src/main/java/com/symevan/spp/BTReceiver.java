package com.symevan.spp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Finds readers by Bluetooth discovery and tells the listeners each one found, and when discovery
 * starts and ends. With needsPin, a reader that isn't paired yet is asked to pair when found.
 */
public class BTReceiver extends BroadcastReceiver {
    private final Context context;
    private final List<SppListener> listeners = new CopyOnWriteArrayList<>();
    private boolean needsPin;

    public BTReceiver(Context context) {
        this.context = context;
    }

    public void addSppListener(SppListener listener) {
        listeners.add(listener);
    }

    public void setNeedsPin(boolean needsPin) {
        this.needsPin = needsPin;
    }

    public void registerReceiver() {
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        context.registerReceiver(this, filter);
    }

    public void unregisterReceiver() {
        context.unregisterReceiver(this);
    }

    /** Starts discovery; false without Bluetooth. */
    public boolean start() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.startDiscovery();
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device == null) {
                return;
            }
            if (needsPin && device.getBondState() == BluetoothDevice.BOND_NONE) {
                device.createBond();
            }
            for (SppListener l : listeners) {
                if (l.onFindReader(device)) {
                    BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                }
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
            for (SppListener l : listeners) {
                l.onStartedDiscovery();
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            for (SppListener l : listeners) {
                l.onFinishedDiscovery();
            }
        }
    }
}
