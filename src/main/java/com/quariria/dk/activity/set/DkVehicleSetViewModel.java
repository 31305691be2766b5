/*
 * Sends a family-visibility change for one vehicle to the key service and publishes the outcome as
 * a single integer through familyVisible.
 */
package com.quariria.dk.activity.set;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quariria.dk.activity.base.DkBaseViewModel;
import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.QuaririaPluginRequestCenter;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.request.QuaririaSetFamilyVisibleRequest;
import com.quariria.dk.http.response.QuaririaBaseResponse;

/**
 * The vehicle settings: whether the owner's family sees the vehicle. familyVisible receives the
 * key service's code, 0 when the change was taken.
 */
public class DkVehicleSetViewModel extends DkBaseViewModel {
    /**
     * Success posts the response code and failure posts the exception's error code into this one
     * stream, so observers tell the two outcomes apart by value alone.
     */
    public MutableLiveData<Integer> familyVisible = new MutableLiveData<>();

    public DkVehicleSetViewModel(@NonNull Application application) {
        super(application);
    }

    public void setFamilyVisible(boolean visible, String vin) {
        QuaririaSetFamilyVisibleRequest request = new QuaririaSetFamilyVisibleRequest();
        request.setVinNo(vin);
        request.setVisible(visible);
        // The call returns at once; the result arrives later through the listener, and no local
        // state changes here.
        QuaririaPluginRequestCenter.setFamilyUserVisible(request, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {
            @Override
            public void onSuccess(QuaririaBaseResponse response) {
                // postValue works from any thread; if two values are posted before the main thread
                // dispatches, observers see only the latest.
                familyVisible.postValue(response.getCode());
            }

            @Override
            public void onFailure(QuaririaPluginHttpException e) {
                familyVisible.postValue(e.getErrorCode());
            }
        });
    }
}
