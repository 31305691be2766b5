/*
 * Delivers a LUK token together with a result code.
 */
package cn.com.galvebex.skc.listener;

public interface DSPLUKTokenListener {
    void onRequestLUKToken(String token, int code);
}
