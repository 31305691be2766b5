package com.quariria.key.tools;

/**
 * Packed BCD of version numbers.
 */
public class BcdTools {

    /**
     * Packs the decimal digits of the text (other characters are skipped) two to a byte, right
     * aligned in length bytes: "3.0.6" with length 2 gives the digits 0306, that is 0x03 0x06.
     */
    public static byte[] str2Bcd(String text, int length) {
        StringBuilder digits = new StringBuilder();
        if (text != null) {
            for (char c : text.toCharArray()) {
                if (c >= '0' && c <= '9') {
                    digits.append(c);
                }
            }
        }
        while (digits.length() < length * 2) {
            digits.insert(0, '0');
        }
        String d = digits.substring(digits.length() - length * 2);
        byte[] bcd = new byte[length];
        for (int i = 0; i < length; i++) {
            bcd[i] = (byte) (((d.charAt(2 * i) - '0') << 4) | (d.charAt(2 * i + 1) - '0'));
        }
        return bcd;
    }
}
