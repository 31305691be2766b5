package com.quariria.key.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Byte conversions used by the BLE and OTA code.
 */
public class ByteToolsTest {

    @Test
    public void shortInputIsReadAsABigEndianNumber() {
        assertEquals(0x0102030405L, ByteTools.bytesToLong(new byte[]{1, 2, 3, 4, 5}));
        assertEquals(0x0102030405060708L, ByteTools.bytesToLong(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}));
    }
}
