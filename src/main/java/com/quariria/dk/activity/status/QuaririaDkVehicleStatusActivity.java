package com.quariria.dk.activity.status;

import android.text.TextUtils;

import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.databinding.ActivityKeyInfoLayoutBinding;
import com.quariria.dk.util.TToast;

public class QuaririaDkVehicleStatusActivity extends DKPluginBaseActivity<ActivityKeyInfoLayoutBinding, VehicleStatusViewModel> {

    String vin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_status_layout;
    }

    @Override
    public void initData() {
        // Any failure reading the extra leaves vin null, and the empty check below handles that.
        try {
            vin = getIntent().getStringExtra("vin");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a VIN the screen finishes at once and the view model is never given a vin or
        // title.
        if (TextUtils.isEmpty(vin)) {
            TToast.show(this, "没有车辆");
            finish();
            return;
        }
        viewModel.setVin(vin);
        viewModel.setTitle("钥匙信息");
    }


    @Override
    public void initObservable() {

    }
}
