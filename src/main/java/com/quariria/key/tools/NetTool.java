/*
 * Network status helpers: a yes/no connectivity check, a label for the active connection type, and
 * private debug logging of a NetworkInfo's detailed state. isNetOK uses the Context it is given.
 * getNetType reads its system services through the Context held by AppCache.
 */
package com.quariria.key.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.quariria.key.cache.AppCache;
import com.quariria.key.components.implementation.log.LogUtils;

public class NetTool {

    private static final String TAG = "NetTool";

    /**
     * Returns true as soon as any network known to ConnectivityManager reports CONNECTED. A null
     * context, a missing service or an empty list gives false.
     */
    public static boolean isNetOK(Context context) {
        if (context == null) {
            LogUtils.e(TAG, "网络不通，context is null");
            return false;
        }

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (NetworkInfo anAllNetworkInfo : allNetworkInfo) {
                    if (anAllNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Logs the state name, the capabilities text and the NetworkInfo text at debug level.
     */
    private static void logNetworkInfo(NetworkInfo networkInfo,
                                       NetworkCapabilities networkCapabilities) {
        LogUtils.d(TAG, DKString.format("当前网络状况为：%s, 详情：%s \n %s",
                readDetailedState(networkInfo),
                networkCapabilities.toString(),
                networkInfo.toString()));
    }

    /**
     * Maps each listed DetailedState to its constant name; any other value becomes "unknown".
     */
    private static String readDetailedState(NetworkInfo networkInfo) {
        NetworkInfo.DetailedState detailedState = networkInfo.getDetailedState();
        switch (detailedState) {
            case SCANNING:
                return "SCANNING";
            case BLOCKED:
                return "BLOCKED";
            case IDLE:
                return "IDLE";
            case FAILED:
                return "FAILED";
            case CONNECTED:
                return "CONNECTED";
            case CONNECTING:
                return "CONNECTING";
            case SUSPENDED:
                return "SUSPENDED";
            case DISCONNECTED:
                return "DISCONNECTED";
            case DISCONNECTING:
                return "DISCONNECTING";
            case AUTHENTICATING:
                return "AUTHENTICATING";
            case OBTAINING_IPADDR:
                return "OBTAINING_IPADDR";
            case CAPTIVE_PORTAL_CHECK:
                return "CAPTIVE_PORTAL_CHECK";
            case VERIFYING_POOR_LINK:
                return "VERIFYING_POOR_LINK";
            default:
                return "unknown";
        }
    }

    /**
     * Labels only two cases; everything else is "None". "Wi-Fi" needs a connected Wi-Fi active
     * network. "Mobile_Network" needs a connected mobile network whose subtype is exactly UMTS and
     * that is not roaming. An LTE or roaming mobile connection is therefore reported as "None".
     */
    public static String getNetType() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) AppCache.getInstance()
                        .getContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager networkTelephonyManager = (TelephonyManager) AppCache.getInstance()
                .getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network at all, for example in airplane mode, also gives "None".
        if(activeNetworkInfo==null){
            return "None";
        }
        int networkType = activeNetworkInfo.getType();
        int subtype =activeNetworkInfo.getSubtype();

        if(networkType == ConnectivityManager.TYPE_WIFI && activeNetworkInfo.isConnected()){
            return "Wi-Fi";
        }
        else if(networkType == ConnectivityManager.TYPE_MOBILE
                && subtype == TelephonyManager.NETWORK_TYPE_UMTS
                && !networkTelephonyManager.isNetworkRoaming()
                && activeNetworkInfo.isConnected()){
            return "Mobile_Network";
        }

        return "None";

    }

}
