/*
 * Delegates wholly to ByteTools.hexStringToBytes, so that method alone decides how malformed input
 * is handled.
 */
package com.quariria.key.util.encoders;

import com.quariria.key.tools.ByteTools;

/**
 * Hex text to bytes.
 */
public class Hex {

    public static byte[] decode(String hex) {
        return ByteTools.hexStringToBytes(hex);
    }
}
