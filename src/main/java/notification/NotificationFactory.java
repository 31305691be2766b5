package notification;

public class NotificationFactory {
}
