package cn.co.alridor.smartGLINKGRHome.util;

import android.os.SystemClock;

/**
 * Repeated-tap guards. Each returns true when the tap may proceed, that is when the last
 * accepted tap of the same guard lies at least its interval back; a refused tap does not restart
 * the interval.
 */
public class Utils {

    private static final long INTERVAL = 500;
    private static final long INTERVAL_TWO = 1000;
    private static final long INTERVAL_THREE = 300;

    private static long lastClick = -INTERVAL;
    private static long lastClickTwo = -INTERVAL_TWO;
    private static long lastClickThree = -INTERVAL_THREE;

    public static synchronized boolean isClickAllowed500Ms() {
        long now = SystemClock.uptimeMillis();
        if (now - lastClick < INTERVAL) {
            return false;
        }
        lastClick = now;
        return true;
    }

    public static synchronized boolean isClickAllowed1000Ms() {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTwo < INTERVAL_TWO) {
            return false;
        }
        lastClickTwo = now;
        return true;
    }

    public static synchronized boolean isClickAllowed300Ms() {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickThree < INTERVAL_THREE) {
            return false;
        }
        lastClickThree = now;
        return true;
    }
}
