package com.renletro.bytes;

import android.util.Base64;

/** Bytes as text for the auth server's requests: Base64, one line. */
public final class BytesCodec {
    private BytesCodec() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
