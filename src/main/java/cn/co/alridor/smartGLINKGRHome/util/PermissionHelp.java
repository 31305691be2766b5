/*
 * Maps the app's own permission keys (the PERMISSION_* strings) to Android manifest permissions
 * and runs the request flow around them. Checks use findPrivacyPermission, which turns one key
 * into one manifest permission. Requests use findPrivacyPermissions, which turns a key into a
 * group array. The request methods then filter that array to the members not yet granted and show
 * a DialogHint prompt before asking the system. isFirstRequest keeps a per-key record in
 * SharedPreferences that decides whether requestPrivacyPermission asks directly, asks again after
 * the rationale check, or sends the user to the app's Settings page. The Bluetooth helpers show a
 * prompt and then ask the system to turn the adapter on.
 */
package cn.co.alridor.smartGLINKGRHome.util;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.PrivacySettingActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelp {

    /**
     * String resource ids for the prompt texts; several names resolve to the same resource id, so
     * editing one resource changes the text for every name that points at it.
     */
    public static  final int TEXT_REQUEST_PERMISSION_STORAGE = R.string.text_permission_1;
    public static  final int TEXT_REQUEST_PERMISSION_STORAGE_ONLY = R.string.text_permission_10;
    public static  final int TEXT_REQUEST_PERMISSION_LOCATION = R.string.text_permission_3;
    public static  final int TEXT_REQUEST_PERMISSION_CAMERA = R.string.text_permission_6;
    public static  final int TEXT_REQUEST_PERMISSION_MAILLIST_SKB = R.string.text_permission_5;
    public static  final int TEXT_REQUEST_PERMISSION_CAMERA_SKB = R.string.text_permission_6;
    public static  final int TEXT_REQUEST_PERMISSION_LOCATION_SKB = R.string.text_permission_4;
    public static  final int TEXT_REQUEST_PERMISSION_BLUETOOTH_SKB = R.string.text_permission_8;
    public static  final int TEXT_REQUEST_PERMISSION_BLUETOOTH_REALNAME = R.string.text_permission_8;
    public static  final int TEXT_REQUEST_PERMISSION_BLUETOOTH_REALNAME1 = R.string.text_permission_3;
    public static  final int TEXT_REQUEST_PERMISSION_AUTDIO = R.string.text_permission_11;
    public static  final int TEXT_REQUEST_PERMISSION_POST_NOTIFICATION = R.string.text_permission_12;
    /**
     * Keys that callers pass to the check and request methods; the two lookups are separate
     * switches, so a key such as LOCATION resolves for requests but has no case in the
     * single-permission lookup, and FINE_LOCATION is the reverse.
     */
    public static final String PERMISSION_CAMERA = "CAMERA";
    public static final String PERMISSION_READ_CONTACTS = "READ_CONTACTS";
    public static final String PERMISSION_COARSE_LOCATION = "COARSE_LOCATION";
    public static final String PERMISSION_FINE_LOCATION = "FINE_LOCATION";
    public static final String PERMISSION_STORAGE_READ = "STORAGE_READ";
    public static final String PERMISSION_STORAGE = "STORAGE";
    public static final String PERMISSION_LOCATION = "LOCATION";
    public static final String PERMISSION_MIALLIST = "MIALLIST";
    public static final String PERMISSION_BLUETOOTH = "BLUETOOTH";
    public static final String PERMISSION_BLUETOOTH_SCAN = "SCAN";
    public static final String PERMISSION_BLUETOOTH_CONNECT = "CONNECT";
    public static final String PERMISSION_NOTICE = "NOTICE";
    public static final String PERMISSION_RECORD_AUDIO = "RECORD_AUDIO";
    /**
     * Android 13 媒体权限
     * <p>
     * READ_MEDIA_IMAGES
     * <p>
     * READ_MEDIA_VIDEO
     * <p>
     * READ_MEDIA_AUDIO
     */

    public static final  String PERMISSION_READ_IMAGES_VIDEO_AUDIO = "IMAGES_VIDEO_AUDIO";//最新的读写权限
    public static final  String PERMISSION_READ_IMAGES_VIDEO = "IMAGES_VIDEO"; //图片，视频
    public static final  String PERMISSION_READ_AUDIO = "AUDIO"; //音频
    public static final  String PERMISSION_READ_VIDEO = "VIDEO"; //视频
    public static final  String PERMISSION_READ_IMAGES = "IMAGES";//照片
    /**
     * Groups of manifest permissions that are handed to the system together;
     * findPrivacyPermissions returns these shared arrays themselves.
     */
    private static final String[] CAMERA = new String[]{Manifest.permission.CAMERA};

    private static final String[] CONTACTS = new String[]{Manifest.permission.READ_CONTACTS};
    private static final String[] LOCATION = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] MICROPHONE = new String[]{Manifest.permission.RECORD_AUDIO};

    private static final String[] readStorage = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions from Android 12 (API 31) on.
     */
    private static final String[] BLUETOOTH = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
    private static final String[] POSTNOTICATIONS = new String[]{Manifest.permission.POST_NOTIFICATIONS};

    /**
     * Android 13 media permission sets; findPrivacyPermissions picks them only when SDK_INT is at
     * least TIRAMISU and otherwise falls back to STORAGE.
     */
    private static final String[] STORAGE_NEW_IVA = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO};

    private static final String[] STORAGE_NEW_IV = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO};

    private static final String[] STORAGE_NEW_I = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES};

    private static final String[] STORAGE_NEW_I_V_W = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
    };


    /**
     * Returns false when context is null or no NotificationManager comes back; otherwise it
     * reports whether the system has this app's notifications enabled.
     */
    public static boolean postNotificationIsOpen(Context context) {
        if (context != null) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                return notificationManager.areNotificationsEnabled();
            }
        }
        return false;
    }

    /**
     * On Android 13 and later, the type picks which media permissions must all be granted: 1 needs
     * images, 2 and 5 need images and video, 3 needs images, video and audio, and any other type
     * returns false. Example: type 5 on API 33 with images granted and video denied gives true &&
     * false, so false; if images are denied, the video check is never reached.
     */
    public static boolean checkStoragePermission(Context context, int type) { //0直播 1照片 2视频 3音频 4语音 5照片视频 6直播纯音频 7 直播 视频 音频
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//13版本
            switch (type) {
                case 2:
                case 5:
                    return checkPrivacyPermission(context, PermissionHelp.PERMISSION_READ_IMAGES)
                            &&
                            checkPrivacyPermission(context, PermissionHelp.PERMISSION_READ_VIDEO);
                case 1:
                    return checkPrivacyPermission(context, PermissionHelp.PERMISSION_READ_IMAGES);
                case 3:
                    return checkPrivacyPermission(context, PermissionHelp.PERMISSION_READ_IMAGES)
                            && checkPrivacyPermission(context, PermissionHelp.PERMISSION_READ_VIDEO)
                            && checkPrivacyPermission(context, PermissionHelp.PERMISSION_READ_AUDIO);
                case 4:
                case 7:
                default:
                    return false;
            }
        } else {
            // Below Android 13 the type is ignored and only READ_EXTERNAL_STORAGE is checked.
            return checkPrivacyPermission(context, PermissionHelp.PERMISSION_STORAGE_READ);
        }
    }

    /**
     * 根据传入的权限判断应用是否拥有该权限
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean checkPrivacyPermission(Context context, String permission) {
        // Resolves the key to a single manifest name. Keys with no case in findPrivacyPermission,
        // such as LOCATION or STORAGE, leave the lookup at its initial value, so checks should use
        // FINE_LOCATION, COARSE_LOCATION or STORAGE_READ.
        String permissionReal = findPrivacyPermission(permission);
        return ContextCompat.checkSelfPermission(context, permissionReal) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Below Android 12 (S), starts the system enable-Bluetooth request when the adapter is missing
     * or off; on 12 and later it does nothing. A SecurityException is caught and dropped, so the
     * caller gets no sign of failure.
     */
    private static void openBlueTooth(Context context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    context.startActivity(enableBtIntent);
                }
            }
        } catch (SecurityException e) {

        }
    }


    /**
     * Works like openBlueTooth but launches with startActivityForResult, so context must be an
     * Activity, and the outcome goes back to its onActivityResult under requestCode.
     */
    private static void openBlueToothRealname(Context context, int requestCode) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    ((Activity) context).startActivityForResult(enableBtIntent, requestCode);
                }
            }
        } catch (SecurityException e) {

        }
    }

    /**
     * Maps a key to exactly one manifest permission for checks. Composite keys such as
     * IMAGES_VIDEO, LOCATION or BLUETOOTH have no case here, and a null key throws
     * NullPointerException, as any String switch does.
     */
    private static String findPrivacyPermission(String privacyPermission) {
        String myPermission = "";
        switch (privacyPermission) {
            case PermissionHelp.PERMISSION_CAMERA:
                myPermission = Manifest.permission.CAMERA;
                break;
            case PermissionHelp.PERMISSION_FINE_LOCATION:
                myPermission = Manifest.permission.ACCESS_FINE_LOCATION;
                break;
            case PermissionHelp.PERMISSION_COARSE_LOCATION:
                myPermission = Manifest.permission.ACCESS_COARSE_LOCATION;
                break;
            case PermissionHelp.PERMISSION_READ_CONTACTS:
                myPermission = Manifest.permission.READ_CONTACTS;
                break;
            case PermissionHelp.PERMISSION_STORAGE_READ:
                myPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
                break;
            case PermissionHelp.PERMISSION_BLUETOOTH_SCAN:
                myPermission = Manifest.permission.BLUETOOTH_SCAN;
                break;
            case PermissionHelp.PERMISSION_BLUETOOTH_CONNECT:
                myPermission = Manifest.permission.BLUETOOTH_CONNECT;
                break;
            case PermissionHelp.PERMISSION_NOTICE:
                myPermission = Manifest.permission.POST_NOTIFICATIONS;
                break;
            case PermissionHelp.PERMISSION_RECORD_AUDIO:
                myPermission = Manifest.permission.RECORD_AUDIO;
                break;
            case PermissionHelp.PERMISSION_READ_IMAGES:
                myPermission = Manifest.permission.READ_MEDIA_IMAGES;
                break;
            case PermissionHelp.PERMISSION_READ_AUDIO:
                myPermission = Manifest.permission.READ_MEDIA_AUDIO;
                break;
            case PermissionHelp.PERMISSION_READ_VIDEO:
                myPermission = Manifest.permission.READ_MEDIA_VIDEO;
                break;
        }
        return myPermission;
    }

    /**
     * 根据传入的权限打开权限授权页
     *
     * @param context
     * @param privacyPermission 权限
     * @param message           提示
     * @param refuseListener    拒绝授权后执行代码
     */
    public static void requestPrivacyPermission(Context context, String privacyPermission, String message, final DialogHint.OnClickOKListener refuseListener) {
        // Resolving the key also increments a PrivacySettingActivity counter for most keys, once
        // per call, before any dialog appears.
        final String[] permissionStrs = findPrivacyPermissions(privacyPermission);
        // The key is recorded as seen at this moment, even if the user then cancels the prompt, so
        // the next call takes one of the other two branches.
        if (isFirstRequest(context, privacyPermission)) {
            //第1次申请此权限
            DialogHint.showPromptDialogforPermission(context, new DialogHint.OnClickOKListener() {
                @Override
                public void onClickOK() {
                    // Filtering happens at OK time, so a permission granted while the dialog was
                    // open is left out; if nothing is missing, no system dialog appears.
                    String[] newPermissions = PermissionHelp.getRequestPermissionStrings(permissionStrs, context);
                    if (newPermissions.length > 0) {
                        // This overload always uses request code 1; results arrive in the
                        // Activity's onRequestPermissionsResult, which is why context must be an
                        // Activity.
                        ActivityCompat.requestPermissions((Activity) context, newPermissions, 1);
                    }
                }
            }, refuseListener, message);
        } else {
            // Permission has already been denied by the user
            if (PermissionHelp.isShouldShowRequestPermissionRationale(permissionStrs, context)) {
                // The rationale flag is set for a permission the user denied before without
                // blocking further prompts, and here every member must have it; unlike the first
                // branch, the list is filtered now, when the dialog is built, not at OK.
                final String[] requestPermissions = PermissionHelp.getRequestPermissionStrings(permissionStrs, context);
                DialogHint.showPromptDialogforPermission(context, new DialogHint.OnClickOKListener() {
                    @Override
                    public void onClickOK() {
                        if (requestPermissions.length > 0) {
                            ActivityCompat.requestPermissions((Activity) context, requestPermissions, 1);
                        }
                    }
                }, refuseListener, message);

            } else {
                // When any member lacks the rationale flag, OK skips the system dialog and opens
                // this app's details page in Settings, where the user grants the permission by
                // hand.
                DialogHint.showPromptDialogforPermission(context, new DialogHint.OnClickOKListener() {
                    @Override
                    public void onClickOK() {
                        // The URI must name this app's package; it is fixed text, so it does not
                        // follow context.getPackageName().
                        Uri packageURI = Uri.parse("package:cn.co.alridor.smartGLINKGRHome");
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        context.startActivity(intent);
                    }
                }, refuseListener, message);
            }
        }
    }

    /**
     * 根据传入的权限打开权限授权页，并以指定的请求码申请权限
     *
     * @param context
     * @param privacyPermission 权限
     * @param message           提示
     * @param refuseListener    拒绝授权后执行代码
     * @param requestCode       请求码
     */
    public static void requestPrivacyPermissionForResult(Context context, String privacyPermission, String message, final DialogHint.OnClickOKListener refuseListener, int requestCode) {
        // Unlike requestPrivacyPermission, repeat calls here skip the rationale check and the
        // Settings fallback, and every path ends in a system request that uses the caller's
        // requestCode.
        final String[] permissionStrs = findPrivacyPermissions(privacyPermission);
        if (isFirstRequest(context, privacyPermission)) {
            //第1次申请此权限
            DialogHint.showPromptDialogforPermission(context, new DialogHint.OnClickOKListener() {
                @Override
                public void onClickOK() {
                    String[] newPermissions = PermissionHelp.getRequestPermissionStrings(permissionStrs, context);
                    if (newPermissions.length > 0) {
                        ActivityCompat.requestPermissions((Activity) context, newPermissions, requestCode);
                    }
                }
            }, refuseListener, message);
        } else {
            // Filtered when the dialog is built; if every member is already granted, OK makes no
            // request.
            final String[] requestPermissions = PermissionHelp.getRequestPermissionStrings(permissionStrs, context);
            DialogHint.showPromptDialogforPermission(context, new DialogHint.OnClickOKListener() {
                @Override
                public void onClickOK() {
                    if (requestPermissions.length > 0) {
                        ActivityCompat.requestPermissions((Activity) context, requestPermissions, requestCode);
                    }
                }
            }, refuseListener, message);
        }
    }

    /**
     * 打开应用详情设置页
     *
     * @param context
     */
    public static void skipToAppSetting(Context context) {
        // Opens this app's details page in Settings directly, without a prompt or any permission
        // lookup.
        Uri packageURI = Uri.parse("package:cn.co.alridor.smartGLINKGRHome");
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI));
    }

    /**
     * 提示用户并打开蓝牙
     *
     * @param context
     * @param privacyPermission 提示
     * @param dhD
     * @param requestCode
     */
    public static void requestPrivacyPermissionRealname(Context context, String privacyPermission, DialogHint.OnClickOKListener dhD, int requestCode) {
        // privacyPermission is used as the dialog message, and dhD takes the slot the other
        // methods use for refuseListener; OK runs openBlueToothRealname, which acts only below
        // Android 12.
        DialogHint.showPromptDialogforPermission(context, new DialogHint.OnClickOKListener() {
            @Override
            public void onClickOK() {
                PermissionHelp.openBlueToothRealname(context, requestCode);
            }
        }, dhD, privacyPermission);
    }

    public static void requestPrivacyPermission(Context context, String privacyPermission, DialogHint.OnClickOKListener dhD) {
        // Same prompt as requestPrivacyPermissionRealname, but OK calls openBlueTooth, so no
        // result comes back to the caller.
        DialogHint.showPromptDialogforPermission(context, new DialogHint.OnClickOKListener() {
            @Override
            public void onClickOK() {
                PermissionHelp.openBlueTooth(context);
            }
        }, dhD, privacyPermission);
    }

    /**
     * 判断系统定位功能开关是否开启
     * @param context
     * @return
     */
    public static boolean isOpenLocationFunction(Context context) {
        // 获取定位服务
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 检查GPS是否开启
        boolean gpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 检查WiFi/基站是否开启
        boolean networkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when either GPS or the network provider is on; this is the device-wide location
        // switch, separate from whether the app holds a location permission.
        return gpsProviderEnabled || networkProviderEnabled;
    }

    /**
     * 根据传入的权限打开权限授权页
     *
     * @param context
     * @param privacyPermission 权限
     * @param message           提示
     * @param refuseListener    拒绝授权后执行代码
     */
    public static void requestPrivacyPermission(Context context, String privacyPermission, String message, final DialogHint.OnClickOKListener refuseListener, int requestCode) {
        // Same three-way flow as the four-argument overload, with the caller's requestCode in
        // place of the fixed 1 in both request paths.
        final String[] permissionStrs = findPrivacyPermissions(privacyPermission);
        if (isFirstRequest(context, privacyPermission)) {
            //第1次申请此权限
            DialogHint.showPromptDialogforPermission(context, new DialogHint.OnClickOKListener() {
                @Override
                public void onClickOK() {
                    String[] newPermissions = PermissionHelp.getRequestPermissionStrings(permissionStrs, context);
                    if (newPermissions.length > 0) {
                        ActivityCompat.requestPermissions((Activity) context, newPermissions, requestCode);
                    }
                }
            }, refuseListener, message);
        } else {
            // Permission has already been denied by the user
            if (PermissionHelp.isShouldShowRequestPermissionRationale(permissionStrs, context)) {
                final String[] requestPermissions = PermissionHelp.getRequestPermissionStrings(permissionStrs, context);
                DialogHint.showPromptDialogforPermission(context, new DialogHint.OnClickOKListener() {
                    @Override
                    public void onClickOK() {
                        if (requestPermissions.length > 0) {
                            ActivityCompat.requestPermissions((Activity) context, requestPermissions, requestCode);
                        }
                    }
                }, refuseListener, message);

            } else {
                DialogHint.showPromptDialogforPermission(context, new DialogHint.OnClickOKListener() {
                    @Override
                    public void onClickOK() {
                        Uri packageURI = Uri.parse("package:cn.co.alridor.smartGLINKGRHome");
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        context.startActivity(intent);
                    }
                }, refuseListener, message);
            }
        }
    }

    /**
     * Filters only arrays with more than one entry; a single-entry array is returned as the same
     * object even when it is already granted, so a request still goes out for it. Example:
     * LOCATION with fine granted and coarse denied gives {ACCESS_COARSE_LOCATION}; with both
     * granted it gives an empty array, and callers then skip the request. The returned array may
     * be a shared static array, so it must not be written to.
     */
    private static String[] getRequestPermissionStrings(String[] permissionStrs, Context context) {
        String[] result = permissionStrs;
        if (permissionStrs.length > 1) {
            List<String> notGranted = new ArrayList<>();
            for (String permission : permissionStrs) {
                int hasPermission = ContextCompat.checkSelfPermission(context, permission);
                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                    notGranted.add(permission);
                }
            }
            result = notGranted.toArray(new String[notGranted.size()]);
        }

        return result;
    }

    // True only if a rationale should be shown for every one of the given permissions.
    private static boolean isShouldShowRequestPermissionRationale(String[] permissions, Context context) {
        boolean show = true;
        // There is no early exit: one permission without the flag is enough to return false, and
        // an empty array returns true.
        for (String permission : permissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                show = false;
            }
        }
        return show;
    }

    /**
     * Keeps the seen keys as one ';'-joined string under permissionIds in the permissionHelp file
     * and returns true the first time each key is seen. Example: with CAMERA stored, a call with
     * LOCATION stores CAMERA;LOCATION and returns true, and a second LOCATION call returns false.
     * apply writes in the background, but later reads in this process see the new value at once.
     */
    private static boolean isFirstRequest(Context context, String privacyPermission) {
        String ID = "permissionIds";
        SharedPreferences sp = context.getSharedPreferences("permissionHelp", Context.MODE_PRIVATE);
        if (sp.contains(ID)) {
            String ids = sp.getString(ID, "");
            if (null != ids && !ids.contains(privacyPermission)) {
                ids += ";" + privacyPermission;
                sp.edit().putString(ID, ids).apply();
                return true;
            } else {
                return false;
            }
        } else {
            sp.edit().putString(ID, privacyPermission).apply();
            return true;
        }
    }


    /**
     * Maps a key to the array of manifest permissions to request, choosing the Android 13 media
     * sets when SDK_INT is at least TIRAMISU and STORAGE below it; keys with no case, such as
     * FINE_LOCATION or SCAN, return null.
     */
    private static String[] findPrivacyPermissions(String privacyPermission) {
        String[] myPermission = null;
        switch (privacyPermission) {
            case PERMISSION_CAMERA:
                myPermission = CAMERA;
                // A counted key increments its static counter on PrivacySettingActivity every time
                // it is resolved; STORAGE_READ, BLUETOOTH and NOTICE increment none.
                PrivacySettingActivity.cameraInt++;
                break;
            case PERMISSION_MIALLIST:
                myPermission = CONTACTS;
                PrivacySettingActivity.maillistInt++;
                break;
            case PERMISSION_LOCATION:
                myPermission = LOCATION;
                PrivacySettingActivity.locationInt++;
                break;
            case PERMISSION_STORAGE_READ:
                myPermission = readStorage;
                break;
            case PERMISSION_STORAGE:
                myPermission = STORAGE;
                PrivacySettingActivity.storageInt++;
                break;
            case PERMISSION_BLUETOOTH:
                myPermission = BLUETOOTH;
                break;
            case PERMISSION_NOTICE:
                myPermission = POSTNOTICATIONS;
                break;
            case PERMISSION_RECORD_AUDIO:
                myPermission = MICROPHONE;
                PrivacySettingActivity.macInt++;
                break;
            case PERMISSION_READ_IMAGES:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    myPermission = STORAGE_NEW_I;
                } else {
                    myPermission = STORAGE;
                }
                // All three media keys increment storageInt, as STORAGE does, so they share one
                // count.
                PrivacySettingActivity.storageInt++;
                break;
            case PERMISSION_READ_IMAGES_VIDEO:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    myPermission = STORAGE_NEW_IV;
                } else {
                    myPermission = STORAGE;
                }
                PrivacySettingActivity.storageInt++;
                break;
            case PERMISSION_READ_IMAGES_VIDEO_AUDIO:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    myPermission = STORAGE_NEW_IVA;
                } else {
                    myPermission = STORAGE;
                }
                PrivacySettingActivity.storageInt++;
                break;
        }
        return myPermission;
    }
}
