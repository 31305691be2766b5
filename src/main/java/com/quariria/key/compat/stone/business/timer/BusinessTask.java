/*
 * Describes one timer for BusinessTimerManager. Its int id doubles as the Handler message what,
 * and it also holds a delay in milliseconds and a callback to run on expiry. The setters return
 * this so calls can be chained.
 */
package com.quariria.key.compat.stone.business.timer;

public final class BusinessTask {

    private int what;
    private TimeoutCallback callback;
    /**
     * Stays 0 unless withDefaultTimeout sets 30000, so a task scheduled without it is posted with
     * no delay.
     */
    private long timeoutMillis;

    public final int getWhat() {
        return what;
    }

    public final BusinessTask setWhat(int what) {
        this.what = what;
        return this;
    }

    public final long getTimeoutMillis() {
        return timeoutMillis;
    }

    public final BusinessTask withDefaultTimeout() {
        this.timeoutMillis = 30000L;
        return this;
    }

    public final TimeoutCallback getCallback() {
        return callback;
    }

    public final BusinessTask setCallback(TimeoutCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface TimeoutCallback {
        void run();
    }
}
