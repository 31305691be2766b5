/*
 * Delivers the key's permission list together with a result code.
 */
package cn.com.galvebex.skc.listener;

public interface DSPDkeyPermissionListener {
    void onGetDkeyPermission(String[] permissionList, int code);
}
