/*
 * Static helpers that each wrap one Android service or intent. The only shared state is the last
 * click time used by the throttle.
 */
package com.quariria.dk.util;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.quariria.dk.R;

/**
 * 设备相关工具类
 */
public class QuaririaPluginDeviceUtils {
    private static final long FAST_CLICK_INTERVAL = 500;
    private static final String CHANNEL_ID = "quariria_dk";
    /**
     * Starts at 0, so the first call is never fast. It is shared by every caller, so a tap on one
     * button within 500 ms of a tap on another also counts as fast.
     */
    private static long lastClickTime;

    /**
     * 两次点击间隔小于500ms视为快速点击
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        // The time is stored even for a fast click, so each tap is measured from the previous tap
        // rather than the last accepted one. Taps 400 ms apart therefore all count as fast.
        lastClickTime = now;
        return fast;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5, plus 0.5, which is 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void gotoNotificationSetting(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        // The settings page's result comes back to the activity's onActivityResult under
        // requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // ACTION_DIAL only fills the number into the dialer, so no call permission is needed.
        // NEW_TASK lets a non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static int getBatteryLevel() {
        Context context = QuaririaPluginApplicationUtils.getCurApplication();
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // A missing BatteryManager gives 0. Otherwise the value is the charge as a percentage.
        return manager == null ? 0 : manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public static void startNotification(Context context, String title, String msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O onward. Creating a channel again with the same id
        // updates its name, which here follows each notification's title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notify_img)
                .setContentTitle(title)
                .setContentText(msg)
                .setAutoCancel(true);
        // The id comes from the current time, so each notification is added rather than replacing
        // the last one. The modulo keeps the id within int range.
        manager.notify((int) (System.currentTimeMillis() % Integer.MAX_VALUE), builder.build());
    }
}
