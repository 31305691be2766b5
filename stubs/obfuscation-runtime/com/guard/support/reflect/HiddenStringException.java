// Stand-in for the string-obfuscation runtime that the key SDK's hidden strings call
// (written from this project's callers). It decodes nothing: loadClass refuses, so a job that
// needs a hidden string stops there with a HiddenStringException.
package com.guard.support.reflect;

/** Thrown where the code asks the (absent) runtime to decode a hidden string. */
public class HiddenStringException extends RuntimeException {
    public HiddenStringException() {
        super("hidden string: the obfuscation runtime is not present");
    }
}
