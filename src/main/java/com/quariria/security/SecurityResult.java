/*
 * Pairs a result code, -1 until set, with a byte payload returned by SecurityEngine operations.
 */
package com.quariria.security;

public class SecurityResult {

    public int resultCode = -1;

    public byte[] data;
}
