/*
 * A KeyStoreHelper that keeps an extra weak reference to the KeyStore alongside the one it
 * inherits.
 */
package com.quariria.security.keystore;

import java.lang.ref.WeakReference;
import java.security.KeyStore;

public final class KeyStoreRefWrapper extends KeyStoreHelper {

    private WeakReference<KeyStore> keyStoreRef3;

    public KeyStoreRefWrapper(KeyStore keyStore) {
        super(keyStore);
        keyStoreRef3 = new WeakReference<>(keyStore);
    }
}
