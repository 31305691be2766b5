package com.landicorp.android.eptapi.utils;

/** Argument checks of the SDK's calls: a failed one throws IllegalArgumentException. */
public final class Precondition {
    private Precondition() {
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotEmpty(String s) {
        checkArgument(s != null && !s.isEmpty());
    }
}
