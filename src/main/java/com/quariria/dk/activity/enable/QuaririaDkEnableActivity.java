/*
 * Runs digital key activation. The screen shows network and Bluetooth checks and starts activation
 * through EnableViewModel once both pass. Connection status from the shared ConnectStatusLiveData
 * is forwarded into the view model's enableResult. As a result, activation states, connection
 * codes and error codes all pass through one switch, which drives the button animation, the check
 * views, analytics events and toasts. While activation runs, canBack is false and both the title
 * back action and the back key are refused. On success the screen marks the shared vehicle enabled
 * and closes itself.
 */
package com.quariria.dk.activity.enable;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import cn.com.galvebex.skc.DSPSDKSecureKeyManager;

import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.analysis.DKPAnalysisEvent;
import com.quariria.dk.constants.DkElcAppErrorCode;
import com.quariria.dk.databinding.ActivityEnableLayoutBinding;
import com.quariria.dk.factory.BleStatusLiveData;
import com.quariria.dk.factory.ConnectStatusLiveData;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.response.KeyStatus;
import com.quariria.dk.http.response.vehicles.DkVehicleStatus;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.key.tools.BleTool;
import com.quariria.dk.util.QuaririaPluginDeviceUtils;
import com.quariria.dk.util.QuaririaPluginDialogUtils;
import com.quariria.dk.util.TToast;

public class QuaririaDkEnableActivity extends DKPluginBaseActivity<ActivityEnableLayoutBinding,EnableViewModel> {
    private final String TAG = "QuaririaDkEnableActivity";
    @Override
    public int getLayoutId() {
        return R.layout.activity_enable_layout;
    }

    @Override
    public void initData() {
        // registerReceiver pairs with unRegisterReceiver in onDestroy. The Bluetooth view starts
        // from BleTool's current state, and later changes come from BleStatusLiveData.
        viewModel.setTitle(getString(R.string.title_enable));
        viewModel.registerReceiver();
        dataBinding.bleEnableStatus.changeStatus(BleTool.isBleEnable());
    }

