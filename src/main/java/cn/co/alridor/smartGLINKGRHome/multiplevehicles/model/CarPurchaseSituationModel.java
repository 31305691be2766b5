/*
 * Holds no state and makes no requests; it only passes the Application to MvBaseViewModel and
 * leaves clean-up on clearing to that base class.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.model;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.co.alridor.smartGLINKGRHome.multiplevehicles.MvBaseViewModel;

/**
 * 车辆购入情况
 */
public class CarPurchaseSituationModel extends MvBaseViewModel {
    public CarPurchaseSituationModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
