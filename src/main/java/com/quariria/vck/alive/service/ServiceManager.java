/*
 * Keeps a foreground service running while vehicles identified by VIN are connected, and sends an
 * app-wake broadcast for each VIN on a repeating heartbeat. The service is expected to call
 * attachService when it starts, handleCommand for each start intent, and detachService when it
 * ends; this singleton keeps a weak service reference, the notification config and the VIN set
 * across those calls. handleCommand merges the intent's VIN into the set or reloads the persisted
 * set, stops the service when no VIN remains, then updates the notification text and starts or
 * cancels the heartbeat according to the action. Each heartbeat reposts itself every 20 seconds
 * until the service reference is gone or it is cancelled.
 */
package com.quariria.vck.alive.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quariria.vck.alive.receiver.BusinessBroadcastReceiver;

import config.NotificationConfig;
import guard.ProcessGuard;
import keepalive.KeepAlivePrefs;
import logging.DebugLog;
import notification.NotificationFactory;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ServiceManager {

    public static String DIGITAL_KEY_SERVICE_CLASS = "com.quariria.vck.alive.service.DigitalKeyService";

    /**
     * Created eagerly when the class loads; all callers share this one object.
     */
    private static ServiceManager instance = new ServiceManager();

    private static final int HEARTBEAT_INTERVAL_SECOND = 20;

    /**
     * Message code for the heartbeat; scheduleHeartbeat removes any pending one first, so at most
     * one is queued.
     */
    private static final int TIME_HEARTBEAT_SEND_MESSAGE = 39169;

    private NotificationConfig config;

    /**
     * A weak reference so this long-lived singleton does not keep the service alive; it starts
     * empty, so get() returns null before attachService.
     */
    private WeakReference<Service> serviceRef = new WeakReference<>(null);

    /**
     * A set, so a VIN sent repeatedly is stored once.
     */
    private Set<String> connectedVins = new HashSet<>();

    /**
     * Scans up to 100 running services and compares class names exactly; an empty name or a
     * missing ActivityManager gives false.
     */
    public static boolean isServiceRunning(Context context, String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> infos = manager.getRunningServices(100);

        for (int i = 0; i < infos.size(); i++) {
            ActivityManager.RunningServiceInfo info = infos.get(i);
            String name = info.service.getClassName();
            if (TextUtils.isEmpty(name)) {
                continue;
            }

            if (name.equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static ServiceManager getInstance() {
        return instance;
    }

    /**
     * On a heartbeat, a cleared service reference ends the loop because nothing is rescheduled;
     * otherwise a wake broadcast goes out per VIN and the next beat is queued 20 seconds later.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == TIME_HEARTBEAT_SEND_MESSAGE) {
                final Context context = serviceRef.get();
                if (context == null) {
                    return true;
                }
                for (String vin : connectedVins) {
                    Log.d("ServiceManager:", "保活服务准备连接的车辆：" + vin);

                    final Intent intent = buildWakeIntent(context, vin);
                    if (intent == null) {
                        continue;
                    }
                    context.sendBroadcast(intent);
                }
                scheduleHeartbeat(HEARTBEAT_INTERVAL_SECOND);

                return true;
            }
            // Returning false for other message codes lets the Handler fall back to its own
            // handleMessage.
            return false;
        }
    });

    private ServiceManager() {

    }

    /**
     * Stores the service, sets up logging and ProcessGuard, builds the config on first attach, and
     * puts the service in the foreground with a running notice.
     */
    void attachService(Service service) {
        serviceRef = new WeakReference<>(service);

        DebugLog.init(service);

        // ProcessGuard init
        ProcessGuard.getInstance().register(service);

        if (config == null) {
            initConfig();
        }

        config.setContentText("正在运行...");
        showForegroundNotification(service, config);
    }

    /**
     * Without a service only an empty config is made; with one, title, group, color, id, icon and
     * action are read from KeepAlivePrefs. Callers invoke this only while config is null, so a
     * config built without a service is not refilled later.
     */
    private void initConfig() {
        if (serviceRef.get() == null) {
            config = new NotificationConfig();
        } else {
            if (config == null) {
                config = new NotificationConfig();
            }
            Context context = serviceRef.get();
            // 初始化前台通知
            config.setTitle(KeepAlivePrefs.getInstance(context).getNotificationTitle());
            config.setGroupKey(KeepAlivePrefs.getInstance(context).getNotificationGroupKey());
            config.setGroupSummary(KeepAlivePrefs.getInstance(context).isNotificationGroupSummary());
            config.setColor(KeepAlivePrefs.getInstance(context).getNotificationColor());
            config.setNotificationId(KeepAlivePrefs.getInstance(context).getNotificationId());
            config.setIconId(KeepAlivePrefs.getInstance(context).getNotificationIconId());
            config.setAction(KeepAlivePrefs.getInstance(context).getAction());
        }
    }

    /**
     * Clearing the reference makes the next pending heartbeat stop its loop; the queued message
     * itself is not removed here.
     */
    void detachService(Context context) {
        serviceRef.clear();
        ProcessGuard.getInstance().unregister(context);
    }

    void handleCommand(Service service, Intent intent) {
        // A null intent yields this restart action with an empty VIN. A non-null intent without
        // the action extra yields a null name, which the switch maps to "" and so to the default
        // branch, stopping the service.
        String actionName = "com.quariria.vck.alive.service.RESTART_BY_SYSTEM";
        String vin = "";
        if (intent != null) {
            actionName = intent.getStringExtra("key_action_name");
            vin = intent.getStringExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN");
        }

        if (!TextUtils.isEmpty(vin)) {
            connectedVins.add(vin);
        }

        // The persisted set is reloaded only when memory holds no VIN, e.g. after the process
        // restarts.
        if (connectedVins.isEmpty()) {
            loadConnectedVins();
        }

        // With no VIN in memory or in prefs there is nothing to keep alive, so the service stops
        // before any action is handled.
        if (connectedVins.isEmpty()) {
            service.stopSelf();
            return;
        }

        if (config == null) {
            initConfig();
        }

        DebugLog.debug(ServiceManager.class, "onStartCommand, ActionName = " + actionName);

        switch (actionName == null ? "" : actionName) {
            case "com.quariria.vck.alive.service.ACTION_START_CONNECT":
                DebugLog.debug(ServiceManager.class, "保活服务收到开始连接车辆的通知");
                Log.d("ServiceManager.class", "保活服务收到开始连接车辆的通知");

                config.setContentText("准备连接车辆");

                showForegroundNotification(service, config);

                break;

            case "com.quariria.vck.alive.service.ACTION_CONNECT_SUCCESS":

                config.setContentText("车辆已连接");
                showForegroundNotification(service, config);

                // The whole set is saved on success so a restart can reload it through
                // loadConnectedVins.
                persistVins(service, connectedVins);

                scheduleHeartbeat(HEARTBEAT_INTERVAL_SECOND);

                break;

            case "com.quariria.vck.alive.service.ACTION_DISCONNECT_AUTO":

                config.setContentText("车辆断开连接");
                showForegroundNotification(service, config);
                break;

            case "com.quariria.vck.alive.service.ACTION_DISCONNECT_MANUAL":

                // The VIN was added near the top of this method and is removed here; the service
                // stops once the last VIN is gone.
                connectedVins.remove(vin);

                if (connectedVins.isEmpty()) {
                    service.stopSelf();
                }

                break;

            case "com.quariria.vck.alive.service.ACTION_CONNECT_FAILED":

                config.setContentText("车辆连接失败");
                showForegroundNotification(service, config);
                break;

            case "com.quariria.vck.alive.service.USER_PRESENT":
                break;

            case "com.quariria.vck.alive.service.ACTION_SDK_HEARTBEAT":
                scheduleHeartbeat(HEARTBEAT_INTERVAL_SECOND);
                break;


            case "com.quariria.vck.alive.service.ACTION_BLUETOOTH_OFF":
                config.setContentText("手机蓝牙已关闭");
                showForegroundNotification(service, config);

                cancelHeartbeat();

                break;

            case "com.quariria.vck.alive.service.ACTION_BLUETOOTH_OPEN":

                config.setContentText("手机蓝牙已打开");
                showForegroundNotification(service, config);
                // Uses a 2-second delay instead of 20, so the first wake broadcast follows soon
                // after Bluetooth comes back.
                scheduleHeartbeat(2);

                break;

            case "com.quariria.vck.alive.service.RESTART_BY_SYSTEM":
                config.setContentText("正在运行...");
                showForegroundNotification(service, config);

                scheduleHeartbeat(HEARTBEAT_INTERVAL_SECOND);
                break;

            // Any action not listed above stops the service.
            default:
                DebugLog.error(ServiceManager.class, "get unknown action, kill service");
                service.stopSelf();
                break;
        }
    }

    /**
     * Replaces the in-memory set with the persisted one; without a live service nothing changes.
     */
    private void loadConnectedVins() {
        if (serviceRef.get() == null) {
            return;
        }
        Set<String> vins = KeepAlivePrefs.getInstance(serviceRef.get()).getVehicleVinSet();

        connectedVins.clear();
        connectedVins.addAll(vins);
    }

    /**
     * startForeground uses the config's notification id, so every call updates the same
     * notification.
     */
    private void showForegroundNotification(Service service, NotificationConfig config) {
        Notification notification = NotificationFactory.getInstance().createNotification(service, config);
        service.startForeground(config.getNotificationId(), notification);
    }

    private void persistVins(Context context, Set<String> connectedVins) {
        KeepAlivePrefs.getInstance(context).setVehicleVinSet(connectedVins);

    }

    /**
     * Removing before posting keeps a single pending beat; the delay is seconds times 1000 ms,
     * e.g. 20 gives 20000.
     */
    private void scheduleHeartbeat(int second) {
        handler.removeMessages(TIME_HEARTBEAT_SEND_MESSAGE);
        handler.sendEmptyMessageDelayed(TIME_HEARTBEAT_SEND_MESSAGE, second * 1000);
    }

    private void cancelHeartbeat() {
        handler.removeMessages(TIME_HEARTBEAT_SEND_MESSAGE);
    }

    /**
     * Builds a broadcast limited to this app's package, flagged to reach it even when stopped,
     * carrying the VIN and the connect action type; an empty VIN gives null, which the heartbeat
     * skips.
     */
    private Intent buildWakeIntent(Context context, String vin) {
        if (TextUtils.isEmpty(vin)) {
            DebugLog.error(ServiceManager.class, "生成连接车辆的Intent参数有误");
            return null;
        }

        DebugLog.debug(ServiceManager.class, "生成唤醒App的广播");

        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN", vin);

        intent.putExtra(BusinessBroadcastReceiver.KEY_ACTION_TYPE, BusinessBroadcastReceiver.ACTION_TYPE_CONNECT);
        intent.setAction(BusinessBroadcastReceiver.ACTION_VEHICLE_BUSINESS);

        return intent;
    }
}
