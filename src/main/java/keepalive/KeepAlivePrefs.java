/*
 * Keeps settings for a keep-alive notification (icon, id, title, color, action, group) plus a
 * monitoring flag and a set of vehicle VINs in one private SharedPreferences file, reached through
 * a single shared instance. Each setter writes its key with apply(), which updates memory at once
 * and writes to disk in the background. Each getter falls back to a fixed default when its key was
 * never set. getInstance must run before any getter or setter can be reached.
 */
package keepalive;

import android.content.Context;
import android.content.SharedPreferences;

import com.quariria.vck.alive.R;

import java.util.HashSet;
import java.util.Set;

public class KeepAlivePrefs {

    private static KeepAlivePrefs instance;
    private SharedPreferences prefs;

    private KeepAlivePrefs(Context context) {
        prefs = context.getSharedPreferences("dk_keep_alive.sp", Context.MODE_PRIVATE);

    }

    /**
     * Only the first call's context opens the preferences file; contexts passed on later calls are
     * ignored.
     */
    public static KeepAlivePrefs getInstance(Context context) {
        if (instance == null) {
            instance = new KeepAlivePrefs(context);
        }
        return instance;
    }

    /**
     * 置传递过来的通知的icon
     */
    public void setNotificationIconId(int id) {
        prefs.edit().putInt("key_notification_icon_id", id).apply();
    }

    /**
     * 获取传递过来的通知的icon
     */
    public int getNotificationIconId() {
        // With no stored value this returns the module's own ic_dk_notification drawable id.
        return prefs.getInt("key_notification_icon_id", R.drawable.ic_dk_notification);
    }

    /**
     * 置传递过来的通知的id
     */
    public void setNotificationId(int id) {
        prefs.edit().putInt("key_notification_id", id).apply();
    }

    /**
     * 获取传递过来的通知的id
     */
    public int getNotificationId() {
        // Falls back to 1024 as the notification id until setNotificationId stores another.
        return prefs.getInt("key_notification_id", 1024);
    }

    /**
     * 置传递过来的通知的Title
     */
    public void setNotificationTitle(String title) {
        prefs.edit().putString("key_notification_title", title).apply();
    }

    /**
     * 获取传递过来的通知的title
     */
    public String getNotificationTitle() {
        return prefs.getString("key_notification_title", "数字钥匙");
    }

    /**
     * 置传递过来的通知的 Color
     */
    public void setNotificationColor(String title) {
        prefs.edit().putString("key_notification_color", title).apply();
    }

    /**
     * 获取传递过来的通知的 Color
     */
    public String getNotificationColor() {
        // Unlike the other string getters, the fallback here is an empty string, so a caller gets
        // "" when no color was set.
        return prefs.getString("key_notification_color", "");
    }

    /**
     * 置传递过来的通知的Action
     */
    public void setAction(String action) {
        prefs.edit().putString("key_notication_action", action).apply();
    }

    /**
     * 获取传递过来的通知的Action
     */
    public String getAction() {
        return prefs.getString("key_notication_action", "com.quariria.notification.ACTION");
    }

    /**
     * 置传递过来的通知的NotificationGroupKey
     */
    public void setNotificationGroup(String key, boolean summary) {
        // The group key and the summary flag go through two separate editors and two apply()
        // calls, so they are committed as two edits rather than one.
        prefs.edit().putString("key_notification_group_key", key).apply();
        prefs.edit().putBoolean("key_notification_group_summary", summary).apply();

    }

    /**
     * 获取传递过来的通知的NotificationGroupKey
     */
    public String getNotificationGroupKey() {
        return prefs.getString("key_notification_group_key", "DigitalKey");
    }

    /**
     * 获取传递过来的通知是否为GroupSummary
     */
    public boolean isNotificationGroupSummary() {
        // When unset, the notification counts as the group summary (true), while the group key
        // falls back to "DigitalKey".
        return prefs.getBoolean("key_notification_group_summary", true);
    }

    /**
     * 设置是否开启监控
     */
    public void setEnableMonitor(boolean enable) {
        prefs.edit().putBoolean("key_enable_monitor", enable).apply();
    }

    /**
     * 获取是否开启监控
     */
    public boolean isEnableMonitor() {
        // Monitoring is on by default until setEnableMonitor(false) is stored.
        return prefs.getBoolean("key_enable_monitor", true);
    }

    /**
     * 置传递过来的vin
     */
    public void setVehicleVinSet(Set<String> vinSet) {
        prefs.edit().putStringSet("key_vehicle_vin_set", vinSet).apply();
    }

    /**
     * 获取传递过来的vin
     */
    public Set<String> getVehicleVinSet() {
        // When no set was ever stored this returns a new empty HashSet.
        return prefs.getStringSet("key_vehicle_vin_set", new HashSet<>());
    }
}
