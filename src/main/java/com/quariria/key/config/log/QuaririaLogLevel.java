package com.quariria.key.config.log;

/**
 * Log levels of the SDK. A message is logged when its level is at least the configured level's
 * value: All lets everything through, Error only errors.
 */
public enum QuaririaLogLevel {
    QuaririaLogLevelAll(1),
    QuaririaLogLevelDebug(3),
    QuaririaLogLevelNormal(4),
    QuaririaLogLevelWarning(5),
    QuaririaLogLevelError(6);

    private final int value;

    QuaririaLogLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
