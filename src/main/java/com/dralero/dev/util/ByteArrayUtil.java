package com.dralero.dev.util;

import java.util.Arrays;

/** Byte array helpers of the device managers. */
public final class ByteArrayUtil {
    private ByteArrayUtil() {
    }

    /** length bytes of data from start. */
    public static byte[] subArray(byte[] data, int start, int length) {
        return Arrays.copyOfRange(data, start, start + length);
    }
}
