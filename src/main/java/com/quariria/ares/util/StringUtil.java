/*
 * Small string helpers: random lowercase alphanumeric strings, blank checks, dotted version
 * comparison and a test for URLs that do not start with "http".
 */
package com.quariria.ares.util;

import android.text.TextUtils;

import java.util.Random;

public class StringUtil {
    /**
     * 随机字符串生成
     *
     * @param len 长度
     * @return 由小写字母和数字组成的随机字符串
     */
    public static String randomString(int len) {
        String ab = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            // nextInt(36) covers exactly the indices of the 26 letters and 10 digits. A zero or
            // negative len returns "".
            int number = random.nextInt(36);
            sb.append(ab.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 字符串判空
     *
     * @param str 字符串
     * @return 为null或仅含空白时返回true
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() <= 0;
    }


    /**
     * 判断版本大小 target > origin
     *
     * @param target 目标版本
     * @param origin 原版本
     * @return 是否target>origin
     */
    public static boolean isVersionGreater(String target, String origin) {

        if (TextUtils.isEmpty(target) || TextUtils.isEmpty(origin))
            return false;

        // Splits on literal dots. A string of only dots, such as ".", yields no parts, so len is
        // below 1 and the method returns false.
        String[] newArray = target.split("[.]");
        String[] darray = origin.split("[.]");

        int len1 = newArray.length;
        int len2 = darray.length;

        int len = Math.min(len1, len2);
        if (len < 1) {
            return false;
        }

        // When all shared parts are equal, as with "1.2.3" against "1.2", the longer version wins
        // and the result is true; equal strings give false.
        boolean result = false;
        boolean difference = false;

        // Compares numerically part by part, so "1.10" beats "1.9". Empty parts count as 0, and a
        // non-numeric part makes Integer.parseInt throw NumberFormatException.
        for (int i = 0; i < len; i++) {
            String versionPart1 = newArray[i];
            String versionPart2 = darray[i];
            if (TextUtils.isEmpty(versionPart1)) {
                versionPart1 = "0";
            }

            if (TextUtils.isEmpty(versionPart2)) {
                versionPart2 = "0";
            }

            int v1 = Integer.parseInt(versionPart1);
            int v2 = Integer.parseInt(versionPart2);
            if (v1 != v2) {
                result = v1 > v2;
                difference = true;
                break;
            }
        }

        // 两者一样时,需要判断长度
        if (!difference) {
            //版本号一样，长的版本号大
            result = len1 > len2;
        }

        return result;
    }

    public static boolean isNonHttpUrl(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        // Any "http" prefix passes, including "https". A null or empty url returns false.
        return !url.startsWith("http");
    }

}
