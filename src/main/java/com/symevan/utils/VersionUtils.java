package com.symevan.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.symevan.CancelClickListener;
import com.symevan.DownloadThread;
import com.symevan.UpdateCheckThread;
import com.symevan.UpdateClickListener;

import java.io.File;

import org.json.JSONObject;

/**
 * @Description 版本更新工具类
 */
public final class VersionUtils {

    private static int localVersionCode;
    private static String localVersionCodePackage;
    private static String localVersionName;
    private static String localVersionNamePackage;

    private static int remoteVersionCode;
    private static String remoteVersionName;
    private static String remoteDescription;
    private static String remoteApkUrl;
    private static String remoteApkFile;

    /**
     * Get version code of app installed, -1 for error.
     *
     * @param context Context
     * @return version code of app installed, -1 for error
     */
    public static int getLocalVersionCode(Context context) {
        return getLocalVersionCode(context, context.getPackageName());
    }

    /**
     * Get version code of app installed, -1 for error.
     *
     * @param context     Context
     * @param packageName Package name
     * @return version code of app installed, -1 for error
     */
    public static int getLocalVersionCode(Context context, String packageName) {
        if (localVersionCode > 0 && localVersionCodePackage != null && localVersionCodePackage.equals(packageName)) {
            return localVersionCode;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(packageName, 0);
            localVersionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            localVersionCode = -1;
        }
        localVersionCodePackage = packageName;
        return localVersionCode;
    }

    /**
     * Get version name of app installed, like 1.0.0.
     *
     * @param context Context
     * @return version name of app installed, like 1.0.0
     */
    public static String getLocalVersionName(Context context) {
        return getLocalVersionName(context, context.getPackageName());
    }

    /**
     * Get version name of app installed, like 1.0.0.
     *
     * @param context     Context
     * @param packageName Package name
     * @return version name of app installed, like 1.0.0
     */
    public static String getLocalVersionName(Context context, String packageName) {
        if (localVersionName != null && !"".equals(localVersionName) && localVersionNamePackage != null && localVersionNamePackage.equals(packageName)) {
            return localVersionName;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(packageName, 0);
            localVersionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            localVersionName = "";
        }
        localVersionNamePackage = packageName;
        return localVersionName;
    }

    private static String appendTimestamp(String path) {
        StringBuffer sb = new StringBuffer();
        sb.append(path);
        sb.append(sb.indexOf("?") > 0 ? "&i_mp_date=" : "?i_mp_date=");
        sb.append(System.currentTimeMillis());
        return sb.toString();
    }

    public static String addTimestamp(String path) {
        return appendTimestamp(path);
    }

    /**
     * Get version code of app in the server, -1 for error.
     *
     * @param context Context
     * @return version code of app in the server, -1 for error
     */
    public static int getRemoteVersionCode(Context context, String updateUrl) {
        if (remoteVersionCode > 0) {
            return remoteVersionCode;
        }
        loadRemoteVersion(context, updateUrl);
        return remoteVersionCode;
    }

    /**
     * Get version name of app in the server, like 1.0.0.
     *
     * @param context Context
     * @return version name of app in the server, like 1.0.0
     */
    public static String getRemoteVersionName(Context context, String updateUrl) {
        if (remoteVersionName != null && !"".equals(remoteVersionName)) {
            return remoteVersionName;
        }
        loadRemoteVersion(context, updateUrl);
        return remoteVersionName;
    }

    /**
     * Get the last loaded version code of app in the server.
     *
     * @return version code of app in the server, -1 for error
     */
    public static int getCachedRemoteVersionCode() {
        return remoteVersionCode;
    }

    private static void loadRemoteVersion(Context context, String updateUrl) {
        remoteVersionCode = -1;
        remoteVersionName = "";
        remoteDescription = "";
        remoteApkUrl = "";
        if (updateUrl == null || "".equals(updateUrl)) {
            return;
        }
        if (!NetUtils.isNetworkAvailable(context)) {
            return;
        }
        String vjson = null;
        Uri vu = Uri.parse(updateUrl);
        try {
            int vport = vu.getPort() == -1 ? ("https".equalsIgnoreCase(vu.getScheme()) ? 443 : 80) : vu.getPort();
            String vpath = vu.getEncodedQuery() == null ? vu.getPath() : vu.getPath() + "?" + vu.getEncodedQuery();
            vjson = NetUtils.getString(vu.getScheme(), vu.getHost(), vport, appendTimestamp(vpath));
            if (vjson != null && !("".equals(vjson.trim()))) {
                JSONObject vo = new JSONObject(vjson);
                remoteVersionCode = vo.getInt("versionCode");
                remoteVersionName = vo.getString("versionName");
                remoteApkFile = vo.getString("apkFile");
                remoteApkUrl = vo.getString("apkUrl");
                remoteDescription = vo.getString("description");
            }
        } catch (Exception e) {
            Log.e("VersionUtils", "On loadRemoteVersion", e);
        }
    }

    /**
     * Check new version, check it in the general thread.
     *
     * @param context Context
     */
    public static void checkForUpdates(Context context, String updateUrl) {
        checkForUpdates(context, context.getPackageName(), updateUrl);
    }

    /**
     * Check new version, check it in the general thread.
     *
     * @param context     Context
     * @param packageName Package name
     */
    public static void checkForUpdates(Context context, String packageName, String updateUrl) {
        Handler handler = new Handler(Looper.myLooper());
        new UpdateCheckThread(context, packageName, updateUrl, handler).start();
    }

    /**
     * Prompt update dialog for new version.
     *
     * @param context Context
     */
    public static void showUpdateDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("New version V" + remoteVersionName);
        StringBuffer text = new StringBuffer("V");
        text.append(remoteVersionName);
        if (remoteDescription != null && !"".equals(remoteDescription)) {
            text.append("\n");
            text.append(remoteDescription);
        }
        builder.setMessage(text.toString());
        builder.setPositiveButton("Update Now", new UpdateClickListener(context));
        builder.setNegativeButton("Cancel", new CancelClickListener());
        builder.show();
    }

    /**
     * Show a progress dialog and download the new version file.
     *
     * @param context Context
     */
    public static void showDownloadDialog(final Context context) {
        ProgressDialog dlog = new ProgressDialog(context);
        dlog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dlog.setTitle("Downloading");
        dlog.setMessage("");
        dlog.setIndeterminate(false);
        dlog.setCancelable(true);
        dlog.show();
        new DownloadThread(dlog, context).start();
    }

    /**
     * install apk
     */
    public static boolean installApk(Context context, File file) {
        if (file == null || !file.exists() || !file.isFile()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 a file URI may not leave the app: the installer is given a content URI of
        // the app's FileProvider and leave to read it.
        Uri apk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, "com.gr.icon", file) : Uri.fromFile(file);
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
        return true;
    }

    /**
     * Test if has new version, returns true if it has and otherwise false.
     *
     * @param context     Context
     * @param packageName Package name
     * @return true if the server version differs from the installed one
     */
    public static boolean hasNewVersion(Context context, String packageName, String updateUrl) {
        int lc = getLocalVersionCode(context, packageName);
        int rc = getRemoteVersionCode(context, updateUrl);
        return (rc == -1) ? false : (lc != rc);
    }

    public static String getRemoteApkUrl() {
        return remoteApkUrl;
    }

    public static String getRemoteApkFile() {
        return remoteApkFile;
    }

}
