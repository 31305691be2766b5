package com.landicorp.android.eptapi.utils;

import java.nio.charset.Charset;

/** Text as the terminal's devices take it. */
public final class StringUtil {
    private StringUtil() {
    }

    public static byte[] getGBK(String text) {
        return text.getBytes(Charset.forName("GBK"));
    }
}
