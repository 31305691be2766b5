/*
 * Defines two cipher modes, Enc and Hmac, carrying integer codes 1 and 2.
 */
package com.quariria.security;

public final class CipherModes {
    public enum CipherMode {
        Enc(1),
        Hmac(2);

        private int value;

        private CipherMode(int value) {
            this.value = value;
        }
    }
}
