// Stand-in for the Baidu map SDK's SDKInitializer, written from this project's callers
// (AppMain.initOthersSdk). There is no map engine here: initialising checks that privacy consent
// came first, as the SDK requires, and keeps the application and the coordinate type.
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.common.BaiduMapSDKException;

public class SDKInitializer {
    private static boolean agreed;
    private static CoordType coordType = CoordType.BD09LL;
    private static Context appContext;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreed = agree;
    }

    public static void initialize(Context context) throws BaiduMapSDKException {
        if (!agreed) {
            throw new BaiduMapSDKException("privacy consent is not given");
        }
        appContext = context.getApplicationContext();
    }

    /** The application given to initialize (null before it); the search stand-in uses it. */
    public static Context getContext() {
        return appContext;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
