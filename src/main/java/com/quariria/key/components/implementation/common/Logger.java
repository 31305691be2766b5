/*
 * Declares four logging methods, debug, info, warn and error, each taking a tag and a message.
 */
package com.quariria.key.components.implementation.common;

public interface Logger {
    void logDebug(String tag, String msg);

    void logInfo(String tag, String msg);

    void logWarn(String tag, String msg);

    void logError(String tag, String msg);
}
