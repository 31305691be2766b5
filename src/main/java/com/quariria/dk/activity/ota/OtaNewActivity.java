/*
 * Shows the latest and current firmware version numbers from OtaVersionLiveData, loading them
 * through the view model when nothing is cached, and links to the new version's details or to the
 * older-version check.
 */
package com.quariria.dk.activity.ota;

import android.content.Intent;
import android.view.View;

import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.databinding.ActivityOtaNewVersionBinding;
import com.quariria.dk.factory.OtaVersionLiveData;
import com.quariria.dk.util.QuaririaPluginDialogUtils;
import com.quariria.key.components.implementation.http.response.bean.QuaririaOtaVersionInfo;

/**
 * 展示新旧版本号
 */

public class OtaNewActivity extends DKPluginBaseActivity<ActivityOtaNewVersionBinding, OtaNewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_ota_new_version;
    }

    @Override
    public void initData() {
        viewModel.setTitle("车辆数字钥匙升级");
        QuaririaOtaVersionInfo info = OtaVersionLiveData.getInstance().getValue() ;
        if (info != null) { //缓存中存在版本信息
            initView();     // 不去获取最新版本信息
        }else {
            QuaririaPluginDialogUtils.setLoadingState(this,true);

            viewModel.checkOtaVersion(); //  无版本信息，直接获取版本信息
        }

    }

    @Override
    public void initObservable() {
        initOtaObservable();
    }

    private void initView(){
        QuaririaOtaVersionInfo otaVersionInfo = OtaVersionLiveData.getInstance().getValue();
        if(otaVersionInfo!=null){
            dataBinding.newVersionTv.setText(otaVersionInfo.getLatestVersionNo());
            dataBinding.currentVersionTv.setText(otaVersionInfo.getCurrentVersionNo());
            dataBinding.currentVersion.setText("当前版本号  "+otaVersionInfo.getCurrentVersionNo());
        }
    }

    private void initOtaObservable(){
        // Each value the LiveData delivers, including the one it holds when observation starts,
        // hides the loading state and refreshes the labels; initView ignores a null value.
        OtaVersionLiveData.getInstance().observe(this, otaVersionInfo -> {
            QuaririaPluginDialogUtils.setLoadingState(OtaNewActivity.this,false);
            initView();
        });
    }
    public void gotoNewVersion(View view){
        Intent intent = new Intent(this,OtaNewVersionDetailActivity.class) ;
        // Passes on whether the caller asked to hide the install button, defaulting to shown.
        intent.putExtra("DK_HIDEBTN",getIntent().getBooleanExtra("DK_HIDEBTN",false));
        startActivity(intent);
    }

    public void gotoOldVersion(View view){
        Intent intent = new Intent(this,OtaCheckActivity.class) ;
        // Always sends true, unlike gotoNewVersion, which forwards its own extra.
        intent.putExtra("DK_HIDEBTN",true);
        startActivity(intent);
    }

}
