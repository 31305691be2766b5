/*
 * Adds nothing to DkBaseViewModel; the page's otaBattery, netWorkEnable and registerReceiver are
 * all inherited.
 */
package com.quariria.dk.activity.ota;

import android.app.Application;

import com.quariria.dk.activity.base.DkBaseViewModel;

public class OtaConditionCheckModel extends DkBaseViewModel {

    public OtaConditionCheckModel(Application application) {
        super(application);
    }

}
