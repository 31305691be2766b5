/*
 * Fetches the last known location of the vehicle held in VehicleLiveData and publishes it through
 * a LiveData that the location screen observes. The request is keyed by that vehicle's VIN. A
 * successful response that carries data posts the location, while every other outcome posts null
 * so observers can tell that nothing usable arrived.
 */
package com.quariria.dk.activity.location;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.quariria.dk.activity.base.DkBaseViewModel;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.QuaririaPluginRequestCenter;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.request.vehicle.QuaririaGetVehicleLocationRequest;
import com.quariria.dk.http.response.QuaririaVehicleLocationResponse;
import com.quariria.dk.http.response.LastLocation;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.util.QuaririaPluginApplicationUtils;
import com.quariria.dk.util.TToast;

public class LocationViewModel extends DkBaseViewModel {
    /**
     * Package-private so the location activity in this package can observe it; it holds null after
     * any failed or empty fetch.
     */
    MutableLiveData<LastLocation> lastLocationMutableLiveData = new MutableLiveData<>();
    public LocationViewModel(Application application) {
        super(application);
    }


    public void getVehicleLastLocation() {
        VehicleBean car = VehicleLiveData.getInstance().getValue();
        // With no selected vehicle no request is sent, and the LiveData keeps whatever value it
        // already had.
        if (car == null) {
            return;
        }
        QuaririaGetVehicleLocationRequest locationRequest = new QuaririaGetVehicleLocationRequest();
        locationRequest.setVinNo(car.getVinNo());
        QuaririaPluginRequestCenter.getVehicleLocation(locationRequest, new QuaririaDisposeDataListener<QuaririaVehicleLocationResponse>() {
            @Override
            public void onSuccess(QuaririaVehicleLocationResponse response) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    // postValue hands the value to the main thread whichever thread runs this
                    // callback.
                    lastLocationMutableLiveData.postValue(response.getData());
                } else {
                    lastLocationMutableLiveData.postValue(null);
                    // Error code 500301 shows the key-revoked toast whether it arrives in a
                    // response body or, below, as an HTTP exception.
                    if (response != null && response.getCode() == 500301){
                        TToast.show(QuaririaPluginApplicationUtils.getCurApplication(),"钥匙已被撤销");
                    }
                }
            }

            @Override
            public void onFailure(QuaririaPluginHttpException reason) {
                lastLocationMutableLiveData.postValue(null);
                if (reason.getErrorCode() == 500301){
                    TToast.show(QuaririaPluginApplicationUtils.getCurApplication(),"钥匙已被撤销");
                }
            }
        });
    }
}
