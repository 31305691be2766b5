/*
 * Holds permission name strings and methods that group them into the String arrays taken by the
 * check and request methods. Each getter builds a new array per call, so changing a returned array
 * does not affect later calls.
 */
package com.quariria.dk.permission;

import android.Manifest;

/**
 * 权限码
 */
public class Permissions {

    public Permissions() {}

    //定位权限
    public static String COARSE_LOCATION = android.Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Fields are public static and not final. Any code can reassign them, and the getters read the
     * current value on each call.
     */
    public static String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * BACKGROUND_LOCATION and CALL_PHONE belong to none of the groups below.
     */
    public static String BACKGROUND_LOCATION = Manifest.permission.ACCESS_BACKGROUND_LOCATION;
    //扫描权限
    public static String BLUETOOTH_SCAN = "android.permission.BLUETOOTH_SCAN";
    /**
     * Given as literal name strings and used in the same way as the Manifest constants.
     */
    public static String BLUETOOTH_CONNECT = "android.permission.BLUETOOTH_CONNECT";
    public static String BLUETOOTH_ADVERTISE = "android.permission.BLUETOOTH_ADVERTISE";
    //相机权限
    public static String CAMERA = Manifest.permission.CAMERA;
    //读取联系人
    public static String CONTACTS = Manifest.permission.READ_CONTACTS;
    //SD卡读写权限
    public static String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    // 通知权限
    public static String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";

    // 拨打电话
    public static String CALL_PHONE = "android.permission.CALL_PHONE";

    /**
     * Returns the same coarse and fine location pair as getLocation.
     */
    public static String[] getLowQPermission(){
        String[] permissions = new String[]{
                COARSE_LOCATION,
                FINE_LOCATION,
        };
        return permissions;
    }

    /**
     * Scan, connect and advertise are requested together in one array.
     */
    public static String[] getSPermission(){
        String[] permissions = new String[]{
                BLUETOOTH_SCAN,
                BLUETOOTH_CONNECT,
                BLUETOOTH_ADVERTISE
        };
        return permissions;
    }

    public static String[] getCamera(){
        String[] permissions = new String[]{
                CAMERA
        };
        return permissions;
    }

    public static String[] getContacts(){
        String[] permissions = new String[]{
                CONTACTS
        };
        return permissions;
    }

    //获取SDCard读取权限申请集合
    public static String[] getSDCard(){
        // Write and read external storage are requested together.
        String[] permissions = new String[]{
                WRITE_EXTERNAL_STORAGE,
                READ_EXTERNAL_STORAGE
        };
        return permissions;
    }

    public static String[] getLocation(){
        String[] permissions = new String[]{
                COARSE_LOCATION,
                FINE_LOCATION,
        };
        return permissions;
    }

    //Android13通知权限
    public static String[] getPostNotification(){
        // Single-entry array with the same name that PermissionManager.checkPostNotification
        // checks from TIRAMISU on.
        String[] permissions = new String[]{
                POST_NOTIFICATIONS
        };
        return permissions;
    }

}
