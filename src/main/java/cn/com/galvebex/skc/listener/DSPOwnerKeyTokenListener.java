/*
 * Delivers an owner-key token together with a result code.
 */
package cn.com.galvebex.skc.listener;

public interface DSPOwnerKeyTokenListener {
    void onRequestOwnerKeyToken(String token, int code);
}
