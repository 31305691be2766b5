// Stand-in for the Aliyun push SDK's HuaWeiRegister (the Huawei vendor channel), written from this
// project's callers (AppMain.initCloudChannel). The SDK skips the channel on a device without
// Huawei's push service; none is on this host, so registering does nothing.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
