/*
 * Process-wide singleton holding the current CryptoEngine, always a TaSessionAdapter: the
 * constructor builds one, getEngine rebuilds it if the field is null, and resetEngine swaps in a
 * new one.
 */
package com.quariria.key.crypto;

import com.quariria.key.ta.adapter.TaSessionAdapter;

public class CryptoProvider {

    private static volatile CryptoProvider instance;

    public static CryptoProvider getInstance() {
        if (instance == null) {
            synchronized (CryptoProvider.class) {
                if (instance == null) {
                    instance = new CryptoProvider();
                }
            }
        }
        return instance;
    }

    private CryptoEngine engine;

    public final CryptoEngine getEngine() {
        if (engine == null) {
            engine = new TaSessionAdapter();
        }
        return engine;
    }

    private CryptoProvider() {
        engine = new TaSessionAdapter();
    }

    /**
     * Later getEngine calls see the new engine; references callers already hold still point to the
     * old one.
     */
    public final void resetEngine() {
        engine = new TaSessionAdapter();
    }
}
