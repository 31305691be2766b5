/*
 * GATT client for vehicle devices: it connects one link per device address, then requests MTU,
 * reads, writes, possibly in 20-byte packets, and disconnects. Connect jobs are posted on the main
 * looper and tracked per address in tasks; a newer connect to the same address cancels the older
 * one. The controller owns each BleBluetooth link, and every other operation first looks up the
 * link and fails at once if there is none. init must supply a Context before connect or
 * getBluetoothAdapter can work.
 */
package com.quariria.key.components.dependence.ble.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quariria.key.components.dependence.ble.gatt.bluetooth.BleBluetooth;
import com.quariria.key.components.dependence.ble.gatt.bluetooth.BleConnector;
import com.quariria.key.components.dependence.ble.gatt.bluetooth.MultipleBluetoothController;
import com.quariria.key.components.dependence.ble.gatt.callback.BleGattCallback;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.gatt.callback.CharacteristicCallback;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.gatt.error.BleCodedError;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.dependence.ble.gatt.exception.GattOperationException;
import com.quariria.key.components.dependence.ble.gatt.listener.GattConnectListener;
import com.quariria.key.components.dependence.ble.gatt.task.BleGattTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's GATT client over android.bluetooth: connect, MTU, read, write and disconnect for
 * each vehicle device. Results come back on the main looper.
 */
public final class BleGattWriter {
    /** Packet size of a split write: the default ATT payload (MTU 23 less 3). */
    private static final int SPLIT_SIZE = 20;
    /**
     * Eagerly created single instance; the constructor is private.
     */
    private static final BleGattWriter INSTANCE = new BleGattWriter();

    /**
     * The connect start runnables are posted on this main-looper handler, which is also given to
     * each BleGattTask.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Builds, looks up and removes the BleBluetooth link for each connection.
     */
    private final MultipleBluetoothController controller = new MultipleBluetoothController();
    /**
     * Maps each device address to its current connect task. Every access holds this object's lock.
     */
    private final Map<String, BleGattTask> tasks = new HashMap<>();
    /**
     * Null until init is called, so connect fails and getBluetoothAdapter returns null.
     */
    private Context context;
    /** Least time between closing a device's GATT link and connecting it again. */
    private long interval;

    private BleGattWriter() {
    }

