package com.quariria.key.components.implementation.http.enums;

public class NotificationOperationType {
}
