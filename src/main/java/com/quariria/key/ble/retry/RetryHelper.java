/*
 * Base class for retries posted to the main handler. A subclass supplies attempt and maxRetries,
 * and calls callRetry after each failure. callRetry clears any pending retry, increments the
 * shared counter and posts retryTask only while the counter stays within maxRetries. cancelRetry
 * and release both remove the pending task and zero the counter, and differ only in their log
 * text.
 */
package com.quariria.key.ble.retry;

import android.os.Handler;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.MainHandler;

import java.util.Observable;

/**
 * 重试类
 */

public abstract class RetryHelper extends Observable {
    /**
     * Shared by callRetry, cancelRetry and release; only cancelRetry and release set it back to 0.
     */
    private int retryCount = 0;

    /**
     * A single Runnable instance, so removeCallbacks can find and drop it.
     */
    private Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            attempt();
        }
    };

    public RetryHelper() {

    }

    protected abstract int maxRetries();

    public abstract void attempt();

    /**
     * 取消
     */
    public final void cancelRetry() {
        // Errors are logged and not rethrown, and the counter is still reset afterwards.
        try {
            Handler mainHandler = MainHandler.getInstance();
            if (mainHandler != null) {
                mainHandler.removeCallbacks(retryTask);
            } else {
                throw new QuaririaException("MainHandler is null !!!");
            }
        } catch (Exception e) {
            LogUtils.e("AsyncRetryHelper", "init Error " + e.getMessage());
        }
        retryCount = 0;
    }

    /**
     * 释放 完全停止
     */
    public final void release() {
        try {
            Handler mainHandler = MainHandler.getInstance();
            if (mainHandler != null) {
                mainHandler.removeCallbacks(retryTask);
            } else {
                throw new QuaririaException("MainHandler is null !!!");
            }
        } catch (Exception e) {
            LogUtils.e("AsyncRetryHelper", "release Error " + e.getMessage());
        }
        retryCount = 0;
    }


    public final boolean callRetry(long delay) {
        try {
            Handler mainHandler = MainHandler.getInstance();
            if (mainHandler != null) {
                // Removing the pending task first means at most one retry is queued at a time.
                mainHandler.removeCallbacks(retryTask);
            } else {
                throw new QuaririaException("MainHandler is null !!!");
            }
        } catch (Exception e) {
            LogUtils.e("AsyncRetryHelper", "callRetry Error " + e.getMessage());
            // Without a handler it returns false before counting, so the caller treats this as the
            // final failure.
            return false;
        }
        retryCount++;
        // With maxRetries 2, the third call makes the count 3 and returns false without posting.
        if (retryCount > maxRetries()) {
            return false;
        }

        // A negative delay is clamped to 0, which posts the retry for immediate execution.
        if (delay < 0) {
            delay = 0;
        }
        // postDelayed returns false when the main looper is exiting, and that value is passed on
        // as the result.
        return MainHandler.getInstance().postDelayed(retryTask, delay);
    }


}
