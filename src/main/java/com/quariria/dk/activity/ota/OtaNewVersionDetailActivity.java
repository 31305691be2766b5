/*
 * Shows the latest version's change log, release time and version number, fetching version info
 * through the view model when none is cached. Its install button opens the condition check, and
 * the DK_HIDEBTN extra decides whether that button appears at all.
 */
package com.quariria.dk.activity.ota;

import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.databinding.ActivityOtaNewVersionDetailBinding;
import com.quariria.dk.factory.OtaVersionLiveData;
import com.quariria.dk.util.QuaririaPluginDeviceUtils;
import com.quariria.dk.util.QuaririaPluginDialogUtils;
import com.quariria.key.components.implementation.http.response.bean.QuaririaOtaVersionInfo;

public class OtaNewVersionDetailActivity extends DKPluginBaseActivity<ActivityOtaNewVersionDetailBinding, OtaNewVersionDetailModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_ota_new_version_detail;
    }

    @Override
    public void initData() {
        viewModel.setTitle("新版本详情");
        QuaririaOtaVersionInfo info = OtaVersionLiveData.getInstance().getValue() ;
        if (info != null) { //缓存中存在版本信息
            initView();     // 不去获取最新版本信息
        }else {
            QuaririaPluginDialogUtils.setLoadingState(this,true);

            viewModel.checkOtaVersion(); // 无版本信息，直接获取版本信息
        }
    }

    @Override
    public void initObservable() {
        initOtaObservable();
    }

    private void initView(){
        QuaririaOtaVersionInfo otaVersionInfo = OtaVersionLiveData.getInstance().getValue();
        if(otaVersionInfo!=null){
            dataBinding.updateLog.setText(otaVersionInfo.getLatestVersionDesc());
            dataBinding.publishTime.setText(otaVersionInfo.getLatestDeployTime());
            dataBinding.currentVersion.setText("当前版本号  "+otaVersionInfo.getLatestVersionNo());
            // The change log can be longer than its view, so it scrolls inside the TextView.
            dataBinding.updateLog.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        // Checked on every refresh, so the button state is set even when version info is still
        // missing.
        if(getIntent().getBooleanExtra("DK_HIDEBTN",false)){
            dataBinding.installBtn.setVisibility(View.GONE);
        }else {
            dataBinding.installBtn.setVisibility(View.VISIBLE);
        }
    }

    private void initOtaObservable(){
        OtaVersionLiveData.getInstance().observe(this, otaVersionInfo -> {
            QuaririaPluginDialogUtils.setLoadingState(OtaNewVersionDetailActivity.this,false);
            initView();
        });
    }



    public void installOta(View v) {
        // A tap that isFastClick flags starts nothing; any other tap opens the condition check
        // page.
        if(QuaririaPluginDeviceUtils.isFastClick()){
            return;
        }
        Intent intent = new Intent(this,OtaConditionCheckActivity.class);
        startActivity(intent);
    }

}
