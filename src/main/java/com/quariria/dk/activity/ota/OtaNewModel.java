/*
 * View model with no members beyond its constructor, backing the new-version page.
 */
package com.quariria.dk.activity.ota;

import android.app.Application;

import com.quariria.dk.activity.base.DkBaseViewModel;

public class OtaNewModel extends DkBaseViewModel {

    public OtaNewModel(Application application) {
        super(application);
    }
}
