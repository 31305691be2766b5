/*
 * Null-tolerant string helpers: emptiness checks, trimming, an eleven-digit number check,
 * list-to-array conversion, and masking of all but the first three and last four characters.
 */
package com.quariria.dk.util;

import java.util.List;

/**
 * 文本工具类
 */
public class QuaririaPluginTextUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static String trim(String str) {
        // Null becomes an empty string, so this never returns null.
        return str == null ? "" : str.trim();
    }

    /**
     * 是否为11位手机号（1开头）
     */
    public static boolean isPhone(String str) {
        // matches must cover the whole string: a 1 followed by exactly ten digits.
        return str != null && str.matches("1\\d{10}");
    }

    /**
     * 列表转数组
     */
    public static String[] listToArray(List<String> list) {
        if (list == null) {
            return new String[0];
        }
        return list.toArray(new String[0]);
    }

    /**
     * 隐藏中间部分，只显示前3位与后4位
     */
    public static String encrypt(String str) {
        // Strings of seven characters or fewer, and null, come back unchanged because nothing
        // would be left to mask.
        if (str == null || str.length() <= 7) {
            return str;
        }
        StringBuilder builder = new StringBuilder(str.substring(0, 3));
        // Example: "12345678901" has length 11; it keeps "123", writes stars for indexes 3 to 6,
        // then appends "8901", giving "123****8901".
        for (int i = 3; i < str.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(str.substring(str.length() - 4)).toString();
    }
}
