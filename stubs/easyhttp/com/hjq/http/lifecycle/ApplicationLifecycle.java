// Stand-in for EasyHttp (com.hjq.http), written from this project's callers in com.vellavio.grsdk.
package com.hjq.http.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/** A lifecycle owner that lives as long as the process: requests bound to it are dropped only by EasyHttp.cancel(). */
public final class ApplicationLifecycle extends Lifecycle implements LifecycleOwner {
    private static final ApplicationLifecycle INSTANCE = new ApplicationLifecycle();

    public static ApplicationLifecycle getInstance() { return INSTANCE; }

    @NonNull
    @Override
    public Lifecycle getLifecycle() { return this; }

    @Override
    public void addObserver(@NonNull LifecycleObserver observer) { }

    @Override
    public void removeObserver(@NonNull LifecycleObserver observer) { }

    @NonNull
    @Override
    public State getCurrentState() { return State.RESUMED; }
}
