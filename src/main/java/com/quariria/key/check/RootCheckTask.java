/*
 * Runs the root check on an AsyncTask and, when it passes, chains into
 * VirtualEnvironmentCheckTask. doInBackground picks a context and runs the root check only when
 * the config does not allow root. It publishes a pair whose second value is the result code.
 * onProgressUpdate, on the UI thread, then either starts the next check or reports the code to the
 * listener, throwing instead when there is no listener.
 */
package com.quariria.key.check;

import android.content.Context;
import android.os.AsyncTask;

import com.quariria.key.cache.AppCache;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.helper.security.SecurityCheckCallbacks;
import com.quariria.key.helper.security.SecurityErrors;

import java.lang.ref.WeakReference;

final class RootCheckTask extends AsyncTask<Void, Integer, Boolean> {
    /**
     * Monitor shared with RootCheckCallback: checkRoot waits on it and the callback notifies it.
     */
    final Object lock = new Object();
    private final WeakReference<Context> contextRef;
    private final SecurityCheckCallbacks.ResultListener listener;

    RootCheckTask(Context context, SecurityCheckCallbacks.ResultListener listener) {
        this.listener = listener;
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final Boolean doInBackground(Void... params) {
        Context context;
        // The context is held weakly; once it has been collected, AppCache's context is used
        // instead.
        if (contextRef.get() == null) {
            context = AppCache.getInstance().getContext();
            if (context == null) {
                context = AppCache.getInstance().getContext();
            }
        } else {
            context = contextRef.get();
        }
        // Code 5 is published only when root is disallowed and detected; otherwise 0 lets the
        // chain continue.
        if (!QuaririaSdkConfig.getInstance().isSupportRoot() && checkRoot(context)) {
            this.publishProgress(6, 5);
        } else {
            this.publishProgress(0, 0);
        }
        return true;
    }

    /**
     * Runs the root check on another thread and blocks until its callback has stored the result.
     */
    private boolean checkRoot(Context context) {
        final boolean[] result = new boolean[1];
        // The runnable is submitted while this thread holds the lock. The callback therefore
        // cannot enter its synchronized block to notify until wait() has released the lock, so a
        // fast result is not missed.
        synchronized (lock) {
            TaskExecutor.getInstance().execute(new RootCheckRunnable(this, context, result));
            try {
                lock.wait();
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and result[0] is read as it stands, still
                // false unless the callback already set it.
                e.printStackTrace();
            }
        }
        return result[0];
    }

    @Override
    protected final void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // values[1] is the result code, 0 means the check passed
        int result = values[1];
        LogUtils.d("RootCheck", "root check , result = " + result);
        if (result == 0) {
            new VirtualEnvironmentCheckTask(contextRef.get(), listener).execute();
            return;
        }
        if (listener == null) {
            throw new RuntimeException(SecurityErrors.getSecurityMessage(result));
        } else {
            listener.onCheckFailed(result, SecurityErrors.getSecurityMessage(result));
        }
    }
}
