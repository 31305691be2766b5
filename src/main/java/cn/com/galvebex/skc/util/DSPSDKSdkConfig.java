package cn.com.galvebex.skc.util;

import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.config.log.QuaririaLogLevel;

/**
 * The wrapper's view of the SDK configuration (QuaririaSdkConfig): environment and log switch,
 * and the mapping of the SDK's log levels to the wrapper's.
 */
public class DSPSDKSdkConfig {

    private static final DSPSDKSdkConfig instance = new DSPSDKSdkConfig();

    public static DSPSDKSdkConfig getInstance() {
        return instance;
    }

    private DSPSDKSdkConfig() {
    }

    /** 1 = DEV, 2 = UAT, 3 = PRE, 4 = PROD, as the SDK configuration holds it. */
    public int getEnvironment() {
        return QuaririaSdkConfig.getInstance().getEnvironment();
    }

    public void setEnableLog(boolean enableLog) {
        QuaririaSdkConfig.getInstance().setEnableLog(enableLog);
    }

    public DSPSDKLogLevel castDSPSDKLogLevelToQuaririaLogLevel(QuaririaLogLevel level) {
        if (level == null) {
            return null;
        }
        switch (level) {
            case QuaririaLogLevelAll:
                return DSPSDKLogLevel.DSPSDKLogLevelAll;
            case QuaririaLogLevelDebug:
                return DSPSDKLogLevel.DSPSDKLogLevelDebug;
            case QuaririaLogLevelWarning:
                return DSPSDKLogLevel.DSPSDKLogLevelWarning;
            case QuaririaLogLevelError:
                return DSPSDKLogLevel.DSPSDKLogLevelError;
            default:
                return DSPSDKLogLevel.DSPSDKLogLevelNormal;
        }
    }
}
