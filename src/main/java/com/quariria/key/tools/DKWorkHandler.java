/*
 * Runs posted Runnables in order on a single background thread, created and started once through
 * the holder. Runnables posted before its looper is ready are cached. They are handed to the
 * handler once onLooperPrepared runs on the new thread.
 */
package com.quariria.key.tools;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * @description 创建一个工作线程
 */
public class DKWorkHandler extends HandlerThread {


    private volatile Handler workHandler;
    private Queue<Runnable> cacheQueue = new ArrayDeque<>();

    private DKWorkHandler(String name) {
        super(name);
        start();
    }

    public static DKWorkHandler getInstance() {
        return Holder.holder;
    }

    static class Holder {

        private static DKWorkHandler holder = new DKWorkHandler("dk_work_thread");

        private Holder() {}
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        // post takes the same lock, so a runnable cannot be added to the queue after it has been
        // drained.
        synchronized (cacheQueue) {
            workHandler = new Handler(getLooper());
            while (!cacheQueue.isEmpty()) {
                workHandler.post(cacheQueue.poll());
            }
        }
    }

    public void post(Runnable runnable) {
        synchronized (cacheQueue) {
            if (workHandler != null) {
                workHandler.post(runnable);
            } else {
                cacheQueue.add(runnable);
            }
        }
    }

    /**
     * Nothing is cached here: while workHandler is still null, the runnable is not scheduled.
     */
    public void postDelayed(Runnable runnable, long delay) {
        if (workHandler != null) {
            workHandler.postDelayed(runnable, delay);
        }

    }

    public void release() {
        if (workHandler != null) {
            if (workHandler.getLooper() != null) {
                // Quits the looper, then also removes any messages still pending on the handler.
                workHandler.getLooper().quit();
            }
            workHandler.removeCallbacksAndMessages(null);
        }
    }

}
