/*
 * Holds one QuaririaSecureKeyListener in a single shared instance, set and read through plain
 * accessors without synchronization.
 */
package com.quariria.key.business;

import com.quariria.key.listener.QuaririaSecureKeyListener;

public final class SecureKeyListenerHolder {

    private static SecureKeyListenerHolder instance = new SecureKeyListenerHolder();

    protected SecureKeyListenerHolder() {
    }

    public static SecureKeyListenerHolder getInstance() {
        return instance;
    }

    /**
     * Null until setListener is called; each later call replaces the previous listener.
     */
    private QuaririaSecureKeyListener listener;

    public QuaririaSecureKeyListener getListener() {
        return listener;
    }

    public void setListener(
            QuaririaSecureKeyListener listener) {
        this.listener = listener;
    }

}
