/*
 * Wraps a KeyStore in a weak reference and answers alias lookups without throwing. If the store
 * has been garbage-collected the answer is false, and if a KeyStoreException occurs it is sent to
 * the debug log and the answer is also false.
 */
package com.quariria.security.keystore;

import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.security.KeyStore;
import java.security.KeyStoreException;

public class KeyStoreHelper implements KeyStoreChecker {

    private static final String TAG = "O00000o0";
    private WeakReference<KeyStore> keyStoreRef;

    public KeyStoreHelper(KeyStore keyStore) {
        keyStoreRef = new WeakReference<>(keyStore);
    }

    @Override
    public final boolean containsAliasQuietly(String alias) {
        try {
            KeyStore keyStore = keyStoreRef.get();
            // Once the store has been collected, every later lookup reports the alias as absent.
            if (keyStore == null) {
                return false;
            }
            return keyStore.containsAlias(alias);
        } catch (KeyStoreException e) {
            logException(e, false);
        }
        return false;
    }

    @Override
    public final void logException(Exception e, boolean cause) {
        if (e == null) {
            return;
        }
        String msg = e.getMessage();
        // A null or empty message falls back to toString, so the log line still names the
        // exception.
        if (TextUtils.isEmpty(msg)) {
            msg = e.toString();
        }
        Log.d(TAG, "catch an exception " + msg);
    }
}
