/*
 * Converts between hex text and byte arrays. Parsing accepts either letter case and formatting
 * writes lowercase, and both directions return null for null or empty input.
 */
package com.quariria.key.components.dependence.ble.util;

public final class HexUtils {

    private static final char[] HEX_CHARS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static byte[] hexToBytes(String hexString) {
        // The emptiness check runs before trim, so input of only spaces passes it and yields an
        // empty array instead of null.
        if (hexString != null && !hexString.equals("")) {
            hexString = hexString.trim().toUpperCase();
            int len = hexString.length();
            // An odd length drops the last digit; e.g. "0a1F" becomes "0A1F" and gives {0x0A,
            // 0x1F}, while "abc" gives {0xAB}.
            int bytesLen = len / 2;
            char[] hex = hexString.toCharArray();
            byte[] hexBytes = new byte[bytesLen];

            for (int i = 0; i < bytesLen; ++i) {
                int pos = i * 2;
                // Characters are not checked: indexOf returns -1 for a non-hex digit, so "G1"
                // gives 0xF1 and "1G" gives 0xFF.
                hexBytes[i] = (byte) ("0123456789ABCDEF".indexOf(hex[pos]) << 4 |
                        "0123456789ABCDEF".indexOf(hex[pos + 1]));
            }

            return hexBytes;
        } else {
            return null;
        }
    }

    public static byte intToByte(int num) {
        // Keeps the low 8 bits, so 300 becomes 44 and 255 becomes -1.
        return (byte) num;
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes != null && bytes.length != 0) {
            StringBuilder sb = new StringBuilder();
            byte[] source = bytes;
            int length = bytes.length;

            for (int i = 0; i < length; ++i) {
                byte aByte = source[i];
                // The & 15 removes sign extension: byte -1 shifted right is still -1, and masking
                // gives 15, so it prints "ff".
                sb.append(HEX_CHARS[(aByte >> 4) & 15]);
                sb.append(HEX_CHARS[aByte & 15]);
            }

            return sb.toString();
        } else {
            return null;
        }
    }
}
