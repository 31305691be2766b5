/*
 * Drives one firmware install for the vehicle's digital key and shows its progress on a single
 * progress button. As soon as version info is present, from the cache or from the observed
 * OtaVersionLiveData, initView calls installOta. installOta checks Bluetooth and battery, finds
 * the vehicle's ECU id and starts the upgrade through QuaririaOtaManager. A daemon timer fills
 * mProgress with a time-based estimate until the listener's first real progress callback takes
 * over the rest of the bar, and a main-thread handler redraws the bar from mProgress. onOtaResult
 * ends the run with a reaction per result code, and while isUploading is set, leaving the page is
 * blocked.
 */
package com.quariria.dk.activity.ota;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.constants.DkElcAppErrorCode;
import com.quariria.dk.databinding.ActivityOtaInstallBinding;
import com.quariria.dk.factory.OtaVersionLiveData;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.listener.DialogListener;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.permission.PermissionHelper;
import com.quariria.dk.permission.Permissions;
import com.quariria.dk.util.QuaririaPluginDeviceUtils;
import com.quariria.dk.util.QuaririaPluginDialogUtils;
import com.quariria.dk.util.QuaririaPluginSPUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.util.TToast;
import com.quariria.key.components.implementation.http.response.bean.QuaririaOtaVersionInfo;
import com.quariria.key.tools.BleTool;
import com.quariria.ota.QuaririaOtaManager;
import com.quariria.ota.business.OtaBusiness;
import com.quariria.ota.business.listener.QuaririaOtaListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs the firmware install through QuaririaOtaManager. Until the SDK reports real progress, a timer
 * fills the bar with an estimate.
 */
public class OtaInstallActivity extends DKPluginBaseActivity<ActivityOtaInstallBinding, OtaInstallModel> {

    /**
     * isUploading is true from the moment an upgrade is started until a result arrives, and gates
     * both back paths and the version observer; isUploadSuccess absorbs repeated success
     * callbacks.
     */
    boolean isUploading = false,isUploadSuccess=false;
    /**
     * mProgress is the bar's fill as a fraction from 0 to 1; reallyProgress is the part of the bar
     * left over for the real progress steps, fixed when step 1 arrives.
     */
    float mProgress = 0,reallyProgress;

    private Timer timer;
    private TimerTask timerTask;

    /**
     * The estimate assumes an install takes 15 minutes: 15 * 60 * 1000 = 900000 ms, ticked every
     * 100 ms, so preProgressCount is 9000 ticks to a full bar.
     */
    private final float preTimeCount = 15 * 60 * 1000f;
    private final int preTimeInterval = 100;
    private final float preProgressCount = preTimeCount / preTimeInterval;
    private int preCurrentProgress = 0;

    /**
     * Set whenever real progress or a result takes over, and checked on the main thread, because
     * ticks already posted to the handler still run after the timer is cancelled.
     */
    private boolean isStopPreProgress = false;


