package com.quariria.dk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.util.TToast;

/**
 * Registered by the firmware-install page while it runs: the home and recent-apps keys can't be
 * held back like the back key, so leaving the page is logged and the user is told to stay.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
        if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason) || SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
            DkLogUtils.i(HomeWatcherReceiver.class, "leaving the firmware install: " + reason);
            TToast.show(context, "车辆固件正在升级中，请保持在当前页面");
        }
    }
}
