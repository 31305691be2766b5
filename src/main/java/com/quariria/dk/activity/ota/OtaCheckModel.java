/*
 * Adds nothing to DkBaseViewModel; the OTA screen's checkOtaVersion call comes from its base
 * class.
 */
package com.quariria.dk.activity.ota;

import android.app.Application;

import com.quariria.dk.activity.base.DkBaseViewModel;

public class OtaCheckModel extends DkBaseViewModel {
    public OtaCheckModel(Application application) {
        super(application);
    }
}
