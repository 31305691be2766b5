/*
 * Sends a heartbeat through KeepAliveNotifier on a background Timer, once right away and then
 * every 15 seconds, until stop is called.
 */
package com.quariria.key.alive;

import android.content.Context;

import com.quariria.key.business.KeepAliveNotifier;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public final class KeepAliveTimer {

    private WeakReference<Context> contextRef;

    private Timer timer;

    private TimerTask task;


    /**
     * 启动
     */
    public final void start(Context context) {
        // The weak reference lets the Context be collected, after which each heartbeat passes
        // null.
        contextRef = new WeakReference<>(context);

        // Cancelling first means a repeated start never leaves an earlier timer running.
        stop();
        task = new TimerTask() {
            @Override
            public void run() {
                KeepAliveNotifier.sendHeartbeat(contextRef.get());
            }

        };
        timer = new Timer();
        // Period is 10 000 + 5 000 = 15 000 ms, fixed-delay.
        timer.schedule(task, 0, 10 * 1000 + 5000);

    }

    /**
     * 停止
     */
    public final void stop() {
        if (timer != null) {
            timer.cancel();
        }
        if (task != null) {
            task.cancel();
        }
        task = null;
        timer = null;
    }
}
