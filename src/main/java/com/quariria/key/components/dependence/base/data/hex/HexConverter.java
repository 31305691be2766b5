package com.quariria.key.components.dependence.base.data.hex;

import com.quariria.key.tools.ByteTools;

/**
 * Hex text and byte conversions of the OTA packets.
 */
public class HexConverter {

    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    public static byte[] hexToBytes(String hex) {
        return ByteTools.hexStringToBytes(hex);
    }

    /** The low eight bits of the value. */
    public static byte intToByte(int value) {
        return (byte) value;
    }
}
