package cn.com.galvebex.skc.util;

import android.content.Context;

/**
 * Strings kept in the app's private preference files (file name and key given per call).
 */
public class SharedPreUtil {

    private final Context context;

    public SharedPreUtil(Context context) {
        this.context = context;
    }

    public String getString(String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }

    public void putValue(String fileName, String key, String value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
