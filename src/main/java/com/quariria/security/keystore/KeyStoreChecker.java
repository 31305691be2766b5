package com.quariria.security.keystore;

/**
 * containsAliasQuietly returns false instead of throwing when the keystore fails.
 */
public interface KeyStoreChecker {
    boolean containsAliasQuietly(final String alias);

    void logException(final Exception e, final boolean flag);
}
