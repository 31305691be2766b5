package com.renletro.reader;

/**
 * String tests used by the readers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
