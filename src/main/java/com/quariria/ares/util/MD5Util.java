/*
 * Hashes a string with MD5 and returns 32 uppercase hex characters.
 */
package com.quariria.ares.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5工具类
 *
 */
public class MD5Util {
    /**
     * 计算MD5
     *
     * @param string 输入字符串
     * @return 大写十六进制MD5，输入为空时返回空串
     */
    public static String md5(String string) {
        // Null or empty input, or an unavailable MD5 algorithm, yields the empty string instead of
        // a hash.
        if (string == null || string.isEmpty()) {
            return "";
        }
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (digest != null) {
            // getBytes encodes with the platform default charset.
            digest.update(string.getBytes());
            byte[] hash = digest.digest();
            StringBuilder hex = new StringBuilder();
            for (byte aHash : hash) {
                // Pads byte values 0 to 15 with a leading zero so every byte takes two characters;
                // 0x0A becomes "0A" after uppercasing.
                if ((aHash & 0xFF) <= 15) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(aHash & 0xFF));
            }
            return hex.toString().toUpperCase();
        }
        return "";
    }
}
