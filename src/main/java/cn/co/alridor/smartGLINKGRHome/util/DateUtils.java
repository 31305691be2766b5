package cn.co.alridor.smartGLINKGRHome.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the notices carry them ("yyyy-MM-dd HH:mm:ss", or the same digits without separators).
 */
public class DateUtils {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Now, in the notices' format. */
    public static String getDate() {
        return new SimpleDateFormat(FORMAT, Locale.US).format(new Date());
    }

    /**
     * True when time1 lies after time2, or at the same moment when orEqual. Times are compared by
     * their digits, so both forms compare alike; a missing time gives false.
     */
    public static boolean checkTime(String time1, String time2, boolean orEqual) {
        if (time1 == null || time2 == null) {
            return false;
        }
        String a = time1.replaceAll("[^0-9]", "");
        String b = time2.replaceAll("[^0-9]", "");
        if (a.isEmpty() || b.isEmpty()) {
            return false;
        }
        int n = Math.max(a.length(), b.length());
        a = pad(a, n);
        b = pad(b, n);
        int c = a.compareTo(b);
        return orEqual ? c >= 0 : c > 0;
    }

    private static String pad(String digits, int n) {
        StringBuilder sb = new StringBuilder(digits);
        while (sb.length() < n) {
            sb.append('0');
        }
        return sb.toString();
    }
}
