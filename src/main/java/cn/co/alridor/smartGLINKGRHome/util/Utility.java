package cn.co.alridor.smartGLINKGRHome.util;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 共通ユーティリティ: version comparison, the decoding of texts the servers send encoded,
 * input trimming and small formatters.
 */
public class Utility {

    /**
     * Compares dotted versions segment by segment as numbers, e.g. "2.10" is above "2.9" and
     * "2.1" equals "2.1.0". A missing or non-numeric segment counts as 0.
     */
    public static int compareTo(String version1, String version2) {
        String[] v1 = version1 == null ? new String[0] : version1.trim().split("\\.");
        String[] v2 = version2 == null ? new String[0] : version2.trim().split("\\.");
        int n = Math.max(v1.length, v2.length);
        for (int i = 0; i < n; i++) {
            int a = i < v1.length ? parseInt(v1[i]) : 0;
            int b = i < v2.length ? parseInt(v2[i]) : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }

    /** A value that is not a number gives 0. */
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Digits only; an empty text passes (the support-address form checks emptiness on its own). */
    public static boolean isNum(String value) {
        return value != null && value.matches("[0-9]*");
    }

    /**
     * Texts (HTML descriptions) come Base64-encoded in UTF-8; a text that is not Base64 is
     * returned as it is.
     */
    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return new String(Base64.decode(text.trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    /** Removes leading and trailing blanks, the full-width space included. A null gives "". */
    public static String trim(Context context, String value) {
        if (value == null) {
            return "";
        }
        return value.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
    }

    /** One line: the address's line breaks become spaces. */
    public static String poiAddressFormat(String address) {
        if (address == null) {
            return "";
        }
        return address.replaceAll("[\\r\\n]+", " ").trim();
    }

    /** "yyyyMMddHHmmss" from the server as "yyyy/MM/dd HH:mm"; another form is kept as it is. */
    public static String formatDateGLink(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            in.setLenient(false);
            return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(in.parse(dateTime));
        } catch (ParseException e) {
            return dateTime;
        }
    }

    /** The device id handed to partner apps: ANDROID_ID. */
    public static String getCpuId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
