package com.renletro.bytes;


/**
 * Defaults shared by the byte and connection helpers: the text charset (GBK, as the readers
 * send it) and the empty-string test.
 */
public final class Defaults {
    private Defaults() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static String defaultCharset() {
        return "GBK";
    }
}