    public static BleGattWriter getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        if (context == null) {
            return null;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public MultipleBluetoothController getMultipleBluetoothController() {
        return controller;
    }

    /**
     * onConnectStart is called before any check, even when the connect then fails at once, and the
     * listener must not be null.
     */
    public synchronized BleGattTask connect(final BleConnection connection, final GattConnectListener listener) {
        listener.onConnectStart();
        if (context == null || connection == null || connection.getDevice() == null) {
            listener.onGattConnectFail(connection, new GattOperationException("no context or device to connect"));
            return null;
        }
        final String address = connection.getAddress();
        final BleBluetooth link = controller.buildBleBluetooth(connection);
        // A one-element array lets the anonymous callbacks reach the task that is created only
        // later, at the point of construction.
        final BleGattTask[] task = new BleGattTask[1];
        link.setConnectListener(new GattConnectListener() {
            @Override
            public void onConnectStart() {
            }

            @Override
            public void onGattConnected(BleConnection device, BluetoothGatt gatt) {
                // The task entry is removed before the caller is told, so findTask no longer
                // returns it afterwards.
                finish(address, task[0]);
                listener.onGattConnected(device, gatt);
            }

            @Override
            public void onGattDisconnected(boolean active, BluetoothGatt gatt, int status) {
                // A disconnect is only passed on and does not touch the task map.
                listener.onGattDisconnected(active, gatt, status);
            }

            @Override
            public void onGattConnectFail(BleConnection d, BleError bleError) {
                finish(address, task[0]);
                listener.onGattConnectFail(d, bleError);
            }
        });
        Runnable start = new Runnable() {
            @Override
            public void run() {
                // autoConnect is false and the transport is LE, so this is a direct BLE connection
                // attempt.
                BluetoothGatt gatt = connection.getDevice().connectGatt(context, false,
                        link.getGattCallback(), BluetoothDevice.TRANSPORT_LE);
                if (gatt == null) {
                    finish(address, task[0]);
                    // A null GATT counts as a failed connect, coded 102, and the task entry is
                    // removed.
                    listener.onGattConnectFail(connection, new BleCodedError(102, "connectGatt returned null"));
                } else {
                    link.setGatt(gatt);
                }
            }
        };
        // Handed to the task. When it runs it removes the entry, destroys the link and drops it
        // from the controller.
        Runnable release = new Runnable() {
            @Override
            public void run() {
                finish(address, task[0]);
                link.destroy();
                controller.remove(link);
            }
        };
        task[0] = new BleGattTask(connection, mainHandler, start, release);
        // An older task for the same address is replaced and cancelled.
        BleGattTask old = tasks.put(address, task[0]);
        if (old != null) {
            old.cancel();
            // Putting the new task again keeps it as the entry, whatever the old task's cancel
            // does to the map.
            tasks.put(address, task[0]);
        }
        // Waits out the rest of interval since the link last closed. For example, with interval
        // 500 and a close 200 ms ago the wait is 300; a wait below zero starts at once.
        long wait = interval - (System.currentTimeMillis() - link.getClosedAt());
        mainHandler.postDelayed(start, Math.max(0, wait));
        return task[0];
    }

    /**
     * Removes the entry only if it is still this same task, so a late callback from a replaced
     * task cannot remove the newer one.
     */
    private synchronized void finish(String address, BleGattTask task) {
        if (tasks.get(address) == task) {
            tasks.remove(address);
        }
    }

    /**
     * Returns the connect task still in progress for this address, or null.
     */
    public synchronized BleGattTask findTask(BleConnection connection) {
        return connection == null ? null : tasks.get(connection.getAddress());
    }

    /** Cancels every connect under way. */
    public void cancelAll() {
        // The tasks are copied under the lock and cancelled outside it, since a cancel may run
        // release, which calls finish and changes the map.
        List<BleGattTask> all;
        synchronized (this) {
            all = new ArrayList<>(tasks.values());
        }
        for (BleGattTask task : all) {
            task.cancel();
        }
    }

    /** Drops the results still awaited from writes, reads and MTU requests; links stay up. */
    public void close() {
        // Clears the pending operations of each link the controller holds; the connections
        // themselves are kept.
        for (BleBluetooth link : controller.all()) {
            link.clearOperations();
        }
    }

    /**
     * False when no link exists for the connection.
     */
    public boolean isConnected(BleConnection connection) {
        BleBluetooth link = controller.getBleBluetooth(connection);
        return link != null && link.isConnected();
    }

    public void disconnectDevice(BleConnection connection) {
        BleBluetooth link = controller.getBleBluetooth(connection);
        if (link != null) {
            link.disconnect();
        }
    }

    /**
     * With no link, the failure is reported through the callback instead of a request being sent.
     */
    public void requestMtu(BleConnection connection, int mtu, BleGattCallback callback) {
        BleBluetooth link = controller.getBleBluetooth(connection);
        if (link == null) {
            callback.onFailure(new GattOperationException("device not connected"));
            return;
        }
        BleConnector.requestMtu(link, mtu, callback);
    }

    public void readCharacteristic(BleConnection connection, String serviceUuid, String characteristicUuid,
                                   CharacteristicCallback callback) {
        // With no link, onError is called with no details.
        BleBluetooth link = controller.getBleBluetooth(connection);
        if (link == null) {
            callback.onError();
            return;
        }
        link.newBleConnector().withUuid(serviceUuid, characteristicUuid).read(callback);
    }

    /**
     * Writes the bytes to the characteristic; with split, in packets of 20 bytes one after
     * another, the callback hearing of each (current, total, packet).
     */
    public void write(BleConnection connection, String serviceUuid, String characteristicUuid, byte[] data,
                      boolean split, final BleWriteCallback callback) {
        BleBluetooth link = controller.getBleBluetooth(connection);
        if (link == null || data == null) {
            callback.onWriteFailure(new GattOperationException("device not connected or no data"));
            return;
        }
        final BleConnector connector =
                link.newBleConnector().withUuid(serviceUuid, characteristicUuid);
        // Unsplit data, or data of 20 bytes or less, goes out as one write, and the callback hears
        // from the connector directly.
        if (!split || data.length <= SPLIT_SIZE) {
            connector.write(data, callback);
            return;
        }
        final List<byte[]> packets = new ArrayList<>();
        // Cuts the data into 20-byte slices plus a shorter tail, for example 45 bytes become
        // packets of 20, 20 and 5.
        for (int i = 0; i < data.length; i += SPLIT_SIZE) {
            packets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + SPLIT_SIZE)));
        }
        writePacket(connector, packets, 0, callback);
    }

    private void writePacket(final BleConnector connector,
                             final List<byte[]> packets, final int index, final BleWriteCallback callback) {
        // Each packet is written only after the previous one succeeds. A failure stops the chain
        // and reports once, and the later packets are never sent.
        connector.write(packets.get(index), new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                // Reports this writer's own count, such as (2, 3, packet) for the second of three
                // packets, not the connector's numbers. The last success is the only sign that the
                // whole write finished.
                callback.onWriteSuccess(index + 1, packets.size(), justWrite);
                if (index + 1 < packets.size()) {
                    writePacket(connector, packets, index + 1, callback);
                }
            }

            @Override
            public void onWriteFailure(BleError exception) {
                callback.onWriteFailure(exception);
            }
        });
    }
}
