/*
 * Holds the settings NotificationFactory reads to build the foreground notification. It is a plain
 * mutable bean with no checks, so each unset field keeps its Java default: null strings, false and
 * 0.
 */
package config;

/**
 * What the keep-alive service's foreground notification shows: title, text, icon, colour, group
 * and the action its tap sends.
 */
public class NotificationConfig {

    private String title;
    private String contentText;
    /**
     * Passed to setGroup; groupSummary decides whether this notification is the summary of that
     * group.
     */
    private String groupKey;
    private boolean groupSummary;
    /**
     * A colour string for Color.parseColor, such as "#FF8800". When it is null or empty, no colour
     * is set.
     */
    private String color;
    /**
     * Used as the request code of the tap PendingIntent, so configs with different ids get
     * separate tap intents.
     */
    private int notificationId;
    /**
     * Small icon resource id. It is passed to setSmallIcon as is, so it must name a real drawable.
     */
    private int iconId;
    /**
     * The broadcast action sent on tap, limited to this app's package. When it is null or empty,
     * the notification gets no tap intent.
     */
    private String action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public boolean isGroupSummary() {
        return groupSummary;
    }

    public void setGroupSummary(boolean groupSummary) {
        this.groupSummary = groupSummary;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
