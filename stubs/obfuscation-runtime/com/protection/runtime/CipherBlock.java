// Stand-in for the string-obfuscation runtime that the key SDK's hidden strings call
// (written from this project's callers). It decodes nothing: loadClass refuses, so a job that
// needs a hidden string stops there with a HiddenStringException.
package com.protection.runtime;

public final class CipherBlock {
    public int index;
    public int left;
    public int right;

    public static void prepareKeys(int[] schedule) {
        throw new com.protection.runtime.reflect.HiddenStringException();
    }

    public static int roundValue(int value) {
        throw new com.protection.runtime.reflect.HiddenStringException();
    }
}
