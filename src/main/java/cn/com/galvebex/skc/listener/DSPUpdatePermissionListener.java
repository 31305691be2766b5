/*
 * Reports the result code of updating a key's permissions.
 */
package cn.com.galvebex.skc.listener;

public interface DSPUpdatePermissionListener {
    void onUpdateDKeyPermission(int code);
}
