/*
 * A thread that waits up to three seconds, or until notifyWait wakes it, and then posts the
 * callback's onWaitFinished to the main thread.
 */
package com.quariria.key.business;

import com.quariria.key.tools.MainHandler;

public final class InitWaitThread extends Thread {

    private WaitCallback callback;

    private final Object lock = new Object();

    public final void setCallback(WaitCallback callback) {
        this.callback = callback;
    }

    public final void notifyWait() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public final void run() {
        super.run();
        synchronized (lock) {
            try {
                // The timed wait ends early only on notifyWait, interruption or a spurious wakeup;
                // a notifyWait that comes before this wait begins is not seen, so the full 3000 ms
                // then pass.
                lock.wait(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The callback is read only after the wait, so setCallback must be called before the
            // wait ends or nothing is posted.
            if (callback != null) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onWaitFinished();
                    }
                });
            }
        }
    }

    public interface WaitCallback {

        void onWaitFinished();
    }
}
