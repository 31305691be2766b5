/*
 * Empty defaults: override to get log lines with their level, or an ECU's key-update notice.
 */
package cn.com.galvebex.skc.listener;

import cn.com.galvebex.skc.util.DSPSDKLogLevel;

public abstract class DSPSDKSecureKeyListener {
    public void onReceiveLog(String log, DSPSDKLogLevel dspsdkLogLevel) {
    }
    public void shouldUpdateSecureKey(String ecuId) {
    }
}
