package com.quariria.dk.activity.set;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quariria.dk.activity.base.DkBaseViewModel;

/**
 * Adds nothing to DkBaseViewModel: the more-services page uses its title and vehicle.
 */
public class DkMoreActionViewModel extends DkBaseViewModel {

    public DkMoreActionViewModel(@NonNull Application application) {
        super(application);
    }
}
