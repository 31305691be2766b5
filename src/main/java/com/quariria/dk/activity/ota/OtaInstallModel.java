/*
 * Holds the home-key receiver for the OTA install page: register creates a HomeWatcherReceiver
 * listening for ACTION_CLOSE_SYSTEM_DIALOGS, and unregister removes it when one was registered.
 */
package com.quariria.dk.activity.ota;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.quariria.dk.activity.base.DkBaseViewModel;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.receiver.HomeWatcherReceiver;

public class OtaInstallModel extends DkBaseViewModel {

    /**
     * Static, so it is shared by every instance of this model; each register call replaces the
     * reference.
     */
    private static HomeWatcherReceiver mHomeKeyReceiver;

    public OtaInstallModel(Application application) {
        super(application);
    }


    public void registerHomeKeyReceiver(Context context) {
        DkLogUtils.i(OtaInstallModel.class, "registerHomeKeyReceiver");
        mHomeKeyReceiver = new HomeWatcherReceiver();
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(mHomeKeyReceiver, homeFilter, Context.RECEIVER_EXPORTED);
    }

    public void unregisterHomeKeyReceiver(Context context) {
        DkLogUtils.i(OtaInstallModel.class, "unregisterHomeKeyReceiver");
        if (null != mHomeKeyReceiver) {
            context.unregisterReceiver(mHomeKeyReceiver);
        }
    }

}
