/*
 * Delivers the downloaded secure keys as a list, together with a result code.
 */
package cn.com.galvebex.skc.listener;

import cn.com.galvebex.skc.entity.DSPSDKSecureKey;

import java.util.List;

public interface DSPSDKDownloadSecureKeyListener {
    void onDownloadSecureKey(List<DSPSDKSecureKey> secureKeys, int code);
}
