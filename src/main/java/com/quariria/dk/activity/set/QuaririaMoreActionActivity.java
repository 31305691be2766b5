/*
 * Shows the more-services page for the vehicle passed in by the caller and routes taps on its
 * entries to other screens by view id.
 */
package com.quariria.dk.activity.set;

import android.content.Intent;
import android.view.View;

import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.activity.help.QuaririaDkHelpActivity;
import com.quariria.dk.activity.home.HomeUtils;
import com.quariria.dk.activity.outlet.QuaririaDkShareOutletActivity;
import com.quariria.dk.activity.share.QuaririaDkShareListActivity;
import com.quariria.dk.databinding.ActivityMoreActionLayoutBinding;
import com.quariria.dk.http.response.vehicles.VehicleBean;

/**
 * desc   : 更多服务：车辆设置、分享记录（车主）、车辆分享（授权二维码）与帮助，车辆取自首页传入的 dk_vehicleBean
 */
public class QuaririaMoreActionActivity extends DKPluginBaseActivity<ActivityMoreActionLayoutBinding, DkMoreActionViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_action_layout;
    }

    @Override
    public void initData() {
        viewModel.setTitle("更多服务");
        // The extra may be absent, which leaves the binding with a null vehicle; a value of
        // another type makes the cast throw ClassCastException.
        VehicleBean vehicleBean = (VehicleBean) getIntent().getSerializableExtra("dk_vehicleBean");
        dataBinding.setVehicleBean(vehicleBean);
    }

    /**
     * Ids not matched below are passed, with the same view, to HomeUtils.gotoActivity.
     */
    public void gotoActivity(View view) {
        if (view.getId() == R.id.sharedLayout) {
            startActivity(new Intent(this, QuaririaDkShareListActivity.class));
        } else if (view.getId() == R.id.shareCarBtn) {
            // The extra is re-read from this page's intent and forwarded as it came, null if it
            // was missing.
            startActivity(new Intent(this, QuaririaDkShareOutletActivity.class)
                    .putExtra("dk_vehicleBean", getIntent().getSerializableExtra("dk_vehicleBean")));
        } else if (view.getId() == R.id.helpTv) {
            startActivity(new Intent(this, QuaririaDkHelpActivity.class));
        } else {
            HomeUtils.gotoActivity(this, view);
        }
    }

    /**
     * Left empty: this page subscribes to nothing.
     */
    @Override
    public void initObservable() {
    }
}
