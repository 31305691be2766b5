/*
 * Shows a pre-update checklist of phone battery, network, vehicle connection, ignition and
 * parking, and greys the install button's text and blocks its click unless the checks pass.
 * Battery and network rows come from the view model's LiveData. Ignition, parking and connection
 * rows come from app-wide singletons for vehicle info, connection status and Bluetooth state.
 * After each update, setInstallBtnStatus re-runs the isCanOta gate that installOta also checks.
 * initData resolves the vehicle and may start a connection, and onDestroy detaches the receiver
 * and singleton observers.
 */
package com.quariria.dk.activity.ota;

import android.content.Intent;
import android.view.View;

import cn.com.galvebex.skc.DSPSDKSecureKeyManager;

import com.google.gson.Gson;
import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.databinding.ActivityOtaConditionCheckBinding;
import com.quariria.dk.factory.BleStatusLiveData;
import com.quariria.dk.factory.ConnectStatusLiveData;
import com.quariria.dk.factory.VehicleInfoLiveData;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.key.tools.BleTool;
import com.quariria.dk.util.QuaririaPluginDeviceUtils;
import com.quariria.dk.util.QuaririaPluginDialogUtils;
import com.quariria.dk.util.QuaririaPluginSPUtils;
import com.quariria.dk.util.TToast;

public class OtaConditionCheckActivity extends DKPluginBaseActivity<ActivityOtaConditionCheckBinding, OtaConditionCheckModel> {

    private final String TAG = "OtaConditionCheckActivity";

