package com.quariria.dk.activity.status;

import android.app.Application;

import com.quariria.dk.activity.base.DkBaseViewModel;

/**
 * Adds nothing to DkBaseViewModel. setVin and setTitle come from the base class.
 */
public class VehicleStatusViewModel extends DkBaseViewModel {
    public VehicleStatusViewModel(Application application) {
        super(application);
    }
}
