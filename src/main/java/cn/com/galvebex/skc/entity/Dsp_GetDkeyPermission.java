package cn.com.galvebex.skc.entity;

/**
 * The key service's answer to getDkeyPermission: the permissions of the key.
 */
public class Dsp_GetDkeyPermission {
    private String[] permissionList;

    public String[] getPermissionList() {
        return permissionList;
    }
}
