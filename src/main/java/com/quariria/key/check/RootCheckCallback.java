/*
 * Receives the detector's two values and stores whether they differ in the owning runnable's
 * shared result array. It then wakes the thread that RootCheckTask.checkRoot left waiting on the
 * task's lock.
 */
package com.quariria.key.check;

import com.guard.runtime.core.detect.EnvironmentDetector;
import com.quariria.key.components.implementation.log.LogUtils;

final class RootCheckCallback implements EnvironmentDetector.ResultCallback {
    private RootCheckRunnable owner;

    RootCheckCallback(RootCheckRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int okValue, int returnValue) {
        LogUtils.d("RootCheck", "okValue is " + okValue + ", returnValue is " + returnValue);
        // Equal values record false, meaning no root was found; any mismatch records true, which
        // RootCheckTask turns into a failed check.
        if (okValue == returnValue) {
            this.owner.result[0] = false;
        } else {
            this.owner.result[0] = true;
        }
        // Notifying under the same lock that checkRoot waits on releases that background thread,
        // which otherwise stays blocked in wait().
        synchronized (this.owner.task.lock) {
            this.owner.task.lock.notifyAll();
        }
    }
}
