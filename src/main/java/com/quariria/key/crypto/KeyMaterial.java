/*
 * Mutable bundle of three byte arrays passed to CryptoEngine.processRequestWithKeys; getters
 * return the stored arrays themselves, so changing one changes what the holder sees.
 */
package com.quariria.key.crypto;

public final class KeyMaterial {
    private byte[] first;
    private byte[] second;
    private byte[] third;

    public final byte[] getFirst() {
        return first;
    }

    public final void setFirst(byte[] first) {
        this.first = first;
    }

    public final byte[] getSecond() {
        return second;
    }

    public final void setSecond(byte[] second) {
        this.second = second;
    }

    public final byte[] getThird() {
        return third;
    }

    public final void setThird(byte[] third) {
        this.third = third;
    }
}
