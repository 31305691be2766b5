/*
 * Reports the result code of deactivating all keys.
 */
package cn.com.galvebex.skc.listener;

public interface DSPDeactivateAllKeysListener {
    void onDeactivateAllKeys(int code);
}
