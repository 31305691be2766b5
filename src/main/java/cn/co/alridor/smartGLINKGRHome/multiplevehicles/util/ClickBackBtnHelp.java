/*
 * Keeps one static timestamp of the last back press and reports whether at least 5000 ms have
 * passed since it.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.util;

public class ClickBackBtnHelp {
    private static long lastClickBackTime = 0;
    private static final int MIN_CLICK_BACKBTN_TIME = 5000;

    /**
     * 记录本次点击返回按钮的时间
     */
    public static void setLastClickBackTime() {
        lastClickBackTime = System.currentTimeMillis();
    }

    /**
     * 距上次点击返回按钮是否已超过最小间隔，并记录本次点击时间
     */
    public static boolean isContinueClick() {
        long time = System.currentTimeMillis();
        // The stamp starts at 0, so the first call returns true. A call 3000 ms after the last one
        // returns false but still moves the stamp.
        boolean continueClick = (time - lastClickBackTime) >= MIN_CLICK_BACKBTN_TIME;

        lastClickBackTime = time;

        return continueClick;
    }
}
