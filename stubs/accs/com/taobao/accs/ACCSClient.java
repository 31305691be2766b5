// Stand-in for the ACCS channel SDK's ACCSClient (the connection under Aliyun push), written from
// this project's callers (AppMain.initCloudChannel). There is no channel process here: the push
// stand-in delivers in the app's own process, and this keeps the flag the app sets.
package com.taobao.accs;

import android.content.Context;

public class ACCSClient {
    private static boolean channelProcess = true;

    public static void enableChannelProcess(Context context, boolean enable) {
        channelProcess = enable;
    }
}
