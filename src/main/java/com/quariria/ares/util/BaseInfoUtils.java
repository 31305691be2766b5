/*
 * Gathers device and app details for analytics into one process-wide AMBaseInfo instance.
 * fillBaseInfo writes the version name, version code, screen resolution and an imsi placeholder
 * into that shared object, which getBaseInfo returns to any caller. PackageInfo and the
 * ConnectivityManager are cached in static fields after the first successful lookup, so later
 * calls reuse them whatever Context is passed. The network helpers classify the active connection
 * and read its IP address, falling back to fixed strings when nothing can be read.
 */
package com.quariria.ares.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.quariria.ares.analytics.model.AMBaseInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

/**
 * 获取基础信息类
 *
 */
public class BaseInfoUtils {
    private static final String TAG = "BaseInfoUtils";
    @SuppressWarnings("all")
    private static final AMBaseInfo baseInfo = new AMBaseInfo();

    public static AMBaseInfo getBaseInfo() {
        return baseInfo;
    }

    private static PackageInfo packageInfo;
    /**
     * Shared by getIpAddress and getNetworkType; it is set on first use and never cleared.
     */
    private static ConnectivityManager connectivityManager;

    /**
     * 封装基础信息
     *
     * @param context 上下文
     * @param appkey  未使用
     */
    public static void fillBaseInfo(Context context, String appkey) {
        // The appkey parameter is not read. Fields are overwritten on each call, and imsi is set
        // to the empty string from getDefaultValue.
        baseInfo.appVersion = getVersionName(context);
        baseInfo.appBuild = getVersionCode(context);
        baseInfo.resolutionRatio = getScreenResolution(context);
        baseInfo.imsi = getDefaultValue();
    }

    /**
     * 获取屏幕分辨率
     *
     * @param context 上下文
     * @return 返回屏幕分辨率eg: 480*800
     */
    private static String getScreenResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width comes first, then height; for example, 1080 by 1920 pixels yields "1080*1920".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /**
     * 获取PackageInfo
     *
     * @param context 上下文
     * @return 返回PackageInfo
     */
    private static PackageInfo getPackageInfo(Context context) {
        // The lookup runs only while the cache is empty. A failed lookup is logged and leaves the
        // cache null, so the next call retries.
        if (packageInfo == null) {
            PackageManager packageManager = context.getPackageManager();

            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e1) {
                Log.e(TAG, "getPackageInfo error = " + e1.getMessage());
            }
        }

