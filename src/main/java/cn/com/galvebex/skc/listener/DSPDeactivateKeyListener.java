/*
 * Reports the result code of deactivating one key.
 */
package cn.com.galvebex.skc.listener;

public interface DSPDeactivateKeyListener {
    void onDeactivateKey(int code);
}
