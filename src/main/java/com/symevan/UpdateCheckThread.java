package com.symevan;

import android.content.Context;
import android.os.Handler;

import com.symevan.utils.VersionUtils;

/** Asks the update server off the main thread; with a new version, shows the update dialog. */
public class UpdateCheckThread extends Thread {
    private final Context context;
    private final String packageName;
    private final String updateUrl;
    private final Handler handler;

    public UpdateCheckThread(Context context, String packageName, String updateUrl, Handler handler) {
        this.context = context;
        this.packageName = packageName;
        this.updateUrl = updateUrl;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (VersionUtils.hasNewVersion(context, packageName, updateUrl)) {
            handler.post(() -> VersionUtils.showUpdateDialog(context));
        }
    }
}
