/*
 * Provides one lazily created background looper thread that runs posted tasks in order. Tasks
 * posted before the looper exists wait in a queue, which onLooperPrepared drains into the new
 * Handler.
 */
package com.quariria.key.ble.task;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.Queue;

public final class VehicleInfoThread extends HandlerThread {

    private Handler handler;

    // Looper就绪前提交的任务
    private Queue<Runnable> pendingTasks = new ArrayDeque<>();

    private VehicleInfoThread(String name) {
        super(name);
        //开启线程
        start();
    }

    private static final class InstanceHolder {
        private static VehicleInfoThread INSTANCE = new VehicleInfoThread("vehicle_info_thread");
    }

    public static VehicleInfoThread getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    protected final void onLooperPrepared() {
        super.onLooperPrepared();
        // Creating the handler and draining the queue under the same lock as post means a task is
        // either queued before the drain or posted after it, so none is lost or reordered.
        synchronized (pendingTasks) {
        handler = new Handler(getLooper());
        while (!pendingTasks.isEmpty()) {
            handler.post(pendingTasks.poll());
        }
        }
    }

    public final void post(Runnable runnable) {
        synchronized (pendingTasks) {
        if (handler != null) {
            handler.post(runnable);
        } else {
            pendingTasks.add(runnable);
        }
        }
    }
}
