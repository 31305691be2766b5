/*
 * Shows the settings screen for one vehicle. It lets the user switch the vehicle's family
 * visibility and opens the OTA screens. initData takes the vehicle from the intent, swapping in
 * the instance held by VehicleLiveData when the VIN matches, and binds it to the layout. The
 * visibility switch flips before a confirm dialog; cancelling or a failed reply from the view
 * model's familyVisible flips it back. The OTA entry checks key status and the cached version info
 * in OtaVersionLiveData, whose observer also sets the version text and the new-version dot.
 */
package com.quariria.dk.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.com.galvebex.skc.util.DSPSDKSdkConfig;

import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.activity.ota.OtaCheckActivity;
import com.quariria.dk.activity.ota.OtaNewActivity;
import com.quariria.dk.analysis.DKPAnalysisEvent;
import com.quariria.dk.constants.DkElcAppErrorCode;
import com.quariria.dk.databinding.ActivityVehicleSetLayoutBinding;
import com.quariria.dk.factory.OtaVersionLiveData;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.response.KeyStatus;
import com.quariria.dk.http.response.RoleType;
import com.quariria.dk.http.response.vehicles.DkVehicleStatus;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.util.QuaririaPluginDialogUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.util.TToast;
import com.quariria.key.components.implementation.http.response.bean.QuaririaOtaVersionInfo;

import java.util.Objects;

public class QuaririaVehicleSettingActivity extends DKPluginBaseActivity<ActivityVehicleSetLayoutBinding, DkVehicleSetViewModel> {

