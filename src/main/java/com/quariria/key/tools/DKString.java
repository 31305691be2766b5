/*
 * String helpers: lenient parsing to numbers that yields 0 instead of throwing, fixed-width hex
 * formatting, dotted version comparison, masking for logs, MAC address detection and locale-aware
 * formatting. isBigThan reuses toInt for each version part, so a non-numeric part counts as 0.
 */
package com.quariria.key.tools;

import android.text.TextUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DKString {

    /**
     * Null or empty gives 0, and unparsable text is printed and also gives 0, so the result cannot
     * tell a real zero from bad input.
     */
    public static int toInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long toLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0L;
        }
        try {
            return Long.valueOf(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same fallback to 0, but parses in the given radix; for example, ("ff", 16) gives 255.
     */
    public static long toLong(String value, int radix) {
        if (value == null || value.length() == 0) {
            return 0L;
        }
        try {
            return Long.parseLong(value, radix);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static double toDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static float toFloat(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Float.valueOf(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Left-pads the hex form with '0' to exactly len characters: (0xAB, 4) gives "00ab". Longer
     * hex keeps its leftmost len digits: (0x12345, 4) gives "1234". Negative values produce 16 hex
     * digits before trimming.
     */
    public static String longToHexString(long data, int len) {
        if (len <= 0) {
            return "";
        }
        StringBuilder prefix = new StringBuilder();
        for (int a = 0; a < len; a++) {
            prefix.append("0");
        }
        String tmp = Long.toHexString(data);
        if (tmp.length() > len) {
            return tmp.substring(0, len);
        }

        prefix.replace(len - tmp.length(), len, tmp);

        return prefix.toString();
    }

    public static boolean equal(String a, String b) {
        // An empty a is never equal, even to an empty b.
        if (TextUtils.isEmpty(a)) {return false;}
        return a.equals(b);
    }

    /**
     * Compares dotted versions part by part as integers, using at most the first three parts; for
     * example, "1.2.10" against "1.2.9" is true.
     */
    public static boolean isBigThan(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return false;
        }
        String[] arr1 = a.split("[.]");
        String[] arr2 = b.split("[.]");
        int arr1Length = arr1.length;
        int arr2Length = arr2.length;

        int minimum = Math.min(arr1Length, arr2Length);

        if (minimum <= 0) {
            return false;
        }

        if (minimum > 3) {
            minimum = 3;
        }

        boolean result = false;
        boolean flag = false;
        for (int i = 0; i < minimum; i++) {
            String s1 = arr1[i];
            String s2 = arr2[i];
            if (TextUtils.isEmpty(s1)) {
                s1 = "0";
            }
            if (TextUtils.isEmpty(s2)) {
                s2 = "0";
            }
            int i1 = toInt(s1);
            int i2 = toInt(s2);
            if (i1 != i2) {
                result = i1 > i2;
                flag = true;
                break;
            }
        }
        // When every compared part matches, the string with more parts wins: "1.2.3" against "1.2"
        // is true, while "1.2" against "1.2.0" is false.
        if (!flag) {
            result = arr1Length > arr2Length;
        }
        return result;
    }

    public static String captchaString(String data) {
        if (data == null) {
            return "null";
        }
        if (data.length() < 3) {
            return "***";
        }
        // Keeps a third of the length at each end: "abcdefgh" keeps 2 characters each side, giving
        // "ab***gh".
        int length = data.length() / 3;

        return data.substring(0, length) + "***" + data.substring(data.length() - length);
    }

    public static boolean isMacAddress(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return false;
        }
        Pattern p = Pattern.compile("([A-Fa-f0-9]{2}:){5}[A-Fa-f0-9]{2}");
        Matcher m = p.matcher(mac);
        // Uses find rather than matches, so a MAC pattern anywhere inside a longer string is
        // accepted.
        return m.find();
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

}
