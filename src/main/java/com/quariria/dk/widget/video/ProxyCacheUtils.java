/*
 * Makes a fixed-length lowercase hex key from a string by hashing its UTF-8 bytes with MD5.
 */
package com.quariria.dk.widget.video;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 视频缓存工具
 */
public class ProxyCacheUtils {

    /**
     * 字符串的 MD5，32位小写十六进制
     */
    public static String computeMD5(String string) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two hex digits, and a negative byte prints as its unsigned
                // value, for example -1 gives "ff".
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must offer MD5, so this only rethrows the checked exception as
            // an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
