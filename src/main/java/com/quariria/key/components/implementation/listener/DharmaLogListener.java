package com.quariria.key.components.implementation.listener;

public interface DharmaLogListener {
    void logInfo(String tag, String content);
    void logDebug(String tag, String content);
    void logError(String tag, String content);
    void logWarn(String tag, String content);
}
