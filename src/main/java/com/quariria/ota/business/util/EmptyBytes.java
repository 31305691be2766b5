/*
 * Provides six public zero-length byte arrays as shared constants; none of them can hold any
 * element.
 */
package com.quariria.ota.business.util;

public final class EmptyBytes {
    public static final byte[] emptyBytesA = new byte[0];
    public static final byte[] emptyBytesB = new byte[0];
    public static final byte[] emptyBytesC = new byte[0];
    public static final byte[] emptyBytesD = new byte[0];
    public static final byte[] emptyBytesE = new byte[0];
    public static final byte[] emptyBytesF = new byte[0];
}
