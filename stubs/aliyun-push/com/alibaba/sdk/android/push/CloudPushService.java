// Stand-in for the Aliyun push SDK's CloudPushService, written from this project's callers
// (AppMain.initCloudChannel). A push service is not rebuilt: register() makes the device id on the
// device (a random id kept in the app's preferences, so it stays the same across starts) and
// answers the callback on the main thread. onMessageArrived / onNotificationOpened are where a
// push reaches the app: each event goes to the push intent service the app named, or else is
// broadcast within the app's package to its message receivers, as the SDK does.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.UUID;

public class CloudPushService {
    private final Context context;
    private int logLevel;
    private Bitmap largeIcon;
    private int smallIcon;
    private Class<? extends AliyunMessageIntentService> intentService;
    private String deviceId;

    public CloudPushService(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLogLevel(int level) {
        logLevel = level;
    }

    public void setNotificationLargeIcon(Bitmap icon) {
        largeIcon = icon;
    }

    public void setNotificationSmallIcon(int iconId) {
        smallIcon = iconId;
    }

    public void setPushIntentService(Class<? extends AliyunMessageIntentService> service) {
        intentService = service;
    }

    public void register(Context context, CommonCallback callback) {
        SharedPreferences prefs = this.context.getSharedPreferences("cloud_push", Context.MODE_PRIVATE);
        String id = prefs.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("deviceId", id).apply();
        }
        String made = id;
        new Handler(Looper.getMainLooper()).post(() -> {
            deviceId = made;
            if (callback != null) {
                callback.onSuccess(made);
            }
        });
    }

    /** Null until register() has answered. */
    public String getDeviceId() {
        return deviceId;
    }

    /** A pass-through message has arrived for this device. */
    public void onMessageArrived(CPushMessage message) {
        hand(PushEvents.message(message));
    }

    /** The user opened a notification of this app; extraMap is its extra fields as JSON. */
    public void onNotificationOpened(String title, String summary, String extraMap) {
        hand(PushEvents.opened(title, summary, extraMap));
    }

    private void hand(Intent event) {
        if (intentService != null) {
            context.startService(event.setClass(context, intentService));
        } else {
            context.sendBroadcast(event.setPackage(context.getPackageName()));
        }
    }
}
