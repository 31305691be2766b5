package com.quariria.key.components.dependence.ble.gatt.task;

import android.os.Handler;

import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;

/**
 * A GATT connect under way for one device. cancel() stops it: a connect not started yet is
 * dropped, one started is released.
 */
public class BleGattTask {
    private final BleConnection connection;
    private final Handler handler;
    private final Runnable start;
    private final Runnable release;
    private boolean cancelled;

    public BleGattTask(BleConnection connection, Handler handler, Runnable start, Runnable release) {
        this.connection = connection;
        this.handler = handler;
        this.start = start;
        this.release = release;
    }

    public BleConnection getConnection() {
        return connection;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(start);
        release.run();
    }
}
