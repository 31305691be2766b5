package com.renletro.bytes;

import java.nio.charset.Charset;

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

    public static Charset defaultCharset() {
        return Charset.forName("GBK");
    }
}
