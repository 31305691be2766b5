/*
 * View model with no members beyond its constructor, backing the new-version detail page.
 */
package com.quariria.dk.activity.ota;

import android.app.Application;

import com.quariria.dk.activity.base.DkBaseViewModel;

public class OtaNewVersionDetailModel extends DkBaseViewModel {

    public OtaNewVersionDetailModel(Application application) {
        super(application);
    }
}
