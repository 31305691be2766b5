/*
 * Runs on the given Looper. For messages whose what is 1, it asks TaInstaller.invoke for this
 * installer's callback and reports the installer's state to it: onSuccess when installed,
 * otherwise onError with a TaNotReadyException.
 */
package com.quariria.security.keystore;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quariria.security.ta.callback.TaCallback;
import com.quariria.security.ta.error.TaNotReadyException;

final class TaInstallResultHandler extends Handler {
    private TaInstaller installer;

    TaInstallResultHandler(TaInstaller installer, Looper looper) {
        super(looper);
        this.installer = installer;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages with any other code are ignored.
        if (msg.what == 1) {
            if (this.installer.isInstalled()) {
                TaCallback callback = (TaCallback) TaInstaller.invoke(new Object[]{this.installer}, 840269891, -840269891, (int) System.currentTimeMillis());
                callback.onSuccess();
                return;
            }
            TaCallback callback = (TaCallback) TaInstaller.invoke(new Object[]{this.installer}, 840269891, -840269891, (int) System.currentTimeMillis());
            // The byte constructor leaves the code that TaException sets, -1, rather than the
            // default 9800.
            callback.onError(new TaNotReadyException((byte) 0));
        }
    }
}
