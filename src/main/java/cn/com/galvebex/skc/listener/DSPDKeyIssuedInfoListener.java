/*
 * Delivers the issued key's KeyInfo together with a result code.
 */
package cn.com.galvebex.skc.listener;

import cn.com.galvebex.skc.entity.KeyInfo;

public interface DSPDKeyIssuedInfoListener {
    void onGetDKeyIssuedInfo(KeyInfo keyInfo, int code);
}
