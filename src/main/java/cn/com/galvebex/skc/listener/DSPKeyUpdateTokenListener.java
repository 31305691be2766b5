/*
 * Delivers a key-update token together with a result code.
 */
package cn.com.galvebex.skc.listener;

public interface DSPKeyUpdateTokenListener {
    void onRequestKeyUpdateToken(String token, int code);
}
