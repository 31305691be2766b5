package com.quariria.dk.permission;

import java.util.ArrayList;

/**
 * 申请权限之后的回调
 */
public interface PermissionResultAction {

    //一条权限都没有 或者已获取到权限
    void onGranted();

    //未获取权限
    void onDenied(ArrayList<String> deniedPermissions);
}