        return packageInfo;
    }

    /**
     * 获取packageName
     *
     * @param context 上下文
     * @return 返回packageName
     */
    private static String getPackageName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // Falls back to the empty string when the package info or its name is missing, so callers
        // never receive null.
        if (packageInfo != null) {
            String pname = packageInfo.packageName;
            if (pname != null) {
                return pname;
            }
        }
        return "";
    }

    /**
     * 获取版本名称
     *
     * @param context 上下文
     * @return 返回版本名称
     */
    private static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            String v = packageInfo.versionName;
            if (v != null) {
                return v;
            }
        }
        return "";
    }

    /**
     * 获取版本号
     *
     * @param context 上下文
     * @return 返回版本号
     */
    private static String getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            // versionCode is the integer build number turned into text, so 42 gives "42"; with no
            // package info the result is "".
            int code = packageInfo.versionCode;
            return String.valueOf(code);
        }
        return "";
    }

    /**
     * 获取设备模式
     *
     * @return 返回设备模式
     */
    private static String getDeviceModel() {
        // Brand and model are joined with no separator, so brand "abc" and model "x1" give
        // "abcx1".
        return getBrand() + getModel();
    }

    /**
     * 获取设备品牌
     *
     * @return 返回设备品牌
     */
    private static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取设备型号
     *
     * @return 返回设备型号
     */
    private static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取操作系统版本
     *
     * @return 返回操作系统版本
     */
    private static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取平台
     *
     * @return 返回获取平台标识
     */
    private static String getPlatform() {
        return "android";
    }

    /**
     * 获取IP地址
     *
     * @param context 上下文
     * @return 返回ip地址
     */
    private static String getIpAddress(Context context) {
        // Returns "" when there is no service, no connected network, or a network that is neither
        // Wi-Fi nor mobile. Any exception is logged and also yields "".
        String ipAddr = "";

        try {
            // 获取网络状态管理器
            if (connectivityManager == null) {
                // This static field is shared with getNetworkType, so whichever method runs first
                // supplies the Context used for the lookup.
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            }

            if (connectivityManager == null) {
                return ipAddr;
            }

            NetworkInfo nwi = connectivityManager.getActiveNetworkInfo();

            if ((nwi != null) && nwi.isConnected()) {
                if (nwi.getType() == ConnectivityManager.TYPE_WIFI) {
                    // The WifiManager is fetched through the application context rather than the
                    // passed Context.
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                    if (wifiManager == null) {
                        return ipAddr;
                    }

                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    int ip = wifiInfo.getIpAddress();
                    ipAddr = String.format(Locale.CHINA, "%d.%d.%d.%d", (ip & 0xff), (ip >> 8 & 0xff), (ip >> 16 & 0xff), (ip >> 24 & 0xff));

                    return ipAddr;
                } else if (nwi.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // On mobile data, returns the first non-loopback address in interface
                    // enumeration order, which may be IPv6 text rather than dotted IPv4.
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress()) {
                                ipAddr = inetAddress.getHostAddress();
                                return ipAddr;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("BaseInfoUtils", "getIP error = " + ex.getMessage());
        }

        return ipAddr;
    }

    /**
     * 获取网络类型
     *
     * @param context 上下文
     * @return 返回网络类型
     */
    public static String getNetworkType(Context context) {
        // 获取网络状态管理器
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if (connectivityManager != null) {
            NetworkInfo nwi = connectivityManager.getActiveNetworkInfo();
            if ((nwi != null) && nwi.isConnected()) {
                if (nwi.getType() == ConnectivityManager.TYPE_WIFI) {
                    return "wifi";
                } else if (nwi.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Subtypes not listed in the cases break out of the switch and reach the final
                    // fallback instead of getting a generation label.
                    switch (nwi.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:        /** < Current network is GPRS </pre> */
                        case TelephonyManager.NETWORK_TYPE_CDMA:        /** < Current network is CDMA: Either IS95A or IS95B </pre> */
                        case TelephonyManager.NETWORK_TYPE_EDGE:        /** < Current network is EDGE </pre> */
                        case TelephonyManager.NETWORK_TYPE_1xRTT:        /** < Current network is 1xRTT </pre> */
                        case TelephonyManager.NETWORK_TYPE_IDEN: {

                            /** < Current network is iDen </pre> */
                            return "2g";
                        }
                        case TelephonyManager.NETWORK_TYPE_UMTS:         /** < Current network is UMTS </pre> */
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:       /** < Current network is EVDO revision 0 </pre> */
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:       /** < Current network is EVDO revision A </pre> */
                        case TelephonyManager.NETWORK_TYPE_HSDPA:        /** < Current network is HSDPA </pre> */
                        case TelephonyManager.NETWORK_TYPE_HSUPA:        /** < Current network is HSUPA </pre> */
                        case TelephonyManager.NETWORK_TYPE_HSPA:         /** < Current network is HSPA </pre> */
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:       /** Current network is EVDO revision B </pre> */
                        case TelephonyManager.NETWORK_TYPE_EHRPD: {

                            /** < Current network is eHRPD </pre> */
                            return "3g";
                        }
                        case TelephonyManager.NETWORK_TYPE_LTE:          /** < Current network is LTE </pre> */
                        case TelephonyManager.NETWORK_TYPE_HSPAP: {

                            /** < Current network is HSPA+ </pre> */
                            return "4g";
                        }
                        default:
                            break;

                    }
                }
            }
        }
        // Reached with no connectivity service, no connected network, a type that is neither Wi-Fi
        // nor mobile, or an unlisted mobile subtype, so "wifi" also covers the offline and unknown
        // cases.
        return "wifi";
    }

    /**
     * 获取默认参数
     *
     * @return 返回默认值
     */
    private static String getDefaultValue() {
        // Supplies the empty-string placeholder used for imsi.
        return "";
    }
}
