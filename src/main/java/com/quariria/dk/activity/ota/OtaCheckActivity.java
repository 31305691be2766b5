/*
 * Shows the current vehicle digital key version, its publish time and release notes from the
 * shared OtaVersionLiveData, and fetches them through the view model when nothing is cached yet.
 * Each value the LiveData emits hides the loading dialog, then either shows the empty state or
 * refreshes the text. Only a check started with the button or retry sets isCheckUpdate, and only
 * then does an available update open OtaNewActivity.
 */
package com.quariria.dk.activity.ota;

import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.databinding.ActivityOtaBinding;
import com.quariria.dk.factory.OtaVersionLiveData;
import com.quariria.dk.util.QuaririaPluginDeviceUtils;
import com.quariria.dk.util.QuaririaPluginDialogUtils;
import com.quariria.dk.util.TToast;
import com.quariria.key.components.implementation.http.response.bean.QuaririaOtaVersionInfo;

public class OtaCheckActivity extends DKPluginBaseActivity<ActivityOtaBinding, OtaCheckModel> {


    @Override
    public int getLayoutId() {
        return R.layout.activity_ota;
    }

    /**
     * Never reset, so after the first manual check any later emission that reports an update also
     * opens OtaNewActivity.
     */
    boolean isCheckUpdate = false;

    @Override
    public void initData() {
        viewModel.setTitle("车辆数字钥匙升级");
        // Callers pass DK_HIDEBTN as true to hide the check button; without the extra the button
        // is shown.
        if (getIntent().getBooleanExtra("DK_HIDEBTN", false)) {
            dataBinding.checkVersionBtn.setVisibility(View.GONE);
        } else {
            dataBinding.checkVersionBtn.setVisibility(View.VISIBLE);
        }
        QuaririaOtaVersionInfo data = OtaVersionLiveData.getInstance().getValue();
        if (data != null) {
            initView();
        } else {
            viewModel.checkOtaVersion();
        }
    }


    public void retry(View view) {
        // Rapid repeat taps are ignored; otherwise this behaves like pressing the check button.
        if (QuaririaPluginDeviceUtils.isFastClick()) {
            return;
        }
        checkUpdate(dataBinding.checkVersionBtn);
    }


    private void initView() {
        QuaririaOtaVersionInfo data = OtaVersionLiveData.getInstance().getValue();
        if (data != null) {
            //当前版本号
            dataBinding.currentVersion.setText("当前版本号" + "  " + data.getCurrentVersionNo());
            //发布时间
            dataBinding.publishTime.setText(data.getCurrentDeployTime());
            //升级说明
            dataBinding.updateLog.setText(data.getCurrentVersionDesc());
            dataBinding.updateLog.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }

    @Override
    public void initObservable() {
        initOtaObservable();
    }

    public void checkUpdate(View view) {
        QuaririaPluginDialogUtils.setLoadingState(OtaCheckActivity.this, true);
        isCheckUpdate = true;
        viewModel.checkOtaVersion();
    }


    private void initOtaObservable() {
        // Tied to this activity's lifecycle, so values are handled only while it is active; null
        // is treated as a network error and shows the empty state.
        OtaVersionLiveData.getInstance().observe(this, data -> {
            QuaririaPluginDialogUtils.setLoadingState(OtaCheckActivity.this, false);
            if (data == null) {
                dataBinding.setShowEmpty(true);
                TToast.show(this, "网络异常，请稍后重试");
            } else {
                dataBinding.setShowEmpty(false);
                initView();

                // An update flag of "0" shows the already-latest toast, including after the
                // automatic fetch from initData.
                if (data.getUpdateFlag().equals("0")) {
                    TToast.show(OtaCheckActivity.this, "当前版本为最新版本");
                } else {
                    if (isCheckUpdate) {
                        Intent intent = new Intent(OtaCheckActivity.this, OtaNewActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

}
