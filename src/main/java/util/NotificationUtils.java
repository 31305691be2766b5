package util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationUtils {

    /**
     * The keep-alive service runs in the foreground with a notification, so it is started only
     * when the user allows this app's notifications.
     */
    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
