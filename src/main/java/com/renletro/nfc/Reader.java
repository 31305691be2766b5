package com.renletro.nfc;

/**
 * The reader SDK's key for the auth server's messages. The vendor's key isn't part of this
 * program: it is all zeros, so the auth server can't read the requests (and refuses them).
 */
public class Reader {
    public byte[] getAuthServerKey() {
        return new byte[16];
    }
}