    /**
     * False only when ACTIVE_ING is the latest status, because every status first resets it to
     * true.
     */
    boolean canBack = true;
    @Override
    public void backFun() {
        if(!canBack){
            QuaririaPluginDialogUtils.showMsgLong(this,"激活中不可退出");
        }else {
            super.backFun();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the back key is guarded; while canBack is false the toast is shown and
            // super.onKeyDown is skipped.
            if(!canBack){
                QuaririaPluginDialogUtils.showMsgLong(this,"激活中不可退出");
                return false;
            }else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.unRegisterReceiver();
    }

    @Override
    public void initObservable() {
        initEnableObservable();
        initNetWorkObservable();
        initBleObservable();
        initConnectStatusObservable();
    }

    /**
     * 监听SDK连接状态
     * */
    private void initConnectStatusObservable() {
        // Values other than 9000004 pass through unchanged, so 9000002 reaches its own case and
        // 1026 to 1032 reach setEnableView. The isFinishing check drops updates once finish has
        // been called, for example after the delayed finish on success.
        ConnectStatusLiveData.getInstance().observe(this, val->{
            if (isFinishing()) {
                return;
            }
            DkLogUtils.i(TAG,"激活收到连接状态变化："+val);
            // 9000004 视为激活成功
            if(val.intValue()==9000004){
                viewModel.enableResult.postValue(EnableStatus.ACTIVE_SUCCESS);
            }else{
                viewModel.enableResult.postValue(val);
            }
        });
    }

    public void startEnable(View view){
        // isFastClick filters repeated taps, and canBack blocks a second start while one is in
        // progress. Network and then Bluetooth are checked from the status views' current state,
        // and the first one found off stops the start with its toast.
        if(!QuaririaPluginDeviceUtils.isFastClick() && canBack ){
            DKPAnalysisEvent.eventResult("001003001", 0);
            boolean netStatus =dataBinding.netWorkStatus.isOpen();
            if(!netStatus){
                QuaririaPluginDialogUtils.showMsgLong(this,getString(R.string.fail_net));
                return;
            }
            boolean openStatus = dataBinding.bleEnableStatus.isOpen();
            if(!openStatus){
                QuaririaPluginDialogUtils.showMsgLong(this,getString(R.string.close_ble));
                return;
            }
            viewModel.startEnable(this);
        }

    }

    /**
     * 网络状态监听
     */
    private void initNetWorkObservable() {
        viewModel.netWorkEnable.observe(this, netWork -> {
            dataBinding.netWorkStatus.changeStatus(netWork);
        });
    }


    /**
     * 蓝牙状态监听
     */
    private void initBleObservable() {
        BleStatusLiveData.getInstance().observe(this, netWork -> {
            dataBinding.bleEnableStatus.changeStatus(netWork);
        });
    }




    /**
     * 激活监听
     */
    private void initEnableObservable() {
        viewModel.enableResult.observe(this, status -> {
            // Reset for every status, so any result other than ACTIVE_ING, failure included, lets
            // the user leave again.
            canBack = true;
            switch (status) {
                case EnableStatus.ACTIVE_INIT:
                    dataBinding.enableBtn.stopAnimation(getString(R.string.tv_enable_start));
                    dataBinding.setEnableStatus(status);
                    canBack = true;
                    break;
                case EnableStatus.ACTIVE_ING:
                    dataBinding.enableBtn.startAnimation(getString(R.string.enable_ing));
                    dataBinding.setEnableStatus(status);
                    canBack = false;
                    break;
                case 4011:
                    // The UI update and error toast wait 1000 ms, so the button keeps animating
                    // meanwhile. The Handler is created on the observer's thread, which for
                    // LiveData is the main thread, so run executes there too.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DKPAnalysisEvent.eventResult("001004001", status);
                            dataBinding.setEnableStatus(status);
                            dataBinding.enableBtn.stopAnimation(getString(R.string.enable_again));
                            QuaririaPluginDialogUtils.showMsgLong(QuaririaDkEnableActivity.this, DkElcAppErrorCode.getErrorCodeDes(status));
                        }
                    }, 1000);
                    break;

                case 9000002:
                    // Only the bound status changes here; the button animation is left as it was.
                    dataBinding.setEnableStatus(status);
                    DkLogUtils.i(TAG,"已断开连接");
                    break;
                // 激活失败，按错误码刷新各项检查状态
                case 1026:
                    dataBinding.setEnableStatus(status);
                    // Codes 1026 to 1032 map to the three flags as the offset from 1026 in binary,
                    // with phoneInCar as the high bit, stop as the middle bit and keyIgnite as the
                    // low bit. For example, 1029 is offset 3, binary 011, so stop and keyIgnite
                    // are true.
                    setEnableView(false, false, false, status);
                    DKPAnalysisEvent.eventResult("001004001", status);
                    break;
                case 1027:
                    dataBinding.setEnableStatus(status);
                    setEnableView(false, false, true, status);
                    DKPAnalysisEvent.eventResult("001004001", status);
                    break;
                case 1028:
                    dataBinding.setEnableStatus(status);
                    setEnableView(false, true, false, status);
                    DKPAnalysisEvent.eventResult("001004001", status);
                    break;
                case 1029:
                    dataBinding.setEnableStatus(status);
                    setEnableView(false, true, true, status);
                    DKPAnalysisEvent.eventResult("001004001", status);
                    break;
                case 1030:
                    dataBinding.setEnableStatus(status);
                    setEnableView(true, false, false, status);
                    DKPAnalysisEvent.eventResult("001004001", status);
                    break;
                case 1031:
                    dataBinding.setEnableStatus(status);
                    setEnableView(true, false, true, status);
                    DKPAnalysisEvent.eventResult("001004001", status);
                    break;
                case 1032:
                    dataBinding.setEnableStatus(status);
                    setEnableView(true, true, false, status);
                    DKPAnalysisEvent.eventResult("001004001", status);
                    break;

                case EnableStatus.ACTIVE_SUCCESS: //激活成功
                    // The analytics event below fires at once, while the UI update, vehicle update
                    // and finish wait 4000 ms. canBack is already true, so the user can leave
                    // before then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dataBinding.setEnableStatus(status);
                            dataBinding.enableBtn.stopAnimation(getString(R.string.enable_success));
                            TToast.show(QuaririaDkEnableActivity.this,getString(R.string.enable_success));
                            VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
                            if (vehicleBean != null) {
                                // Marks the shared vehicle ENABLED with a VALID key and posts the
                                // same object back, so observers of VehicleLiveData are notified.
                                vehicleBean.setVehicleStatus(DkVehicleStatus.ENABLED.getStatus());
                                vehicleBean.setKeyStatus(KeyStatus.VALID.getStatus());
                                VehicleLiveData.getInstance().postValue(vehicleBean);
                            }
                            finish();
                        }
                    },4000);

                    DKPAnalysisEvent.eventResult("001004001", 0);

                    break;
                //未知错误
                default:
                    // ACTIVE_FAIL and every code not listed above land here, including other
                    // connection statuses forwarded from ConnectStatusLiveData.
                    dataBinding.setEnableStatus(status);
                    dataBinding.enableBtn.stopAnimation(getString(R.string.enable_again));
                    QuaririaPluginDialogUtils.showMsgLong(QuaririaDkEnableActivity.this, DkElcAppErrorCode.getErrorCodeDes(status));
                    DKPAnalysisEvent.eventResult("001004001", status);
                    //断开连接
                    VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
                    if (vehicleBean != null) {
                        // The disconnect uses the vehicle's ecuId and is skipped when
                        // VehicleLiveData holds no vehicle.
                        DSPSDKSecureKeyManager.getInstance().disconnectVehicle(vehicleBean.getEcuId());
                    }
                    break;
            }
        });
    }

    /***
     * 激活 失败界面
     * */
    private void setEnableView(boolean phoneInCar, boolean stop, boolean keyIgnite, int status) {
        // Shared by the 1026 to 1032 cases: it stops the button with the retry text, shows the
        // message for the status, then sets each check view from its flag.
        dataBinding.enableBtn.stopAnimation(getString(R.string.enable_again));
        QuaririaPluginDialogUtils.showMsgLong(this, DkElcAppErrorCode.getErrorCodeDes(status));
        dataBinding.phoneInCarStatus.changeStatus(phoneInCar);
        dataBinding.keyIgniteStatus.changeStatus(keyIgnite);
        dataBinding.stopStatus.changeStatus(stop);
    }
}
