/*
 * Delivers the version info together with a result code.
 */
package cn.com.galvebex.skc.listener;

import cn.com.galvebex.skc.entity.DSPSDKVersionInfo;

public interface DSPSDKVersionInfoListener {
    void onGetVersionInfo(DSPSDKVersionInfo versionInfo, int code);
}
