package com.quariria.dk.permission;

/**
 * 弹窗界面监听
 */
public interface PermissionDialogListener {

    //去设置界面
    void goSetting();

    //去取消设置
    void cancel();

}
