// Stand-in for the POS terminal SDK (com.pos.sdk), written from the callers in sunrise.jiebaopos.
package com.pos.sdk.utils;

/** Bytes that a call fills in. */
public class PosByteArray {
    public byte[] buffer;
}
