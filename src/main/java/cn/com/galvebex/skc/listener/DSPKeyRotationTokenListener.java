/*
 * Delivers a key-rotation token together with a result code.
 */
package cn.com.galvebex.skc.listener;

public interface DSPKeyRotationTokenListener {
    void onRequestKeyRotationToken(String token, int code);
}
