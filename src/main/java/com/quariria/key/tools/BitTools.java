/*
 * Treats a string of '0'/'1' characters as a bit array indexed from position 0, and converts it to
 * and from a per-index Boolean map and a packed byte array. Reads and single-position edits go
 * through isTrue and the replace methods. Packing goes through bitStringToBytes, which slices the
 * string into 8-character groups and hands each group to bitStringToByte.
 */
package com.quariria.key.tools;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BitTools {

    /**
     * Out-of-range positions, including negative ones, count as false rather than throwing.
     */
    public static boolean isTrue(String bitStr, int bit) {
        return bit >= 0 && bit < bitStr.length() && bitStr.charAt(bit) == '1';
    }

    /**
     * 如果传进来的位不合法，将直接返回正常的bitStr
     *
     * @param bitStr     原始字符串
     * @param bit        替换其中的哪一位，不合法则直接返回原字符串
     * @param bitReplace 替换成的
     */
    public static String replaceAt(String bitStr, int bit, String bitReplace) {
        return bit >= 0 &&
                bit < bitStr.length() ?
                bitStr.substring(0, bit) +
                        bitReplace +
                        bitStr.substring(bit + 1) : bitStr;
    }

    /**
     * Unlike replaceAt, a position past the end first pads with '0' up to length bit + 1. For
     * example, "10" with bit 4 becomes "10000", then index 4 is replaced, giving "1000" +
     * bitReplace.
     */
    public static String replaceAtAndFill(String bitStr, int bit, String bitReplace) {
        if (bit < 0) {
            return bitStr;
        }
        if (bit >= bitStr.length()) {
            //执行填充
            StringBuilder fillBuilder = new StringBuilder(bitStr);
            for (int i = 0; i < bit - bitStr.length() + 1; i++) {
                fillBuilder.append("0");
            }
            bitStr = fillBuilder.toString();
        }
        return bitStr.substring(0, bit) +
                bitReplace +
                bitStr.substring(bit + 1);

    }

    /**
     * Null or empty input gives an empty map. Otherwise key i maps to whether character i is '1',
     * so any other character reads as false.
     */
    public static Map<Integer, Boolean> bitStringToMap(String bitStr) {
        Map<Integer, Boolean> map = new HashMap<>();
        if (bitStr == null || bitStr.length() == 0) {
            return map;
        }
        for (int i = 0; i < bitStr.length(); i++) {
            map.put(i, bitStr.charAt(i) == '1');
        }
        return map;
    }

    /**
     * map => bit string
     *
     * @param bitMap map
     */
    public static String mapToBitStr(Map<Integer, Boolean> bitMap) {
        StringBuffer result = new StringBuffer();

        Set<Map.Entry<Integer, Boolean>> entries = bitMap.entrySet();
        // Characters come out in the map's own iteration order, which is not necessarily sorted by
        // key.
        for (Map.Entry<Integer, Boolean> entry : entries) {
            if (entry.getValue()) {
                result.append("1");
            } else {
                result.append("0");
            }
        }

        return result.toString();
    }


    /**
     * string 转 byte
     *
     * @param bitString bit string
     */
    public static byte[] bitStringToBytes(String bitString) {
        byte[] bytes = new byte[0];
        if (bitString == null || bitString.length() == 0) {
            return bytes;
        }
        // Rounds up to whole bytes: 10 characters give 10/8 + 1 = 2 bytes.
        int byteSize = bitString.length() / 8 + (bitString.length() % 8 == 0 ? 0 : 1);
        bytes = new byte[byteSize];
        for (int i = 0; i < bytes.length; i++) {
            // The last slice is cut at the string end, so it may be shorter than 8 characters.
            String subString = bitString.substring(i << 3, (i + 1) << 3 >= bitString.length() ? bitString.length() : (i + 1) << 3);
            bytes[i] = bitStringToByte(subString);
        }
        return bytes;
    }

    /**
     * Character i sets bit value 2^i, so the first character is the least significant bit. "1"
     * gives 1, and "00000001" gives 2^7 = 128, stored as -128. Positions past the end of a short
     * string stay 0.
     */
    public static byte bitStringToByte(String bitString) {
        byte bt = (byte) 0x0;
        for (int i = 0; i < 8; i++) {
            if (i < bitString.length() && bitString.charAt(i) == '1') {
                bt |= (byte) (Math.pow(2, i));
            }
        }
        return bt;
    }
}
