/*
 * Converts between UTC timestamp strings and local yyyy-MM-dd HH:mm text, and does small date
 * arithmetic. Every call builds a new SimpleDateFormat through local or utc, so no formatter is
 * shared between threads. Both helpers fix Locale.CHINA, and utc also sets the zone to UTC. Parse
 * failures come back as an empty string, null or 0 instead of an exception.
 */
package com.quariria.dk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类：接口使用 UTC 时间串，界面使用本地时间 yyyy-MM-dd HH:mm
 */
public class QuaririaPluginTimeUtil {
    public static final String YYYYMMDDHHMM = "yyyy-MM-dd HH:mm";
    public static final String YYYYMMDDHHMMTZ00000 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Fixed millisecond lengths used by is30Day and getDaysLeft.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final long HOUR = 60L * 60 * 1000;

    private static SimpleDateFormat local(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    private static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * UTC 时间串转本地 yyyy-MM-dd HH:mm；无法解析时返回空串
     */
    public static String UTCStr2Normal(String utcStr, String utcPattern) {
        if (QuaririaPluginTextUtils.isEmpty(utcStr)) {
            return "";
        }
        try {
            // Parses in UTC and formats in the device zone, so the instant stays the same but the
            // clock text moves: in a UTC+8 zone, 10:00 UTC shows as 18:00.
            return local(YYYYMMDDHHMM).format(utc(utcPattern).parse(utcStr));
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 本地 yyyy-MM-dd HH:mm 转 UTC 时间串
     */
    public static String getUTCDate(String normalStr, String utcPattern) {
        Date date = strToDate(normalStr, YYYYMMDDHHMM);
        // The reverse of UTCStr2Normal: the text is read in the local zone and written in UTC, and
        // empty or unparseable input gives an empty string.
        return date == null ? "" : utc(utcPattern).format(date);
    }

    public static String getDateFormat(long time) {
        return local(YYYYMMDDHHMM).format(new Date(time));
    }

    public static String DateToString(Date date, String pattern) {
        return date == null ? "" : local(pattern).format(date);
    }

    public static Date strToDate(String str, String pattern) {
        if (QuaririaPluginTextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return local(pattern).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static long str2timestamp(String str, String pattern) {
        Date date = strToDate(str, pattern);
        // 0 marks an empty or unparseable string and looks the same as the epoch itself.
        return date == null ? 0 : date.getTime();
    }

    public static String getStringToday(String pattern) {
        return local(pattern).format(new Date());
    }

    public static Date getNextDate(int days) {
        return getNextDate(new Date(), days);
    }

    public static Date getNextDate(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries over into months and years, and a negative count goes back in time.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static String getNextDay(int days, String pattern) {
        return local(pattern).format(getNextDate(days));
    }

    /**
     * 距上次提示不足30天时返回剩余天数，满30天返回0
     */
    public static long is30Day(long lastTime, long now) {
        // Integer division drops partial days: 29.9 days gone counts as 29 and returns 1. A
        // lastTime later than now makes passed negative, so the result is above 30.
        long passed = (now - lastTime) / DAY;
        return passed >= 30 ? 0 : 30 - passed;
    }

    /**
     * 两个时间之间的天数（不足一天按小时）
     */
    public static TimeDays getDaysLeft(long start, long end) {
        long diff = Math.abs(end - start);
        // abs makes the argument order irrelevant. Example: a 50-hour gap gives 2 days and 2
        // hours, and a 5-hour gap gives 0 days and 5 hours.
        return new TimeDays(diff / DAY, diff % DAY / HOUR);
    }

    /**
     * Whole days plus leftover hours of a span, as built by getDaysLeft.
     */
    public static class TimeDays {
        private final long days;
        private final long hours;

        TimeDays(long days, long hours) {
            this.days = days;
            this.hours = hours;
        }

        public String getTimeDaysDes() {
            // Hours show only for spans under a day; once the span reaches a day, its leftover
            // hours are not shown.
            return days > 0 ? days + "天" : hours + "小时";
        }
    }
}
