/*
 * Controls the foreground keep-alive service from client code and stores its notification
 * settings. The configuration methods write values into the shared KeepAlivePrefs store. Starting
 * or updating the service copies the stored values into the service intent through
 * initNotificationConfig, so settings must be configured before a start or update to take effect.
 * A start requires notifications to be enabled, while an update only re-sends an intent when the
 * service is already running.
 */
package com.quariria.vck.alive;

import android.content.Context;
import android.content.Intent;

import keepalive.KeepAlivePrefs;

import com.quariria.vck.alive.service.DigitalKeyService;
import com.quariria.vck.alive.service.ServiceManager;

import util.DebugLog;
import util.NotificationUtils;

public class AliveKeeper {

    public static void startMainService(Context context, String action, String vehicleId) {
        // Gives up with a warning when notifications are disabled, since a service started with
        // startForegroundService is expected to post a notification.
        if (!NotificationUtils.areNotificationsEnabled(context)) {
            DebugLog.warn(AliveKeeper.class, "notifications not enabled\uff0ccan't start service");
            return;
        }

        DebugLog.info(AliveKeeper.class, "try to start main service");

        Intent intent = new Intent(context, DigitalKeyService.class);
        intent.putExtra("key_action_name", action);
        intent.putExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN", vehicleId);

        initNotificationConfig(context, intent);

        // The same call both starts and updates the service. When the service already runs, the
        // new intent with its action and vehicle identifier is delivered to it again.
        context.startForegroundService(intent);
    }

    /**
     * Reads the same monitor flag that both broadcast receivers check before reacting.
     */
    public static boolean isSupportKeepAlive(Context context) {
        return KeepAlivePrefs.getInstance(context).isEnableMonitor();
    }

    public static void setSupportKeepAlive(Context context, boolean isSupport) {
        KeepAlivePrefs.getInstance(context).setEnableMonitor(isSupport);
    }

    public static void stopMainService(Context context) {
        DebugLog.info(AliveKeeper.class, "stopMainService");
        Intent intent = new Intent(context, DigitalKeyService.class);
        context.stopService(intent);
    }

    /**
     * Unlike startMainService, this skips the notification check and does nothing when the service
     * is not running. It can only refresh an existing service with a new action and vehicle
     * identifier.
     */
    public static void updateMainService(Context context, String action, String vehicleId) {
        boolean isRunning =
                ServiceManager.isServiceRunning(context, ServiceManager.DIGITAL_KEY_SERVICE_CLASS);
        if (isRunning) {
            Intent intent = new Intent(context, DigitalKeyService.class);
            intent.putExtra("key_action_name", action);
            intent.putExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN", vehicleId);

            initNotificationConfig(context, intent);

            context.startForegroundService(intent);
        }
    }

    //********************NotificationConfig*************************//

    /**
     * 设置保活服务通知的图标
     *
     * @param context clientContext
     * @param iconId  iconId
     */
    public static void configAliveNotificationIconResId(Context context, int iconId) {
        KeepAlivePrefs.getInstance(context).setNotificationIconId(iconId);
    }

    /**
     * 设置保活服务通知的通知ID
     *
     * @param context clientContext
     * @param id      id
     */
    public static void configAliveNotificationId(Context context, int id) {
        KeepAlivePrefs.getInstance(context).setNotificationId(id);
    }

    /**
     * 设置保活服务通知的标题
     *
     * @param context clientContext
     * @param title   title
     */
    public static void configAliveNotificationTitle(Context context, String title) {
        KeepAlivePrefs.getInstance(context).setNotificationTitle(title);
    }

    /**
     * 设置保活服务通知的 action
     *
     * @param context clientContext
     * @param action  action
     */
    public static void configAliveNotificationAction(Context context, String action) {
        // The stored action is not among the values that initNotificationConfig copies into the
        // service intent.
        KeepAlivePrefs.getInstance(context).setAction(action);
    }

    /**
     * 设置保活服务通知的颜色
     *
     * @param context clientContext
     * @param color   color
     */
    public static void configAliveNotificationColor(Context context, String color) {
        KeepAlivePrefs.getInstance(context).setNotificationColor(color);
    }

    /**
     * 设置保活服务通知的分组信息
     *
     * @param context        clientContext
     * @param groupKey       groupKey
     * @param groupSummary   groupSummary
     */
    public static void configAliveNotificationGroupInfo(Context context, String groupKey,
                                                        boolean groupSummary) {
        KeepAlivePrefs.getInstance(context).setNotificationGroup(groupKey, groupSummary);
    }

    /**
     * Reads the notification id, icon, title, color and group settings from the prefs store at
     * call time. Later config calls therefore affect only subsequent starts or updates.
     */
    private static void initNotificationConfig(Context context, Intent intent) {
        KeepAlivePrefs pref = KeepAlivePrefs.getInstance(context);
        intent.putExtra("key_notification_id", pref.getNotificationId());

        intent.putExtra("key_notification_icon_id", pref.getNotificationIconId());
        intent.putExtra("key_notification_title", pref.getNotificationTitle());
        intent.putExtra("key_notification_color", pref.getNotificationColor());

        intent.putExtra("key_notification_group_key", pref.getNotificationGroupKey());
        intent.putExtra("key_notification_group_summary",
                pref.isNotificationGroupSummary());
    }

}
