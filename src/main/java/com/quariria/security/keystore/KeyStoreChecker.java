package com.quariria.security.keystore;

/**
 * containsAlias2 returns false instead of throwing when the keystore fails.
 */
public interface KeyStoreChecker {
    boolean containsAlias2(final String alias);

    void logException(final Exception e, final boolean flag);
}
