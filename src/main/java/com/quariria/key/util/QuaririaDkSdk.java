/*
 * Holds the application Context for SDK code, captured when the system creates this
 * ContentProvider at app start, before Application.onCreate runs. onCreate stores the context and
 * notifies a thread waiting on mutex. getSdkContext lets background threads wait up to two seconds
 * for that, while main-thread callers get whatever is stored. The data methods return 0 or null,
 * so the provider serves no content.
 */
package com.quariria.key.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

/**
 * <h1>QuaririaDkSdk!</h1>
 * <p>
 * 在启动时保存应用 Context 的 ContentProvider
 */

public class QuaririaDkSdk extends ContentProvider {
    /**
     * volatile so a context written on the main thread is visible to background threads that wait
     * for it.
     */
    private static volatile Context instance;
    public static final Object mutex;

    public static Context getSdkContext() {
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            makeSureContextCreated();
        }
        return instance;
    }

    public static void setContext(final Context context) {
        instance = context;
    }

    private static void makeSureContextCreated() {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            throw new RuntimeException("can not call this method on the main thread");
        }
        awaitContext:
        {
            if (instance != null) {
                break awaitContext;
            }
            synchronized (com.quariria.key.util.QuaririaDkSdk.mutex) {
                try {
                    // Bounded wait of 2000 ms that ends on notify or timeout; instance may still
                    // be null afterwards, and an interrupt is printed and ignored.
                    QuaririaDkSdk.mutex.wait(2000L);
                }
                catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public int delete(final Uri uri, final String s, final String[] array) {
        return 0;
    }

    @Override
    public String getType(final Uri uri) {
        return null;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues contentValues) {
        return null;
    }

    @Override
    public boolean onCreate() {
        setContext(getContext());
        synchronized (QuaririaDkSdk.mutex) {
            // notify wakes only one waiting thread; any others resume when their 2000 ms timeout
            // runs out.
            mutex.notify();
        }
        onSdkStartUp();
        return true;
    }

    /**
     * Empty hook for subclasses, called after the context is stored and a waiter is notified.
     */
    protected void onSdkStartUp() {
    }

    @Override
    public Cursor query(final Uri uri, final String[] array, final String s, final String[] array2, final String s2) {
        return null;
    }

    @Override
    public int update(final Uri uri, final ContentValues contentValues, final String s, final String[] array) {
        return 0;
    }

    static {
        mutex = new Object();
    }
}
