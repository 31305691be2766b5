/*
 * Delivers the key info id together with a result code.
 */
package cn.com.galvebex.skc.listener;

public interface DSPKeyIdListener {
    void onGetKeyId(String keyInfoId, int code);
}
