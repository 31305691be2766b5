/*
 * Persists the show-log switch in a private SharedPreferences file and reads it back for
 * AresLogger.
 */
package com.quariria.ares.dev;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 开发相关配置
 *
 */
public class GlobalConfig {
    /**
     * 配置文件存储
     */
    private static SharedPreferences prefs;

    /**
     * 设置是否展示LOG
     *
     * @param context 上下文
     * @param isCache 是否展示LOG
     */
    public static void setShowLog(Context context, boolean isCache) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("sp_config_device", Context.MODE_PRIVATE);
        }
        prefs.edit().putBoolean("show_log", isCache).apply();
    }

    /**
     * 是否展示LOG
     *
     * @return 是否展示LOG
     */
    public static boolean isShowLog() {
        // prefs is set only by setShowLog, so until that runs in the current process this returns
        // false, even if true was stored earlier.
        if (prefs != null) {
            return prefs.getBoolean("show_log", false);
        }
        return false;
    }

}
