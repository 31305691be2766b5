package com.quariria.key.helper.security;

/**
 * Callbacks of the environment checks run before the SDK starts.
 */
public interface SecurityCheckCallbacks {

    /**
     * Result of the chain of checks: passed, or the first check that failed with its code and
     * message (see SecurityErrors).
     */
    interface ResultListener {
        void onCheckPassed();

        void onCheckFailed(int code, String errorMsg);
    }
}
