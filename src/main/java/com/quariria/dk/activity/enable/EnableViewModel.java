/*
 * Starts key activation for the vehicle held in VehicleLiveData and reports progress through the
 * inherited enableResult.
 */
package com.quariria.dk.activity.enable;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.quariria.dk.activity.base.DkBaseViewModel;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.response.vehicles.VehicleBean;

public class EnableViewModel extends DkBaseViewModel {
    public EnableViewModel(@NonNull Application application) {
        super(application);
    }

    public void startEnable(Context context){
        // Both values use postValue, so when the vehicle is null they may merge and observers see
        // only ACTIVE_FAIL, which the activity's switch sends to its default branch.
        enableResult.postValue(EnableStatus.ACTIVE_ING);
        VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
        if (vehicleBean == null) {
            enableResult.postValue(EnableStatus.ACTIVE_FAIL);
        }else {
            connectVehicle(context,vehicleBean,true);
        }
    }


}
