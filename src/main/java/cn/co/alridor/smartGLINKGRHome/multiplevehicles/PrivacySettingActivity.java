/*
 * Shows five permission rows, for camera, storage, location, contacts and microphone. Tapping a
 * row opens the system app settings page when the permission is already held; otherwise
 * PermissionHelp requests it with a prompt text and one of the request codes 1201 to 1205.
 * onRequestPermissionsResult matches those codes and, after a denial, opens the app details
 * settings page only when that row's shared static counter is above 2. onResume refreshes the rows
 * so that held permissions show the opened label.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityPrivacySettingBinding;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.PrivacySettingModel;
import cn.co.alridor.smartGLINKGRHome.util.PermissionHelp;

/**
 * The five public static counters below are shared by every instance and by any other code that
 * writes them; a denied result opens the settings page only when its counter is above 2, so at 3
 * the page opens and at 2 nothing happens.
 */
public class PrivacySettingActivity extends MvBaseActivity<PrivacySettingModel, ActivityPrivacySettingBinding> implements View.OnClickListener {
    //camera
    public static int cameraInt = 0;
    //storage
    public static int storageInt = 0;
    //location
    public static int locationInt = 0;
    //maillist
    public static int maillistInt = 0;
    //mac
    public static int macInt = 0;

    @Override
    public void onClick(View view) {
        // Each row has two outcomes: if the permission is held, the app settings page opens; if
        // not, a request is made whose code onRequestPermissionsResult later matches.
        int id = view.getId();
        if (id == R.id.text_permission_camera) {
            if (PermissionHelp.checkPrivacyPermission(PrivacySettingActivity.this, "CAMERA")) {
                PermissionHelp.skipToAppSetting(PrivacySettingActivity.this);
            } else {
                PermissionHelp.requestPrivacyPermissionForResult(PrivacySettingActivity.this, "CAMERA", getResources().getString(R.string.text_permission_6), null, 1201);
            }
        } else if (id == R.id.text_permission_storage) {
            // Storage is checked with checkStoragePermission and the argument 5, not with
            // checkPrivacyPermission, and it is requested under the IMAGES_VIDEO key.
            if (PermissionHelp.checkStoragePermission(PrivacySettingActivity.this, 5)) {
                PermissionHelp.skipToAppSetting(PrivacySettingActivity.this);
            } else {
                PermissionHelp.requestPrivacyPermissionForResult(PrivacySettingActivity.this, "IMAGES_VIDEO", getResources().getString(R.string.text_permission_1), null, 1202);
            }
        } else if (id == R.id.text_permission_location) {
            // Location counts as held only when both fine and coarse are granted; if either is
            // missing, both are requested together under LOCATION.
            if (PermissionHelp.checkPrivacyPermission(PrivacySettingActivity.this, "FINE_LOCATION") && PermissionHelp.checkPrivacyPermission(PrivacySettingActivity.this, "COARSE_LOCATION")) {
                PermissionHelp.skipToAppSetting(PrivacySettingActivity.this);
            } else {
                PermissionHelp.requestPrivacyPermissionForResult(PrivacySettingActivity.this, "LOCATION", getResources().getString(R.string.text_permission_3), null, 1203);
            }
        } else if (id == R.id.text_permission_mac) {
            if (PermissionHelp.checkPrivacyPermission(PrivacySettingActivity.this, "RECORD_AUDIO")) {
                PermissionHelp.skipToAppSetting(PrivacySettingActivity.this);
            } else {
                PermissionHelp.requestPrivacyPermissionForResult(PrivacySettingActivity.this, "RECORD_AUDIO", getResources().getString(R.string.text_permission_9), null, 1204);
            }
        } else if (id == R.id.text_permission_maillist) {
            if (PermissionHelp.checkPrivacyPermission(PrivacySettingActivity.this, "READ_CONTACTS")) {
                PermissionHelp.skipToAppSetting(PrivacySettingActivity.this);
            } else {
                // The request key MIALLIST is passed as it stands, and the result for code 1205 is
                // checked against READ_CONTACTS.
                PermissionHelp.requestPrivacyPermissionForResult(PrivacySettingActivity.this, "MIALLIST", getResources().getString(R.string.text_permission_5), null, 1205);
            }
        } else if (id == R.id.img_privacy_back) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every case checks the array lengths and the permission name before reading grantResults,
        // so empty arrays, as from an interrupted request, or an unexpected permission set lead to
        // no action.
        switch (requestCode) {
            //camera
            case 1201:
                // Camera expects exactly one permission; a denial opens the settings page only
                // when cameraInt is above 2.
                if (permissions.length == 1) {
                    if ("android.permission.CAMERA".equals(permissions[0])) {
                        if (grantResults.length == 1) {
                            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                                //camera
                                if (cameraInt > 2) {
                                    Uri packageURI = Uri.parse("package:cn.co.alridor.smartGLINK");
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
                break;
            //storage
            case 1202:
                // Storage expects exactly two results with READ_EXTERNAL_STORAGE in either slot,
                // and a denial of either one counts; a single result or a different pair of names
                // does nothing.
                if (permissions.length == 2) {
                    if ("android.permission.READ_EXTERNAL_STORAGE".equals(permissions[0]) || "android.permission.READ_EXTERNAL_STORAGE".equals(permissions[1])) {
                        if (grantResults.length == 2) {
                            if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                                //storage
                                if (storageInt > 2) {
                                    Uri packageURI = Uri.parse("package:cn.co.alridor.smartGLINK");
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
                break;
            //location
            case 1203:
                //location: fine and coarse
                if (permissions.length == 2) {
                    // Only fine location is looked up by name, in either slot; with two results, a
                    // denial of either opens the settings page when locationInt is above 2.
                    if ("android.permission.ACCESS_FINE_LOCATION".equals(permissions[0]) || "android.permission.ACCESS_FINE_LOCATION".equals(permissions[1])) {
                        if (grantResults.length == 2) {
                            if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                                //location
                                if (locationInt > 2) {
                                    Uri packageURI = Uri.parse("package:cn.co.alridor.smartGLINK");
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
                break;
            //mac
            case 1204:
                // Microphone follows the same single-permission pattern as camera, gated by
                // macInt.
                if (permissions.length == 1) {
                    if ("android.permission.RECORD_AUDIO".equals(permissions[0])) {
                        if (grantResults.length == 1) {
                            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                                //mac
                                if (macInt > 2) {
                                    Uri packageURI = Uri.parse("package:cn.co.alridor.smartGLINK");
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
                break;
            //maillist
            case 1205:
                // Contacts follows the same single-permission pattern, gated by maillistInt.
                if (permissions.length == 1) {
                    if ("android.permission.READ_CONTACTS".equals(permissions[0])) {
                        if (grantResults.length == 1) {
                            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                                //maillist
                                if (maillistInt > 2) {
                                    Uri packageURI = Uri.parse("package:cn.co.alridor.smartGLINK");
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void afterCreate() {
        // Only listeners are attached here; the row labels are set in onResume so that they
        // refresh again after the user returns from the settings page.
        viewDataBind.textPermissionCamera.setOnClickListener(this);
        viewDataBind.textPermissionStorage.setOnClickListener(this);
        viewDataBind.textPermissionLocation.setOnClickListener(this);
        viewDataBind.textPermissionMaillist.setOnClickListener(this);
        viewDataBind.textPermissionMac.setOnClickListener(this);
        viewDataBind.imgPrivacyBack.setOnClickListener(this);
    }

    /**
     * Gives each held permission's row the opened text and a dark color; rows for permissions that
     * are not held are left unchanged and keep their current text and color.
     */
    private void initViewStatus() {
        if (PermissionHelp.checkPrivacyPermission(PrivacySettingActivity.this, "CAMERA")) {
            viewDataBind.textPermissionCamera.setTextColor(getResources().getColor(R.color.color_333333, null));
            viewDataBind.textPermissionCamera.setText(R.string.text_permission_opened);
        }
        if (PermissionHelp.checkStoragePermission(PrivacySettingActivity.this, 5)) {
            viewDataBind.textPermissionStorage.setTextColor(getResources().getColor(R.color.color_333333, null));
            viewDataBind.textPermissionStorage.setText(R.string.text_permission_opened);
        }
        if (PermissionHelp.checkPrivacyPermission(PrivacySettingActivity.this, "FINE_LOCATION") && PermissionHelp.checkPrivacyPermission(PrivacySettingActivity.this, "COARSE_LOCATION")) {
            viewDataBind.textPermissionLocation.setTextColor(getResources().getColor(R.color.color_333333, null));
            viewDataBind.textPermissionLocation.setText(R.string.text_permission_opened);
        }
        if (PermissionHelp.checkPrivacyPermission(PrivacySettingActivity.this, "READ_CONTACTS")) {
            viewDataBind.textPermissionMaillist.setTextColor(getResources().getColor(R.color.color_333333, null));
            viewDataBind.textPermissionMaillist.setText(R.string.text_permission_opened);
        }
        if (PermissionHelp.checkPrivacyPermission(PrivacySettingActivity.this, "RECORD_AUDIO")) {
            viewDataBind.textPermissionMac.setTextColor(getResources().getColor(R.color.color_333333, null));
            viewDataBind.textPermissionMac.setText(R.string.text_permission_opened);
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first one after creation, so the labels reflect
        // changes the user made in system settings while this screen was in the background.
        super.onResume();
        initViewStatus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }
}