    /**
     * Vehicle shown on this screen. When initData adopts the VehicleLiveData instance, setVisible
     * in the family observer changes that shared object too.
     */
    VehicleBean vehicleBean;
    /**
     * Counts calls to enableLogPrint and goes back to 0 after each toggle, so every tenth call
     * flips logging.
     */
    int clickShareBtnCount = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_set_layout;
    }


    /**
     * Calls 1 to 9 only count. Call 10 flips the DkLogUtils flag and the SDK log setting together,
     * so both stay in the same state, then resets the count.
     */
    public void enableLogPrint(View view) {
        clickShareBtnCount++;
        if (clickShareBtnCount >= 10) {
            if (DkLogUtils.isLogPrintEnable) {
                DkLogUtils.isLogPrintEnable = false;
                DSPSDKSdkConfig.getInstance().setEnableLog(false);
                Toast.makeText(this, "log日志输出已关闭", Toast.LENGTH_SHORT).show();
            } else {
                DkLogUtils.isLogPrintEnable = true;
                DSPSDKSdkConfig.getInstance().setEnableLog(true);
                Toast.makeText(this, "log日志输出已开启", Toast.LENGTH_SHORT).show();
            }
            clickShareBtnCount = 0;
        }
    }

    @Override
    public void initData() {
        viewModel.setTitle(getString(R.string.title_set));
        // A failed read or cast is swallowed and leaves vehicleBean null, which the next check
        // handles.
        try {
            vehicleBean = (VehicleBean) getIntent().getSerializableExtra("dk_vehicleBean");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a vehicle there is nothing to bind, so the screen closes and the rest of setup
        // is skipped.
        if (null == vehicleBean) {
            finish();
            return;
        }
        // For the same VIN the shared live-data object replaces the intent's copy, so this screen
        // edits the object other observers of VehicleLiveData hold.
        VehicleBean liveDataVehicle = VehicleLiveData.getInstance().getValue();
        if (null != liveDataVehicle) {
            if (liveDataVehicle.getVinNo().equals(vehicleBean.getVinNo())) {
                vehicleBean = liveDataVehicle;
            }
        }

        dataBinding.setVehicleBean(vehicleBean);


        // The visibility switch can only be used while the vehicle status equals ENABLED.
        if (vehicleBean.getVehicleStatus() == DkVehicleStatus.ENABLED.getStatus()) {
            dataBinding.switch1.setClickable(true);
            dataBinding.switch1.setEnabled(true);
        } else {
            dataBinding.switch1.setClickable(false);
            dataBinding.switch1.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for a version check each time the screen comes back to the front, not just once at
        // creation.
        viewModel.checkOtaVersion();
    }

    public void setFamilyVisible(View view) {

        // The switch's checked state is read as the requested value. On cancel it is inverted
        // back, so the UI keeps the old setting.
        String message = dataBinding.switch1.isChecked() ? getString(R.string.dialog_warn_enable_to_family) : getString(R.string.dialog_warn_unable_to_family);
        QuaririaPluginDialogUtils.showAppDialog(this, message,
                getString(R.string.tv_confirm_), cancelled -> {
                    if (!cancelled) {
                        // The loading state set here is cleared by the familyVisible observer once
                        // the result arrives.
                        QuaririaPluginDialogUtils.setLoadingState(this, true);
                        viewModel.setFamilyVisible(dataBinding.switch1.isChecked(), vehicleBean.getVinNo());
                    } else {
                        dataBinding.switch1.setChecked(!dataBinding.switch1.isChecked());
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void gotoOta(View view) {
        // This local variable hides the field, so the key and role checks use the live-data
        // vehicle, not the one passed in the intent.
        VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
        // 校验钥匙
        if (vehicleBean != null && vehicleBean.getKeyStatus() == KeyStatus.ENABLE.getStatus()) {
            TToast.show(this, "请先激活数字钥匙");
            DKPAnalysisEvent.baseEvent("001016002", 1);
            return;
        }
        // With no live-data vehicle both key checks are skipped and the flow goes on to the
        // version check.
        if (vehicleBean != null && vehicleBean.getKeyStatus() != KeyStatus.VALID.getStatus()) {
            TToast.show(this, "钥匙失效");
            DKPAnalysisEvent.baseEvent("001016002", 1);
            return;
        }
        QuaririaOtaVersionInfo quaririaOtaVersionInfo = OtaVersionLiveData.getInstance().getValue();
        // With no version info, or an empty current version, no OTA screen opens. Every early exit
        // logs the event with 1; the path that goes on logs it with 0.
        if (null == quaririaOtaVersionInfo || QuaririaPluginTextUtils.isEmpty(quaririaOtaVersionInfo.getCurrentVersionNo())) {
            DKPAnalysisEvent.baseEvent("001016002", 1);
            return;
        }
        DKPAnalysisEvent.baseEvent("001016002", 0);
        OtaVersionLiveData.getInstance().setAction("com.dkp.activity.setting");
        // Only an owner with an update flag of "1" gets OtaNewActivity; any other case opens
        // OtaCheckActivity.
        if (vehicleBean != null && quaririaOtaVersionInfo.getUpdateFlag().equals("1")
                && vehicleBean.getRoleType() == RoleType.OWNER.getType()) {
            Intent intent = new Intent(this, OtaNewActivity.class);
            // The role is owner in this branch, so the extra is false here.
            intent.putExtra("DK_HIDEBTN", vehicleBean.getRoleType() != RoleType.OWNER.getType());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, OtaCheckActivity.class);
            intent.putExtra("DK_HIDEBTN", vehicleBean == null || vehicleBean.getRoleType() != RoleType.OWNER.getType());
            startActivity(intent);
        }
    }

    @Override
    public void initObservable() {
        initFamilyInfoObservable();
        initOtaObservable();
    }

    private void initOtaObservable() {
        OtaVersionLiveData.getInstance().observe(this, quaririaOtaVersionInfo -> {
            if (null != quaririaOtaVersionInfo) {
                dataBinding.versionTV.setText(quaririaOtaVersionInfo.getCurrentVersionNo());
                // The dot depends on the field vehicleBean, not the live-data vehicle used in
                // gotoOta.
                if (quaririaOtaVersionInfo.updateFlag.equals("1") && null != vehicleBean && vehicleBean.getRoleType() == RoleType.OWNER.getType()) {
                    dataBinding.newVersionDot.setVisibility(View.VISIBLE);
                } else {
                    dataBinding.newVersionDot.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initFamilyInfoObservable() {
        viewModel.familyVisible.observe(this, code -> {
            // Any non-zero code is a failure. The switch already shows the requested state, so it
            // is flipped back. Code 100002 gets a fixed message; other codes are mapped through
            // DkElcAppErrorCode.
            if (code != 0) {
                dataBinding.switch1.setChecked(!dataBinding.switch1.isChecked());
                if (code == 100002) {
                    TToast.show(this, "当前不可执行此操作，请稍后再试");
                } else {
                    String error = DkElcAppErrorCode.getErrorCodeDes(code);
                    TToast.show(this, error);
                }
            } else {
                TToast.show(this, "设置成功");
            }
            // This runs after both success and failure, so the cached vehicle matches the switch
            // after any revert. It updates the vehicle this screen was opened for.
            vehicleBean.setVisible(dataBinding.switch1.isChecked());
            // Hides the loading state for every result, pairing with the one shown in
            // setFamilyVisible.
            QuaririaPluginDialogUtils.setLoadingState(this, false);
        });
    }
}
