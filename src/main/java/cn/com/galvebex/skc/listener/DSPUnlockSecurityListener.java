/*
 * Reports the result code of unlockRegisterSecurity.
 */
package cn.com.galvebex.skc.listener;

public interface DSPUnlockSecurityListener {
    void onUnlockRegisterSecurity(int code);
}
