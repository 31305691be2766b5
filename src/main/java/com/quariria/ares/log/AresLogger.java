/*
 * Writes debug, info and error messages to Logcat only while GlobalConfig reports logging as on.
 * Messages pass through String.valueOf, so null prints as "null".
 */
package com.quariria.ares.log;

import android.util.Log;

import com.quariria.ares.dev.GlobalConfig;

/**
 * 日志输出类
 *
 */
public class AresLogger {
    /**
     * 基础TAG
     */
    private final static String TAG = "AnalyticsTag";
    /**
     * 定义页面埋点TAG
     */
    public final static String TAG_PAGE = "AnalyticsTagPage";
    /**
     * 定义事件埋点TAG
     */
    public final static String TAG_EVENT = "AnalyticsTagEvent";
    /**
     * 定义SESSION埋点TAG
     */
    public final static String TAG_SESSION = "AnalyticsTagSession";

    public static void debug(String msg) {
        if (GlobalConfig.isShowLog())
            Log.d(TAG, String.valueOf(msg));
    }

    /**
     * Only the page, event and session tags are logged; any other tag, including the base TAG, is
     * dropped silently. At most one branch fires because the three tags differ.
     */
    public static void info(String tag, String msg) {
        if (TAG_PAGE.equals(tag) && GlobalConfig.isShowLog())
            Log.i(tag, String.valueOf(msg));
        if (TAG_EVENT.equals(tag) && GlobalConfig.isShowLog())
            Log.i(tag, String.valueOf(msg));
        if (TAG_SESSION.equals(tag) && GlobalConfig.isShowLog())
            Log.i(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        if (GlobalConfig.isShowLog())
            Log.e(TAG, String.valueOf(msg));
    }
}
