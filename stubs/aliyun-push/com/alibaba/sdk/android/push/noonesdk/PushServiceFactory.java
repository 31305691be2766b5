// Stand-in for the Aliyun push SDK's PushServiceFactory, written from this project's callers
// (AppMain.initCloudChannel): init keeps the one push service of the app.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static CloudPushService service;

    public static synchronized void init(Context context) {
        if (service == null) {
            service = new CloudPushService(context);
        }
    }

    /** Null before init. */
    public static synchronized CloudPushService getCloudPushService() {
        return service;
    }
}
