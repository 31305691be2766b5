/*
 * Delivers secure keys as a list, together with a result code.
 */
package cn.com.galvebex.skc.listener;

import cn.com.galvebex.skc.entity.DSPSDKSecureKey;

import java.util.List;

public interface DSPSDKGetSecureKeysListener {
    void onGetSecureKeys(List<DSPSDKSecureKey> secureKeys, int code);
}
