// Stand-in for the string-obfuscation runtime that the key SDK's hidden strings call
// (written from this project's callers). It decodes nothing: loadClass refuses, so a job that
// needs a hidden string stops there with a HiddenStringException.
package com.guard.runtime.core.detect;

public final class EnvironmentDetector {
    public interface ResultCallback {
        void onResult(int okValue, int returnValue);
    }
}
