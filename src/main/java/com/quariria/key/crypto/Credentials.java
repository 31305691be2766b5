/*
 * Mutable pair of strings, first and second, returned by CryptoEngine.getCredentials; each setter
 * stores the given value unchanged.
 */
package com.quariria.key.crypto;

public final class Credentials {
    private String first;
    private String second;

    public final String getSecond() {
        return second;
    }

    public final void setSecond(String second) {
        this.second = second;
    }

    public final String getFirst() {
        return first;
    }

    public final void setFirst(String first) {
        this.first = first;
    }
}
