// Stand-in for the Aliyun push SDK's MiPushRegister (the Mi vendor channel), written from
// this project's callers (AppMain.initCloudChannel). The SDK skips the channel on a device without
// that vendor's push service; no vendor push service is on this host, so registering does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
