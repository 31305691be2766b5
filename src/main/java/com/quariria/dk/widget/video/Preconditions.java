/*
 * Static argument guards that throw instead of returning a status. The checkNotNull overloads
 * throw NullPointerException and return the reference, so a check can wrap an assignment. The
 * package-private checkArgument overloads throw IllegalArgumentException when the condition is
 * false.
 */
package com.quariria.dk.widget.video;

/**
 * Simple preconditions object
 */
public final class Preconditions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
    public static void checkAllNotNull(Object... references) {
        // The array itself is checked first, so a null varargs array throws before the loop; an
        // empty array passes.
        checkNotNull(references);
        for (Object reference : references) {
            checkNotNull(reference);
        }
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }
}
