package com.quariria.key.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of the key SDK and the GR client: encode gives one line without breaks; decode takes
 * either alphabet (standard or URL-safe, as in token parts) with or without padding.
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data.replace('-', '+').replace('_', '/'), Base64.DEFAULT);
    }

    public static String decodeToStr(String data) {
        return new String(decode(data), StandardCharsets.UTF_8);
    }
}
