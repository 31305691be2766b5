package util;

public class NotificationUtils {
}
