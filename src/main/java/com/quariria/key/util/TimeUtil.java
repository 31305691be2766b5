package com.quariria.key.util;

import com.quariria.dk.util.QuaririaPluginTimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times of the key service and of the key data: UTC text "yyyyMMddHHmmss", epoch milliseconds.
 */
public class TimeUtil {

    private static final String UTC_PATTERN = "yyyyMMddHHmmss";

    /**
     * @return the current time as epoch seconds, the request timestamp of the key service
     */
    public static String getCurrentUTC() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * @return the epoch milliseconds of a UTC time text "yyyyMMddHHmmss", or 0 when it can't be read
     */
    public static long utcStr2timestamp(String utc) {
        SimpleDateFormat format = new SimpleDateFormat(UTC_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(utc).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * A UTC instant for the phone's clock: epoch milliseconds don't depend on the zone, so the
     * value is the same.
     */
    public static long getLocalTime(long utcMillis) {
        return utcMillis;
    }

    /**
     * @return today's date on the phone's clock in the pattern, e.g. "yyyyMMdd"
     */
    public static String getUserDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new java.util.Date());
    }

    public static String getDateFormat(long time) {
        return QuaririaPluginTimeUtil.getDateFormat(time);
    }
}