    /**
     * Any message, whatever its what value, redraws the progress button from mProgress on the main
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showTheButton();
        }
    };
    /**
     * Callbacks from the OTA SDK; onOtaVersionInfo only passes through to the base listener.
     */
    QuaririaOtaListener otaListener = new QuaririaOtaListener() {
        @Override
        public void onOtaVersionInfo(String vin, QuaririaOtaVersionInfo versionInfo, int code) {
            super.onOtaVersionInfo(vin, versionInfo, code);
        }

        @Override
        public void onOtaProgress(String vin, int maxProgress, int progress, String extra) {
            super.onOtaProgress(vin, maxProgress, progress, extra);
            if (isFinishing()) { //不在当前页面，不显示结果
                return;
            }
            startProgress(progress, maxProgress);
        }

        @Override
        public void onOtaResult(String vin, String logData, int code) {
            super.onOtaResult(vin, logData, code);

            if (isFinishing()) { //不在当前页面，不显示结果
                return;
            }
            // Any result ends the estimate, so a late timer tick cannot overwrite the bar once the
            // outcome is shown.
            cancelTimer();
            isStopPreProgress = true;
            QuaririaPluginDialogUtils.setLoadingState(OtaInstallActivity.this,false);
            if (code == 0) { //安装成功
                if(isUploadSuccess) return;//可能会重复回调
                isUploadSuccess = true;
                DkLogUtils.d(OtaInstallActivity.class,"app层收到安装成功的回调。。。。");
                QuaririaPluginDialogUtils.showAppDialog(OtaInstallActivity.this, "安装成功", "知道了", false, cancelled -> {
                    updateSuccess();
                });
            } else if (code == 7003) { //提示错误后回到主页
                // 7003 shows its error text as a toast and jumps straight to the main screen; this
                // page is not finished here.
                TToast.show(OtaInstallActivity.this, DkElcAppErrorCode.getErrorCodeDes(code));
                updateSuccess();
            } else if (code == 4007) {
                showOtaResultDialog();
            }else if(code == 7009){ //数字钥匙电池电压供电不足
                isUploadSuccess = false;
                // Whichever button is pressed, the install button comes back labelled as a retry;
                // only the confirm choice goes on to offer a call to the support line.
                QuaririaPluginDialogUtils.showAppDialog(OtaInstallActivity.this,getString(R.string.call_center), "数字钥匙电池电压供电不足","联系客服","取消",true, new DialogListener() {
                    @Override
                    public void onClick(boolean cancelled) {
                        dataBinding.installBtn.setVisibility(View.VISIBLE);
                        dataBinding.installBtn.setText("重新安装");
                        dataBinding.installProgressBtn.setVisibility(View.GONE);
                        if(!cancelled){
                            QuaririaPluginDialogUtils.showCallPhoneDialog(OtaInstallActivity.this, new DialogListener() {
                                @Override
                                public void onClick(boolean isFast) {
                                    if (PermissionHelper.hasPermission(OtaInstallActivity.this,Permissions.CALL_PHONE)) {
                                        QuaririaPluginDeviceUtils.callPhone(OtaInstallActivity.this, getString(R.string.tell));
                                    } else {
                                        // Request code 1 is not checked in
                                        // onRequestPermissionsResult, which places the call if the
                                        // permission is held once the user answers.
                                        ActivityCompat.requestPermissions(OtaInstallActivity.this, new String[]{Permissions.CALL_PHONE}, 1);
                                    }
                                }
                            });
                        }
                    }
                });
            }else { //升级失败
                isUploadSuccess = false ;
                //3002 转换为自定义错误提示
                String err = code == 3002
                        ? "操作超时，请确认断开其他连接设备后重试"
                        : DkElcAppErrorCode.getErrorCodeDes(code);
                // After the user dismisses the error, the retry button is restored and then the
                // page is finished.
                QuaririaPluginDialogUtils.showAppDialog(OtaInstallActivity.this, err, "知道了", false, cancelled -> {
                    dataBinding.installBtn.setVisibility(View.VISIBLE);
                    dataBinding.installBtn.setText("重新安装");
                    dataBinding.installProgressBtn.setVisibility(View.GONE);
                    finish();
                });
            }
             // Reached by every result handled on a live page; only a repeated success returns
             // earlier, after the first success already cleared the flag.
             isUploading = false;
        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_ota_install;
    }

    @Override
    public void initData() {
        viewModel.setTitle("固件安装");
        QuaririaOtaManager.getInstance().setListener(otaListener);
        QuaririaOtaVersionInfo info = OtaVersionLiveData.getInstance().getValue() ;
        if (info != null) { //缓存中存在版本信息
            initView();     // 不去获取最新版本信息
        }else {
            QuaririaPluginDialogUtils.setLoadingState(this,true);
            viewModel.checkOtaVersion(); // 无版本信息，直接获取版本信息
        }
    }

    /**
     * 下载进度开始显示
     *
     * @param progress 当前进度
     * @param maxProgress 最大进度
     */
    private void startProgress(int progress, int maxProgress) {

        // The first real step fixes how much bar is left. Example: the estimate stands at 0.2 when
        // progress 1 of 100 arrives, so reallyProgress is 0.8 and each step adds 0.008; step 1
        // gives 0.208, step 99 gives 0.992, and step 100 sets exactly 1.
        if (progress == 1) { //剩余进度按真实进度分配
            reallyProgress = 1 - mProgress;
        }
        // Reaching or passing maxProgress pins the bar full instead of adding another share;
        // earlier steps stop the estimate first so it cannot move the bar afterwards.
        if (progress >= maxProgress) {
            mProgress = 1;
        } else {
            cancelTimer();
            isStopPreProgress = true;
            mProgress += reallyProgress / maxProgress;
        }

        // The redraw itself happens in the handler, on the main thread.
        handler.sendEmptyMessage(1);
    }


    @Override
    public void backFun() {
        if (isUploading) {// 上传过程
            QuaririaPluginDialogUtils.showAppDialog(this, "车辆固件正在升级中，请保持在当前页面", "知道了", false, null);
            return;
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode== KeyEvent.KEYCODE_BACK){
            if (isUploading) {// 上传过程
                QuaririaPluginDialogUtils.showAppDialog(OtaInstallActivity.this, "车辆固件正在升级中，请保持在当前页面", "知道了", false, null);
                // While installing, back shows the stay-on-page dialog and returns without calling
                // super, so the default back handling is skipped.
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Restarts the estimate from zero; any older timer is cancelled first so two timers never tick
     * into the same counter.
     */
    private void startPreProgress() {
        cancelTimer();
        isStopPreProgress = false;
        preCurrentProgress = 0;
        // true makes the timer thread a daemon, so it does not keep the process alive on its own.
        timer = new Timer(true);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Example: 60 s in, 600 ticks give 600 / 9000 ≈ 0.067, shown as about 6.7%; a full
                // bar takes the whole 15 minutes.
                handler.post(() -> {
                    if (!isStopPreProgress) {
                        // preCurrentProgress restarts at zero for each install.
                        preCurrentProgress++;

                        // Written and read on the main thread, like the real progress.
                        mProgress = preCurrentProgress / preProgressCount;
                        handler.sendEmptyMessage(1);
                    }
                });
            }
        };
        // First tick after 100 ms, then every 100 ms until cancelTimer.
        timer.schedule(timerTask, preTimeInterval, preTimeInterval);
    }

    /**
     * Popup over the root view for result 4007; closing it dismisses the popup and jumps to the
     * main screen.
     */
    public void showOtaResultDialog() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_ota_complete_quariria, null);
        final PopupWindow popupWindow = QuaririaPluginDialogUtils.createPopupWindow(this, contentView, getWindow().getDecorView().getRootView());
        contentView.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                updateSuccess();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Places the support call whenever the phone permission is held after any permission
        // answer, whatever the request code.
        if (PermissionHelper.hasPermission(OtaInstallActivity.this,Permissions.CALL_PHONE)) {
            QuaririaPluginDeviceUtils.callPhone(OtaInstallActivity.this, getString(R.string.tell));
        }
    }

