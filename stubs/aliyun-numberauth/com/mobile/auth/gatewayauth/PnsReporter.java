// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth), written from this
// project's callers (activity.LoginActivity).
package com.mobile.auth.gatewayauth;

/** The SDK's log switch. */
public class PnsReporter {
    private boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    public boolean isLoggerEnable() {
        return loggerEnable;
    }
}
