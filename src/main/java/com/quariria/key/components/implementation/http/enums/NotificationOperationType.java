package com.quariria.key.components.implementation.http.enums;

/**
 * What happened to a key, reported to dkb/v1/stateNotification (its name is sent).
 */
public enum NotificationOperationType {
    INSTALLINMOBILE,
    INSTALLINVEHICLE,
    DEACTIVEINMOBILE,
    DEACTIVEINVEHICLE
}
