package cn.com.galvebex.skc.util;

/**
 * The wrapper's log levels, one for each of the SDK's QuaririaLogLevel values.
 */
public enum DSPSDKLogLevel {
    DSPSDKLogLevelAll,
    DSPSDKLogLevelDebug,
    DSPSDKLogLevelNormal,
    DSPSDKLogLevelWarning,
    DSPSDKLogLevelError
}
