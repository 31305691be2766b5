package config;

public class NotificationConfig {
}
