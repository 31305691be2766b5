/*
 * Each call builds a new ongoing notification from a NotificationConfig. On API 26 and above it
 * first creates the channel at low importance, named by the config title. A colour and a tap
 * broadcast are added only when the matching config strings are non-empty.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import config.NotificationConfig;

/**
 * Builds the keep-alive service's foreground notification from a NotificationConfig. Tapping it
 * sends the configured action within this app's package.
 */
public class NotificationFactory {

    /**
     * A fixed id, so every notification built here shares one channel. Creating that channel again
     * with a new title only renames it.
     */
    private static final String CHANNEL_ID = "dk_keep_alive";

    private static final NotificationFactory instance = new NotificationFactory();

    public static NotificationFactory getInstance() {
        return instance;
    }

    private NotificationFactory() {
    }

    public Notification createNotification(Context context, NotificationConfig config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, config.getTitle(),
                    NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(config.getIconId())
                .setContentTitle(config.getTitle())
                .setContentText(config.getContentText())
                .setOngoing(true)
                .setGroup(config.getGroupKey())
                .setGroupSummary(config.isGroupSummary());
        if (!TextUtils.isEmpty(config.getColor())) {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as
            // "#12", so a bad colour string fails the whole build.
            builder.setColor(Color.parseColor(config.getColor()));
        }
        if (!TextUtils.isEmpty(config.getAction())) {
            Intent intent = new Intent(config.getAction());
            intent.setPackage(context.getPackageName());
            // The notification id serves as the request code, and FLAG_UPDATE_CURRENT replaces the
            // extras of a matching pending intent. FLAG_IMMUTABLE meets the rule that API 31 and
            // above require a mutability flag.
            builder.setContentIntent(PendingIntent.getBroadcast(context, config.getNotificationId(),
                    intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        return builder.build();
    }
}
