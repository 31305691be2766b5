/*
 * A KeyStoreHelper that holds its own second weak reference to the same KeyStore, beside the
 * inherited one.
 */
package com.quariria.security.keystore;

import java.lang.ref.WeakReference;
import java.security.KeyStore;

public final class KeyStoreRefHolder extends KeyStoreHelper {

    private WeakReference<KeyStore> keyStoreRef2;

    public KeyStoreRefHolder(KeyStore keyStore) {
        super(keyStore);
        keyStoreRef2 = new WeakReference<>(keyStore);
    }
}