    /**
     * Leaves for the screen named by the action stored with the version info, defaulting to
     * com.dk.main when that is empty; the intent starts a new task and this page is not finished
     * here.
     */
    private void updateSuccess(){
        String action = OtaVersionLiveData.getInstance().getAction();
        if(QuaririaPluginTextUtils.isEmpty(action)){
            action = "com.dk.main" ;
        }
        Intent intent = new Intent(action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }



    /**
     * Starts the install right away once version info exists, with no button press; the label
     * shows the latest version number.
     */
    private void initView() {
        QuaririaOtaVersionInfo otaVersionInfo = OtaVersionLiveData.getInstance().getValue();
        if(otaVersionInfo!=null){
            dataBinding.currentVersion.setText("当前版本号  "+otaVersionInfo.getLatestVersionNo());
            installOta(dataBinding.installBtn);
        }else {
            TToast.show(OtaInstallActivity.this,"未获取到有效车辆信息");
        }
    }

    private void initOtaObservable(){
        // LiveData delivers its current value when observation starts, and every emission outside
        // a running install reruns initView and so installOta.
        OtaVersionLiveData.getInstance().observe(this, new Observer<QuaririaOtaVersionInfo>() {
            @Override
            public void onChanged(QuaririaOtaVersionInfo otaVersionInfo) {
                if (isUploading) return;
                QuaririaPluginDialogUtils.setLoadingState(OtaInstallActivity.this,false);
                initView();
            }
        });
    }


    private void showTheButton() {
        // mProgress is a fraction and the button takes a percentage, so 0.25 shows as 25; each
        // redraw also swaps the install button for the progress button.
        float Progress = mProgress * 100;
        dataBinding.installBtn.setVisibility(View.GONE);
        dataBinding.installProgressBtn.setVisibility(View.VISIBLE);
        dataBinding.installProgressBtn.setState(1);
        dataBinding.installProgressBtn.setProgressText("", Progress);
    }

    @Override
    public void initObservable() {
        initOtaObservable();
    }

    /**
     * Needs the environment checks to pass and a vehicle with a non-empty ECU id; otherwise a
     * dialog or toast is shown and nothing starts.
     */
    public void installOta(View v) {
        if (!checkEnvironment()) return;  // 检测环境，app处理
        VehicleBean mBean = VehicleLiveData.getInstance().getValue() ;
        if(mBean == null){ //从本地缓存读取上次的车辆
            // Falls back to the last vehicle saved as JSON in preferences; if that yields null,
            // the no-vehicle toast below is shown.
            mBean = new Gson().fromJson(QuaririaPluginSPUtils.getIns(OtaInstallActivity.this).getValue("quariria_elc_dk_last_vehicle"),VehicleBean.class);
        }
        if (mBean!=null && QuaririaPluginTextUtils.isNotEmpty(mBean.getEcuId())) {
            // Set before the SDK call, so the observer and back handling already treat the install
            // as running.
            isUploading = true ;
            QuaririaPluginDialogUtils.setLoadingState(this,true,true);
            QuaririaOtaManager.getInstance().startOtaUpgrade(mBean.getEcuId());
            startPreProgress(); //等待回调前先显示预估进度
        }else {
            TToast.show(OtaInstallActivity.this,"未获取到有效车辆信息");
        }
    }

    /**
     * Nulls both references, so repeated calls from progress, results and onDestroy do nothing
     * after the first.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private boolean checkEnvironment() {
        if (BleTool.isBleNotEnable()) {
            QuaririaPluginDialogUtils.showAppDialog(this, "手机蓝牙未开启，请打开手机蓝牙", "知道了", false, null);
            return false;
        }
        // Battery below 30% blocks the start: 29 is refused, 30 passes; Bluetooth is checked
        // first, so at most one dialog shows.
        if (QuaririaPluginDeviceUtils.getBatteryLevel() < 30) {
            QuaririaPluginDialogUtils.showAppDialog(this, "请保持手机电池电量30%以上", "知道了", false, null);
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OtaVersionLiveData.getInstance().removeObservers(this);
        // Only this page's listener is dropped; one set since by another screen stays.
        if (OtaBusiness.getInstance().getOtaListener() == otaListener) {
            QuaririaOtaManager.getInstance().setListener(null);
        }
        // Flag first, then cancel: ticks already posted to the handler see the flag and leave
        // mProgress alone.
        isStopPreProgress = true;
        cancelTimer();
    }

}