    /**
     * Vehicle whose ecuId every connection query and connect call uses; set in initData and read
     * later by the battery and Bluetooth observers.
     */
    VehicleBean vehicleBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ota_condition_check;
    }


    @Override
    public void initData() {
        viewModel.setTitle("软件更新");

        // Prefers the in-memory current vehicle and falls back to the last vehicle stored as JSON
        // in shared preferences under a fixed key.
        vehicleBean = VehicleLiveData.getInstance().getValue();
        if (vehicleBean == null) {
            vehicleBean = new Gson().fromJson(QuaririaPluginSPUtils.getIns(this).getValue("quariria_elc_dk_last_vehicle"), VehicleBean.class);
        }
        // Paired with unRegisterReceiver in onDestroy.
        viewModel.registerReceiver();

        int connectState = DSPSDKSecureKeyManager.getInstance().getVehicleConnectionStatus(vehicleBean.getEcuId());
        // 3: status pending until the vehicle reports it
        dataBinding.igOnStatus.changeStatus(3);
        dataBinding.vehicleStopStatus.changeStatus(3);
        // A status of 0 is treated as already connected: no connect attempt is made and the
        // connection row is left for the observers to set. Any other value shows the loading
        // dialog and fails the row until a connection or vehicle-info callback reports back.
        if (connectState != 0) {
            QuaririaPluginDialogUtils.setLoadingState(this, true, "条件检测中", false);
            dataBinding.bleEnableStatus.changeStatus(false);
            DSPSDKSecureKeyManager.getInstance().connectVehicle(vehicleBean.getEcuId());
        }

    }


    private void initBatteryObservable() {
//        手机电量观察者
        viewModel.otaBattery.observe(this, batteryOk -> {
                    DkLogUtils.d(OtaConditionCheckActivity.class, "收到电量监听回调：" + batteryOk);
                    dataBinding.batteryStatus.changeStatus(batteryOk);
                    // The connection row is re-derived on each battery update: failed when
                    // Bluetooth is off, passed only when the SDK reports 0, and otherwise left as
                    // it was.
                    if (!BleTool.isBleEnable()) {
                        dataBinding.bleEnableStatus.changeStatus(false);
                    } else {
                        int status = DSPSDKSecureKeyManager.getInstance().getVehicleConnectionStatus(vehicleBean.getEcuId());
                        if (status == 0) {
                            dataBinding.bleEnableStatus.changeStatus(true);
                        }
                    }
                    setInstallBtnStatus();
                }
        );
    }


    private void setInstallBtnStatus() {
        // Passes false so this silent recomputation, run after every status change, never shows a
        // toast.
        boolean canOta = isCanOta(false);
        if (!canOta) {
            dataBinding.installBtn.setTextColor(getColor(R.color.gray_pressed));
            return;
        }
        dataBinding.installBtn.setTextColor(getColor(R.color.dk_plugin_black));
    }

    private void initNetWorkObservable() {
        viewModel.netWorkEnable.observe(this, networkEnabled -> {

            dataBinding.netWorkStatus.changeStatus(networkEnabled);
            setInstallBtnStatus();
        });
    }


    /**
     * 注册观察者model
     */
    private void initVehicleInfoStatusObservable() {
        DkLogUtils.d(TAG, "注册连接监听");
        //车辆状态监听
        VehicleInfoLiveData.getInstance().observe(this, bean -> {
            DkLogUtils.d(TAG, "OTA条件检测页面收到车辆状态变化");
            //点火状态
            dataBinding.igOnStatus.changeStatus(bean.isIgOn() ? 1 : 2);
            //停车状态
            dataBinding.vehicleStopStatus.changeStatus(!bean.isMoving() ? 1 : 2);

            // Receiving vehicle info is taken as proof of a working link, so the connection row
            // passes and the loading dialog from initData is dismissed.
            dataBinding.bleEnableStatus.changeStatus(true);
            setInstallBtnStatus();
            QuaririaPluginDialogUtils.setLoadingState(OtaConditionCheckActivity.this, false);
        });

        ConnectStatusLiveData.getInstance().observe(this, connectStatus -> {
            // UI updates are skipped once the page is finishing.
            if (isFinishing()) {
                return;
            }
            //连接状态: 9000004 connected, 7000 / 9000002 disconnected
            if (connectStatus == 9000004) {
                DkLogUtils.d(TAG, "OTA条件检测页面连接成功");
                dataBinding.bleEnableStatus.changeStatus(true);
                QuaririaPluginDialogUtils.setLoadingState(OtaConditionCheckActivity.this, false);
            } else if (connectStatus == 7000 || connectStatus == 9000002) {
                DkLogUtils.d(TAG, "OTA条件检测页面连接断开： " + connectStatus);
                QuaririaPluginDialogUtils.setLoadingState(OtaConditionCheckActivity.this, false);
                // 7000 resets ignition and parking to pending (3) but still passes the connection
                // row, while 9000002 fails all three (2, 2, false).
                if (connectStatus == 7000) {
                    dataBinding.igOnStatus.changeStatus(3);
                    dataBinding.vehicleStopStatus.changeStatus(3);
                    dataBinding.bleEnableStatus.changeStatus(true);
                } else {
                    dataBinding.igOnStatus.changeStatus(2);
                    dataBinding.vehicleStopStatus.changeStatus(2);
                    dataBinding.bleEnableStatus.changeStatus(false);
                }
            } else {
                // Any code other than the three handled above fails the connection, ignition and
                // parking rows.
                DkLogUtils.d(TAG, "OTA条件检测页面连接失败： " + connectStatus);
                dataBinding.bleEnableStatus.changeStatus(false);
                QuaririaPluginDialogUtils.setLoadingState(OtaConditionCheckActivity.this, false);
                dataBinding.igOnStatus.changeStatus(2);
                dataBinding.vehicleStopStatus.changeStatus(2);
            }
            setInstallBtnStatus();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initData and detaches this page from the three
        // app-wide LiveData singletons.
        viewModel.unRegisterReceiver();
        VehicleInfoLiveData.getInstance().removeObservers(this);
        ConnectStatusLiveData.getInstance().removeObservers(this);
        BleStatusLiveData.getInstance().removeObservers(this);
    }

    @Override
    public void initObservable() {
        initBatteryObservable();
        initNetWorkObservable();
        initVehicleInfoStatusObservable();

        initBleObservable();
    }


    private void initBleObservable() {
        BleStatusLiveData.getInstance().observe(this, result -> {
            // Every Bluetooth change first fails the connection row, which passes again only when
            // a later connection or vehicle-info callback says so.
            dataBinding.bleEnableStatus.changeStatus(false);
            if (!result) {
                dataBinding.igOnStatus.changeStatus(3);
                dataBinding.vehicleStopStatus.changeStatus(3);
            } else {
                //注册连接监听
                DSPSDKSecureKeyManager.getInstance().setConnectionListener(viewModel.connectVehicleListener);
                // The listener is installed before connectVehicle so the result of this attempt
                // reaches the view model, while turning Bluetooth off returns ignition and parking
                // to pending instead.
                DSPSDKSecureKeyManager.getInstance().connectVehicle(vehicleBean.getEcuId());
            }
            setInstallBtnStatus();
        });

    }


    public void installOta(View view) {
        // Debounces repeated taps before running the checks.
        if (QuaririaPluginDeviceUtils.isFastClick()) {
            return;
        }
        // Uses the same gate that greys the button, so a greyed button cannot open the install
        // page; failures stay silent here too.
        if (!isCanOta(false)) {
            return;
        }
        startActivity(new Intent(this, OtaInstallActivity.class));
    }


    /**
     * Checks run in a fixed order (battery, network, vehicle connection, ignition, parking) and
     * stop at the first failure. When showToast is true, that failure is shown as a toast.
     */
    private boolean isCanOta(boolean showToast) {
        if (!dataBinding.batteryStatus.isOpen()) {
            if (showToast) {
                TToast.show(this, "手机电量不满足");
            }
            return false;
        }
        if (!dataBinding.netWorkStatus.isOpen()) {
            if (showToast) {
                TToast.show(this, "网络环境异常");
            }
            return false;
        }
        if (!dataBinding.bleEnableStatus.isOpen()) {
            if (showToast) {
                TToast.show(this, "车辆连接异常");
            }
            return false;
        }

        // Ignition and parking only block while their rows are enabled, so a disabled row is
        // skipped even when it is not open.
        if (!dataBinding.igOnStatus.isOpen() && dataBinding.igOnStatus.isEnable()) {
            if (showToast) {
                TToast.show(this, "车辆点火状态异常");
            }
            return false;
        }

        if (!dataBinding.vehicleStopStatus.isOpen() && dataBinding.vehicleStopStatus.isEnable()) {
            if (showToast) {
                TToast.show(this, "请保持车辆处于驻车状态");
            }
            return false;
        }

        // Reached only when battery, network and connection pass and every enabled ignition or
        // parking row passes.
        return true;
    }

}
