/*
 * Runs the digital-key home screen. Once permissions pass, it initialises the secure-key SDK
 * through the view model, loads the vehicle list, connects to the selected vehicle, and turns
 * connection and vehicle-state updates into the lock, trunk and sliding-door controls. State is
 * shared through process-wide LiveData singletons (current vehicle, connection code, vehicle info,
 * Bluetooth switch, OTA version) and through view-model LiveData, all observed here and rendered
 * with data binding. The intended sequence is checkPermission, initHomeData,
 * viewModel.initSecurity, then a zero on secureKeyInitStatus that sets isInited and reloads
 * vehicles, then selectVehicle and startConnectVehicle, whose outcome comes back as a code on
 * ConnectStatusLiveData. The screen also runs the no-vehicle layout's video, OTA prompts,
 * key-authorization dialogs and real-name checks.
 */
package com.quariria.dk.activity.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import cn.com.galvebex.skc.DSPSDKSecureKeyManager;
import cn.com.galvebex.skc.entity.DSPSDKVehicleCommandResponse;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.activity.share.QuaririaDkShareListActivity;
import com.quariria.dk.analysis.DKPAnalysisEvent;
import com.quariria.dk.analysis.DKPAnalyticsHelper;
import com.quariria.dk.business.RealUserVerifyHelper;
import com.quariria.dk.constants.DkElcAppErrorCode;
import com.quariria.dk.constants.QuaririaDkConfig;
import com.quariria.dk.databinding.ActivityHomeLayoutBinding;
import com.quariria.dk.db.DKDBManager;
import com.quariria.dk.factory.AccessTokenLiveData;
import com.quariria.dk.factory.BleStatusLiveData;
import com.quariria.dk.factory.ConnectStatusLiveData;
import com.quariria.dk.factory.OtaVersionLiveData;
import com.quariria.dk.factory.VehicleInfoLiveData;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.response.HomeViewStatus;
import com.quariria.dk.http.response.KeyStatus;
import com.quariria.dk.http.response.RoleType;
import com.quariria.dk.http.response.VehicleType;
import com.quariria.dk.http.response.share.AuthorizationInfoBean;
import com.quariria.dk.http.response.vehicles.DkVehicleStatus;
import com.quariria.dk.http.response.vehicles.RealUserVerify;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.http.response.vehicles.VehicleInfoStatusBean;
import com.quariria.dk.listener.DialogListener;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.permission.PermissionHelper;
import com.quariria.dk.permission.PermissionManager;
import com.quariria.dk.permission.Permissions;
import com.quariria.dk.util.AuthInfoIdKeyBean;
import com.quariria.dk.util.HasShowedBean;
import com.quariria.dk.util.QuaririaPluginApplicationUtils;
import com.quariria.dk.util.QuaririaPluginDeviceUtils;
import com.quariria.dk.util.QuaririaPluginDialogUtils;
import com.quariria.dk.util.QuaririaPluginNetTool;
import com.quariria.dk.util.QuaririaPluginSPUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.util.QuaririaPluginTimeUtil;
import com.quariria.dk.util.TToast;
import com.quariria.dk.widget.LoadingTextView;
import com.quariria.dk.widget.progress.LongCircleView;
import com.quariria.dk.widget.refresh.refresh.listener.OnRefreshListener;
import com.quariria.key.QuaririaSecureKeyManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public class QuaririaDkHomeActivity extends DKPluginBaseActivity<ActivityHomeLayoutBinding, HomeViewModel> {
    private final String TAG = "QuaririaDkHomeActivity";
    /**
     * Current screen-state flags. initData starts with a fresh object that shows the empty layout,
     * and selectVehicle swaps in one built by HomeUtils.getHomeViewStatus. The video info listener
     * reads isShowEmpty from whichever object is current at that moment.
     */
    HomeViewStatus homeViewStatus;
    /**
     * Becomes true only when secureKeyInitStatus emits 0, and onDestroy resets it. While it is
     * false, switchVehicle skips all vehicle rendering and schedules a retry of initSecurity
     * instead.
     */
    private boolean isInited = false;
    /**
     * Set true at the end of a full switchVehicle pass and false when switchVehicle bails out
     * before init. The one-second retry in switchVehicle checks it, so the retry is skipped if the
     * view got initialised in the meantime.
     */
    private boolean isInitView = false;
    /**
     * True after a success code arrives while a current vehicle exists. The disconnect handler
     * uses it to call reportVehicleLocation(false) once per connected session, then clears it. The
     * fail handler clears it without reporting.
     */
    private boolean lastConnectStatus = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_layout;
    }

    /**
     * Per-ECU-id record of OTA prompts. A null entry means the prompt has not been shown for that
     * ECU. True means it was shown and not accepted, which also makes initConnectSuccessObservable
     * skip checkOtaVersion. Accepting the dialog writes false, so that ECU can be prompted again
     * later.
     */
    private final HashMap<String, Boolean> vehiclesShowOta = new HashMap<>();

    /**
     * Builds the initial state and kicks off startup. The view model needs its context and base
     * data before setVin and setHomeViewStatus. Any exception is only logged at debug level, so a
     * throw partway through leaves every later step (location, refresh listener, video, SDK log
     * listener, analytics) unrun.
     */
    @Override
    public void initData() {
        try {
            homeViewStatus = new HomeViewStatus();
            homeViewStatus.setShowEmpty(true);
            Intent intent = getIntent();
            String vin = intent.getStringExtra("leb_ipc_vin");
            viewModel.mContext = this;
            viewModel.initBaseData();
            viewModel.setVin(vin);
            viewModel.setHomeViewStatus(homeViewStatus);
            viewModel.registerReceiver();
            // Either calls initHomeData at once or shows the permission dialog. Secure-key
            // initialisation therefore starts only after every permission check has passed.
            checkPermission();
            viewModel.setTitle(getString(R.string.dk_title));
            DkLogUtils.i(TAG, "DeviceId ==== " + DSPSDKSecureKeyManager.getInstance().getDeviceId() + "  传过来的Vin是：" + vin);
            viewModel.startLocation(this);
            // The refresh listener is attached here but refresh stays disabled. It is enabled only
            // once a vehicle-status result arrives or switchVehicle receives no vehicle.
            dataBinding.refreshLayout.setOnRefreshListener(refreshListener);
            dataBinding.refreshLayout.setEnableLoadMore(false);
            dataBinding.refreshLayout.setEnableRefresh(false);
            initVideo();
            viewModel.onSdkLogListener();
            DKPAnalyticsHelper.getInstance().addBaseDataAnalysis();
        } catch (Exception e) {
            DkLogUtils.d(QuaririaDkHomeActivity.class, e.getMessage());
        }
    }

    /**
     * Pull-to-refresh first re-applies the VIN of the vehicle already in VehicleLiveData, so the
     * reload keeps that selection. It then refetches the list with the same -1 argument used
     * elsewhere on this screen.
     */
    OnRefreshListener refreshListener = refreshLayout -> {
        if (VehicleLiveData.getInstance().getValue() != null) {
            viewModel.setVin(VehicleLiveData.getInstance().getValue().getVinNo());
        }

        viewModel.getVehicles(QuaririaDkHomeActivity.this, -1);
    };

    /**
     * Sets up the no-vehicle layout's video. Every video helper in this class returns early when
     * QuaririaDkConfig.isGR() is true, so none of that layout's video handling runs in that
     * configuration.
     */
    private void initVideo() {
        if (QuaririaDkConfig.isGR()) {
            return;
        }
        String videoPath = QuaririaDkConfig.getVideoUrl();
        dataBinding.noVehicleLayout.videoView.setVideoPath(videoPath);
        dataBinding.noVehicleLayout.videoView.setDrawingCacheEnabled(true);

        // Autoplay starts only when a network is connected. Without one, the video path is set but
        // nothing plays until playerVideo is tapped.
        if (QuaririaPluginNetTool.isNetWorkConnected(this)) {
            dataBinding.noVehicleLayout.videoView.start();
            dataBinding.noVehicleLayout.videoView.requestFocus();
            dataBinding.noVehicleLayout.videoProgressBar.setVisibility(View.GONE);
            dataBinding.noVehicleLayout.noVehicleTopStartPlayerBtn.setVisibility(View.VISIBLE);
        }

        // On the first rendered frame, the cover image and play button are hidden and analytics
        // result 0 is logged. Returning true marks the info event as handled.
        dataBinding.noVehicleLayout.videoView.setOnPreparedListener(mp -> mp.setOnInfoListener((mp1, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                dataBinding.noVehicleLayout.noVehicleTopImg.setVisibility(View.INVISIBLE);
                dataBinding.noVehicleLayout.videoProgressBar.setVisibility(View.GONE);
                dataBinding.noVehicleLayout.noVehicleTopStartPlayerBtn.setVisibility(View.GONE);

                DKPAnalysisEvent.baseEvent("001002001", 0);
            }

            // Any info event that arrives while a vehicle is displayed (isShowEmpty false) pauses
            // playback, so the video does not keep running behind the vehicle view.
            if (!homeViewStatus.isShowEmpty()) {
                pauseVideo();
            }

            return true;
        }));

        // On a playback error, playback stops and analytics result 1 is logged for the same event
        // id. Returning true tells VideoView the error was handled, which suppresses its default
        // error dialog.
        dataBinding.noVehicleLayout.videoView.setOnErrorListener((mp, what, extra) -> {
            dataBinding.noVehicleLayout.videoView.stopPlayback();

            DKPAnalysisEvent.baseEvent("001002001", 1);

            return true;
        });

        // When playback ends, the play button and cover image are restored so the user can replay.
        dataBinding.noVehicleLayout.videoView.setOnCompletionListener(mp -> {
            dataBinding.noVehicleLayout.noVehicleTopStartPlayerBtn.setVisibility(View.VISIBLE);
            dataBinding.noVehicleLayout.noVehicleTopImg.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Shows the loading indicator before initSecurity. The result arrives later through
     * secureKeyInitStatus, and that observer decides what happens next.
     */
    private void initHomeData() {
        QuaririaPluginDialogUtils.setLoadingState(QuaririaDkHomeActivity.this, true);
        viewModel.initSecurity(this);
    }

    /**
     * Registers every observer this screen depends on. The long-press listeners are attached to
     * the two LongCircleView controls here, after the layout exists, and adjustApp runs last to
     * set the invalid-key texts.
     */
    @Override
    public void initObservable() {
        initSwitchVehicleObservable();
        initConnectStatusObservable();
        initSecureKeyInitStatusObservable();
        initVehicleInfoStatusObservable();
        initCmdExecuteResultObservable();
        initReturnVehicle();
        initGetRemainShareNumObservable();
        initVehicleStatusObservable();
        initBleObservable();
        initOtaVersionObservable();
        getAuthorizationInfoObservable();
        initDkVehicleStatusObservable();
        initIsRefuse();

        // 滑门长按控件
        circleViewLeft = findViewById(R.id.circleView_left);
        circleViewRight = findViewById(R.id.circleView_right);
        circleViewLeft.setOnTouchListener(onTouchListenerLeft);
        circleViewRight.setOnTouchListener(onTouchListenerRight);

        adjustApp();
    }

    /**
     * Shows the OTA entry only when an update flag of "1" arrives. A null info object or any other
     * flag hides the entry. A dialog is shown only when the current vehicle has a non-empty ECU
     * id.
     */
    private void initOtaVersionObservable() {
        OtaVersionLiveData.getInstance().observe(QuaririaDkHomeActivity.this, quaririaOtaVersionInfo -> {
            if (quaririaOtaVersionInfo == null || !quaririaOtaVersionInfo.getUpdateFlag().equals("1")) {
                dataBinding.bottomLayout.setShowOta(false);
                return;
            }

            dataBinding.bottomLayout.setShowOta(true);
            VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();

            if (vehicleBean == null || QuaririaPluginTextUtils.isEmpty(vehicleBean.getEcuId())) {
                return;
            }

            // The AtomicReference only wraps a Boolean that may be null. A null value from the map
            // means no prompt has been recorded for this ECU.
            AtomicReference<Boolean> showOta = new AtomicReference<>(vehiclesShowOta.get(vehicleBean.getEcuId()));

            // 未弹过窗
            if (showOta.get() == null || !showOta.get()) {
                // Example: the first emission for ECU "A" finds no entry, shows the dialog and
                // records A as true, so later emissions skip it. If the user then confirms, the
                // OTA screen opens, the action is set, and A becomes false, so the next emission
                // for A prompts again.
                QuaririaPluginDialogUtils.showOtaDialog(this, cancel -> {
                    if (!cancel) {
                        viewModel.gotoOtaActivity();
                        OtaVersionLiveData.getInstance().setAction("com.dk.main");
                        vehiclesShowOta.put(vehicleBean.getEcuId(), false);
                    }
                });

                vehiclesShowOta.put(vehicleBean.getEcuId(), true);
            }
        });
    }

    /**
     * Mirrors the system Bluetooth switch. Turning it off posts the code 9000002, which
     * initConnectStatusObservable routes to the disconnect handler.
     */
    private void initBleObservable() {
        // 监听蓝牙开关状态
        BleStatusLiveData.getInstance().observe(QuaririaDkHomeActivity.this, isOn -> {
            DkLogUtils.d(TAG, "收到蓝牙开关状态变化：" + isOn);
            if (!isOn) {
                // 按断开连接处理
                ConnectStatusLiveData.getInstance().postValue(9000002);
            } else {
                // Turning Bluetooth on only resets the label to "not connected" and stops the
                // spinner with the retry text. It does not start a connection by itself.
                dataBinding.setConnectDesc(getString(R.string.desc_connect_not));
                dataBinding.connectStatusTv.stopAnimation(getString(R.string.try_again));
            }
        });
    }

    /**
     * Handles the reply to getShareRemainNum triggered by the share entry. The locally stored copy
     * of the current vehicle, not the emitted code, decides whether the share screen opens
     * directly.
     */
    private void initGetRemainShareNumObservable() {
        viewModel.remainShareNumLiveData.observe(this, code -> {
            QuaririaPluginDialogUtils.setLoadingState(QuaririaDkHomeActivity.this, false);
            VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();

            if (vehicleBean != null) {
                VehicleBean bean = DKDBManager.getInstance().queryVehicle(vehicleBean.getVinNo());

                // Only a stored record with remainNum above zero opens the share screen, which is
                // logged as result 0. With no current vehicle, or no stored record, it falls
                // through to the error handling.
                if (bean != null && bean.getRemainNum() > 0) {
                    HomeUtils.gotoActivity(this, dataBinding.bottomLayout.shareKeyLayout);
                    DKPAnalysisEvent.eventResult("001002010", 0);
                    return;
                }
            }

            if (code == DkElcAppErrorCode.NOT_NET) {
                TToast.show(QuaririaDkHomeActivity.this, DkElcAppErrorCode.getErrorCodeDes(code));
                DKPAnalysisEvent.eventResult("001002010", DkElcAppErrorCode.NOT_NET);
                return;
            }

            DKPAnalysisEvent.eventResult("001002010", code);

            // The message shows the vehicle's total share count, or the literal 9 when no current
            // vehicle exists. Confirming opens the share list for that VIN, but only if a vehicle
            // is present.
            QuaririaPluginDialogUtils.showAppDialog(QuaririaDkHomeActivity.this, getString(R.string.share_warn_remain, vehicleBean != null ?
                    vehicleBean.getTotal() : 9), getString(R.string.revocation_share_dialog), cancel -> {
                if (!cancel && vehicleBean != null) {
                    startActivity(QuaririaDkShareListActivity.class, vehicleBean.getVinNo());
                }
            });
        });
    }

    /**
     * Result of the return-vehicle request started by returnVehicle(View). Code 0 means success.
     * Any other code is shown as its error-code description in a long message.
     */
    private void initReturnVehicle() {
        viewModel.returnVehicle.observe(this, code -> {
            QuaririaPluginDialogUtils.setLoadingState(QuaririaDkHomeActivity.this, false);
            DKPAnalysisEvent.baseEvent("001002011", code);

            if (code == 0) {
                // 退车后断开蓝牙连接
                VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();

                if (vehicleBean != null) {
                    // A status of 0 is the value startConnectVehicle treats as connected. Only
                    // then is the vehicle disconnected after a successful return.
                    int status = DSPSDKSecureKeyManager.getInstance().getVehicleConnectionStatus(vehicleBean.getEcuId());

                    if (status == 0) {
                        DSPSDKSecureKeyManager.getInstance().disconnectVehicle(vehicleBean.getEcuId());
                    }
                }
            } else {
                QuaririaPluginDialogUtils.showMsgLong(this, DkElcAppErrorCode.getErrorCodeDes(code));
            }
        });
    }

    /**
     * A non-zero status shows its error description, and the dialog's button closes the screen
     * whichever way it is dismissed. Zero sets isInited and reloads the vehicle list.
     */
    private void initSecureKeyInitStatusObservable() {
        viewModel.secureKeyInitStatus.observe(this, status -> {
            if (status != 0) {
                /* 通用弹框 */
                DkLogUtils.d(TAG, "全初始化失败：" + isInited);
                QuaririaPluginDialogUtils.showAppDialog(QuaririaDkHomeActivity.this,
                        DkElcAppErrorCode.getErrorCodeDes(status), getString(R.string.dialog_know), false, cancel -> {
                            finish();
                        });
            } else {
                isInited = true;
                DkLogUtils.d(TAG, "是否安全初始化：" + isInited);
                viewModel.getVehicles(QuaririaDkHomeActivity.this, -1);

                // If a vehicle was already posted before init finished, switchVehicle had bailed
                // out early. It is called again here so the selection is rendered now that
                // isInited is true.
                if (VehicleLiveData.getInstance().getValue() != null) {
                    switchVehicle(VehicleLiveData.getInstance().getValue());
                } else {
                    DkLogUtils.d(TAG, "initSecureKeyInitStatusObservable   车辆信息为空：");
                }
            }
        });
    }

    /**
     * Routes each connection code to one handler. Any code other than the success and disconnect
     * codes, for example 4010, 2009 or 2011, goes to the fail handler.
     */
    private void initConnectStatusObservable() {
        ConnectStatusLiveData.getInstance().observe(QuaririaDkHomeActivity.this, status -> {
            DkLogUtils.d(TAG, "车辆连接状态变化：" + status);
            if (status == 9000004) {
                // 连接成功
                initConnectSuccessObservable(status);
            } else if (status == 7000 || status == 9000002) {
                // 断开连接
                initConnectDisconnectObservable(status);
            } else {
                // 连接失败
                initConnectFailObservable(status);
            }
        });
    }

    /**
     * Hides every command layout, hides the lock and trunk views, and shows a failure state. The
     * help view appears only for code 4010.
     */
    private void initConnectFailObservable(int status) {
        DkLogUtils.i(TAG, "连接失败：" + status);
        VehicleBean currentVehicle = VehicleLiveData.getInstance().getValue();
        dataBinding.cmdLayout850.setVisibility(View.GONE);
        dataBinding.cmdLayoutCl.setVisibility(View.GONE);
        dataBinding.trunkCmdView850.setVisibility(View.GONE);
        dataBinding.trunkCmdView.setVisibility(View.GONE);

        // 钥匙状态
        int keyStatus = 0;

        // keyStatus stays 0 when there is no current vehicle. The connect button is shown only
        // when the key status equals KeyStatus.VALID.
        if (currentVehicle != null) {
            keyStatus = currentVehicle.getKeyStatus();
        }

        lastConnectStatus = false;
        dataBinding.setConnectStatus(status);
        setAnimation(status);
        dataBinding.lockCmdView.hide(true);
        dataBinding.lockCmdView850.hide(true);
        dataBinding.trunkCmdView.hide(true);

        if (status == 4010) {
            dataBinding.helpView.setVisibility(View.VISIBLE);
        } else {
            dataBinding.helpView.setVisibility(View.GONE);
        }

        // For codes 2011 or 2009 on a vehicle whose status is UNDOWNLOAD, the connection is
        // retried through startConnectVehicle instead of showing a failure reason. Any other
        // combination shows the reason from getConnectFailReason.
        if (currentVehicle != null && (status == 2011 || status == 2009) && currentVehicle.getVehicleStatus() == DkVehicleStatus.UNDOWNLOAD.getStatus()) {
            startConnectVehicle(currentVehicle);
        } else {
            dataBinding.setConnectDesc(viewModel.getConnectFailReason(status));
            viewModel.getHomeViewStatus().setShowConnect(keyStatus == KeyStatus.VALID.getStatus());
        }

        dataBinding.setViewModel(viewModel);
        QuaririaPluginDialogUtils.setLoadingState(QuaririaDkHomeActivity.this, false);
    }

    /**
     * Stops the connecting animation. Code 7000 leaves an empty label, and every other code leaves
     * the retry text; for example, 9000002 shows the retry text.
     */
    private void setAnimation(int status) {
        if (status == 7000) {
            dataBinding.connectStatusTv.stopAnimation("");
            return;
        }

        dataBinding.connectStatusTv.stopAnimation(getString(R.string.try_again));
    }

    /**
     * Without a current vehicle, the success path unhides the lock and trunk views and leaves
     * lastConnectStatus unchanged. With one, it sets lastConnectStatus so the next disconnect
     * reports the vehicle location.
     */
    private void initConnectSuccessObservable(int status) {
        DkLogUtils.i(TAG, "连接成功：" + status);
        VehicleBean bean = VehicleLiveData.getInstance().getValue();

        if (bean != null) {
            lastConnectStatus = true;
        } else {
            dataBinding.lockCmdView.hide(false);
            dataBinding.lockCmdView850.hide(false);
            dataBinding.trunkCmdView.hide(false);
        }

        // Saves the current vehicle as JSON. With no vehicle, Gson writes the string "null" under
        // this key.
        QuaririaPluginSPUtils.getIns(this).setValue("quariria_elc_dk_last_vehicle", new Gson().toJson(bean));
        dataBinding.setConnectStatus(status);
        viewModel.getHomeViewStatus().setShowConnect(false);

        HomeUtils.stopVibrator();
        HomeUtils.stopPlayerMedia();

        dataBinding.setViewModel(viewModel);
        QuaririaPluginDialogUtils.setLoadingState(QuaririaDkHomeActivity.this, false);

        // The OTA check runs only for a vehicle with an ECU id that has not yet had an unaccepted
        // OTA prompt recorded in vehiclesShowOta.
        if (bean == null || QuaririaPluginTextUtils.isEmpty(bean.getEcuId())) {
            return;
        }

        // 已显示过弹窗
        AtomicReference<Boolean> showOta = new AtomicReference<>(vehiclesShowOta.get(bean.getEcuId()));

        if (showOta.get() != null && showOta.get()) {
            return;
        }

        viewModel.checkOtaVersion();
    }

    /**
     * Disconnect handling: hides the command layouts and lock/trunk views, and shows the connect
     * button only for a valid key.
     */
    private void initConnectDisconnectObservable(int status) {
        DkLogUtils.i(TAG, "断开连接：" + status);
        VehicleBean currentVehicle = VehicleLiveData.getInstance().getValue();
        dataBinding.cmdLayout850.setVisibility(View.GONE);
        dataBinding.cmdLayoutCl.setVisibility(View.GONE);
        dataBinding.trunkCmdView.setVisibility(View.GONE);
        int keyStatus = 0;

        if (currentVehicle != null) {
            keyStatus = currentVehicle.getKeyStatus();

            // Reports the location only if the previous state was connected, so repeated
            // disconnect codes trigger one report.
            if (lastConnectStatus) {
                viewModel.reportVehicleLocation(false);
            }
        }

        lastConnectStatus = false;
        setAnimation(status);
        dataBinding.setConnectStatus(status);
        dataBinding.lockCmdView.hide(true);
        dataBinding.lockCmdView850.hide(true);
        dataBinding.trunkCmdView.hide(true);
        DkLogUtils.i(TAG, "断开连接了：" + status);
        viewModel.getHomeViewStatus().setShowConnect(keyStatus == KeyStatus.VALID.getStatus());

        // Code 7000 gets its own error-code description. Every other disconnect code, including
        // 9000002 posted by the Bluetooth observer, shows the generic "not connected" text.
        if (status == 7000) {
            dataBinding.setConnectDesc(DkElcAppErrorCode.getErrorCodeDes(status));
        } else {
            dataBinding.setConnectDesc(getString(R.string.desc_connect_not));
        }
        // Clears the stored "key_last_upload" value. The lock command in sendCommand clears it the
        // same way.
        QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).setValue("key_last_upload", "");
        dataBinding.setViewModel(viewModel);
        QuaririaPluginDialogUtils.setLoadingState(QuaririaDkHomeActivity.this, false);
    }

    /**
     * Asks for confirmation first. Only a confirm shows loading and calls viewModel.returnVehicle,
     * whose outcome lands in initReturnVehicle.
     */
    public void returnVehicle(View view) {
        QuaririaPluginDialogUtils.showAppDialog(this, getString(R.string.dialog_msg_revocation),
                getString(R.string.tv_return_car), cancel -> {
                    if (!cancel) {
                        QuaririaPluginDialogUtils.setLoadingState(QuaririaDkHomeActivity.this, true);
                        viewModel.returnVehicle();
                    }
                });
    }

    /**
     * Each resume clears isSwitch, hands the SDK the view model's connection listener again, and
     * restores the connection display. It also resumes the video and refetches authorization info,
     * which feeds getAuthorizationInfoObservable.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag that gotoActivity sets for the switch button, so vehicle-info updates
        // are processed again after returning.
        isSwitch = false;

        // 设置当前连接监听器
        DSPSDKSecureKeyManager.getInstance().setConnectionListener(viewModel.connectVehicleListener);

        // 设置车辆状态
        if (HomeUtils.isConnectedVehicle()) {
            viewModel.getHomeViewStatus().setShowConnect(false);
            dataBinding.setConnectStatus(9000004);
        } else if (viewModel.getCurrentVehicle(this) != null
                && viewModel.getCurrentVehicle(this).getVehicleStatus() == DkVehicleStatus.DOWNLOADED.getStatus()
                && !viewModel.getHomeViewStatus().isShowEnable()) {
            // Reached when not connected but the current vehicle is DOWNLOADED and the view status
            // does not show the enable state. The screen then shows the connect button in the
            // disconnected state.
            viewModel.getHomeViewStatus().setShowConnect(true);
            setAnimation(9000002);
            dataBinding.setConnectStatus(9000002);
        }

        dataBinding.setViewModel(viewModel);
        resumeVideo();
        viewModel.getAuthorizationInfo();
    }

    /**
     * Handles two returns. Request 2 carries a chosen vehicle, and request 3 comes back from the
     * notification settings screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            DkLogUtils.d(TAG, "resultCode == RESULT_OK");
            // Request 2 requires RESULT_OK and a non-null intent carrying a VehicleBean under
            // "vehicleBean".
            if (requestCode == 2 && data != null) {
                VehicleBean bean = null;

                // Reading the serializable extra can throw. Any failure, or a value of another
                // type, leaves bean null and the method returns without switching.
                try {
                    Serializable serializable = data.getSerializableExtra("vehicleBean");

                    if (serializable instanceof VehicleBean) {
                        bean = (VehicleBean) serializable;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (bean == null) {
                    return;
                }

                viewModel.setVin(bean.getVinNo());

                String licenseNo;

                // Without a plate number, the label shows the VIN passed through
                // QuaririaPluginTextUtils.encrypt, not the raw VIN.
                if (QuaririaPluginTextUtils.isEmpty(bean.getPlateNo())) {
                    licenseNo = QuaririaPluginTextUtils.encrypt(bean.getVinNo());
                } else {
                    licenseNo = bean.getPlateNo();
                }

                dataBinding.vehicleLicenseTv.setText(licenseNo);
                dataBinding.vehicleTypeTv.setText(bean.getVmsNo());
                // Posting to VehicleLiveData triggers switchVehicle through the shared observer,
                // so the labels set just above are a preview until that runs.
                VehicleLiveData.getInstance().postValue(bean);

                DKPAnalysisEvent.eventChooseVehicle(bean.getVinNo(), bean.getVmiNo(), "001006002");
            }
        }

        // Checked whatever the result code is. gotoNotificationSetting is called with 3 elsewhere,
        // so returning from that screen re-runs the whole permission check.
        if (requestCode == 3) {
            DkLogUtils.d(TAG, "requestCode == 3");
            checkPermission();
        }
    }

    /**
     * Click handler for the connect label. It does not connect directly; it shows loading and
     * refetches the vehicle list, and the connection attempt follows from the resulting vehicle
     * updates.
     */
    public void connectVehicle(View v) {
        LoadingTextView mLoading = (LoadingTextView) v;

        String text = mLoading.getText().toString();

        // The label text is the busy flag. While it contains the connecting text, taps are
        // ignored.
        if (text.contains("连接中")) {
            return;
        }

        QuaririaPluginDialogUtils.setLoadingState(QuaririaDkHomeActivity.this, true);
        viewModel.getVehicles(QuaririaDkHomeActivity.this, -1);

        DKPAnalysisEvent.baseEvent("001002005", 0);
    }

    /**
     * Applies live vehicle state to the controls. It skips updates while a vehicle switch is in
     * progress, ignores null beans, and drops states for any ECU other than the current vehicle's.
     */
    private void initVehicleInfoStatusObservable() {
        VehicleInfoLiveData.getInstance().observe(QuaririaDkHomeActivity.this, bean -> {
            // 切换车辆时跳过
            if (isSwitch) {
                return;
            }

            if (bean == null) {
                DkLogUtils.d(TAG, "车辆状态对象为空");
                return;
            }

            DkLogUtils.d(TAG, "车辆状态对象：" + new Gson().toJson(bean));
            // 只处理当前车辆的状态
            VehicleBean value = VehicleLiveData.getInstance().getValue();

            // Compares ECU ids so that a state from a previously selected vehicle cannot overwrite
            // the current display.
            if (value == null || !bean.getEcuId().equals(value.getEcuId())) {
                return;
            }

            dataBinding.setVehicleStatusBean(bean);
            // Caches the state by ECU id. switchVehicle, setCmdView and runnableCmd read this
            // cache later, even while disconnected.
            VehicleStateBusiness.getInstance().setVehicleInfoStatusBeans(VehicleLiveData.getInstance().getValue().getEcuId(), bean);
            VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
            if (vehicleBean == null || QuaririaPluginTextUtils.isEmpty(vehicleBean.getEcuId())) {
                return;
            }

            int status = DSPSDKSecureKeyManager.getInstance().getVehicleConnectionStatus(vehicleBean.getEcuId());

            // Only SDK status 0 (connected) updates the controls. Otherwise the state is cached
            // and bound, but the command views keep their current look.
            if (status != 0) {
                return;
            }

            if (dataBinding.connectStatusLayout.getVisibility() == View.VISIBLE) {
                dataBinding.connectStatusLayout.setVisibility(View.GONE);
            }

            if (HomeUtils.getLockStatus(bean)) {
                dataBinding.lockCmdView.open();
                dataBinding.lockCmdView850.open();
            } else {
                dataBinding.lockCmdView.close();
                dataBinding.lockCmdView850.close();
            }

            if (HomeUtils.getTrunkStatus(vehicleBean, bean)) {
                dataBinding.trunkCmdView.open();
                dataBinding.trunkCmdView850.open();
            } else {
                dataBinding.trunkCmdView.close();
                dataBinding.trunkCmdView850.close();
            }

            // Each door view follows its HomeUtils status helper: true calls open() and false
            // calls close(). The two sliding doors each have a single view, unlike lock and trunk,
            // which update both layout variants.
            if (HomeUtils.getLSSDStatus(vehicleBean, bean)) {
                dataBinding.slidingLeftClose.open();
            } else {
                dataBinding.slidingLeftClose.close();
            }

            if (HomeUtils.getRSSDStatus(vehicleBean, bean)) {
                dataBinding.slidingRightClose.open();
            } else {
                dataBinding.slidingRightClose.close();
            }

            //显示车辆基础命令
            if (VehicleType.isBaseTo850(vehicleBean.getVmiNo()) && dataBinding.getConnectStatus() != null && dataBinding.getConnectStatus() == 9000004) {
                // The base-command layouts change only when the binding's connection code is
                // 9000004. For any other code, both layouts keep whatever visibility they already
                // had.
                dataBinding.cmdLayout850.setVisibility(View.VISIBLE);
                dataBinding.cmdLayoutCl.setVisibility(View.GONE);
            } else if (!VehicleType.isBaseTo850(vehicleBean.getVmiNo()) && dataBinding.getConnectStatus() != null && dataBinding.getConnectStatus() == 9000004) {
                dataBinding.cmdLayout850.setVisibility(View.GONE);
                dataBinding.cmdLayoutCl.setVisibility(View.VISIBLE);
            }

            //显示车尾箱命令
            if (bean.getBodyType() == 1 && HomeUtils.isConnectedVehicle()) { //轿车
                if (VehicleType.isBaseTo850(vehicleBean.getVmiNo()) && dataBinding.getConnectStatus() != null && dataBinding.getConnectStatus() == 9000004) { //850
                    dataBinding.trunkCmdView850.setVisibility(View.VISIBLE);
                } else if (!VehicleType.isBaseTo850(vehicleBean.getVmiNo()) && dataBinding.getConnectStatus() != null && dataBinding.getConnectStatus() == 9000004) {
                    dataBinding.trunkCmdView.setVisibility(View.VISIBLE);
                }
            } else if (bean.getBodyType() == 2) { //SUV
                // For body type 2, a trunk view is shown only when the state enables it and the
                // connection code is 9000004. Otherwise both trunk views are hidden.
                if (bean.isPBDEQEnable() && dataBinding.getConnectStatus() != null && dataBinding.getConnectStatus() == 9000004) {
                    if (VehicleType.isBaseTo850(vehicleBean.getVmiNo())) {
                        dataBinding.trunkCmdView850.setVisibility(View.VISIBLE);
                    } else if (!VehicleType.isBaseTo850(vehicleBean.getVmiNo())) {
                        dataBinding.trunkCmdView.setVisibility(View.VISIBLE);
                    }
                } else {
                    dataBinding.trunkCmdView.setVisibility(View.GONE);
                    dataBinding.trunkCmdView850.setVisibility(View.GONE);
                }
            } else { //其他不展示
                dataBinding.trunkCmdView.setVisibility(View.GONE);
                dataBinding.trunkCmdView850.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Set by gotoActivity when the switch button is tapped and cleared in onResume. While it is
     * set, initVehicleInfoStatusObservable ignores every update.
     */
    private boolean isSwitch = false;

    /**
     * Returns true after showing a toast when the vehicle must not take a command. The engine
     * check comes first, so a running engine gets that message even when ACC or IG is also on.
     * Without cached vehicle info it returns false.
     */
    private boolean warnAccForCommand() {
        if (VehicleInfoLiveData.getInstance().getValue() != null && VehicleInfoLiveData.getInstance().getValue().isEngineOpen()) {
            TToast.show(this, "请将车辆熄火后重试");
            return true;
        }

        if (VehicleInfoLiveData.getInstance().getValue() != null &&
                (VehicleInfoLiveData.getInstance().getValue().isAccOpen() || VehicleInfoLiveData.getInstance().getValue().isIgOn())) {
            TToast.show(this, "请关闭车辆电源后重试");
            return true;
        }

        return false;
    }

    /**
     * Dispatches every command view. It is also called by the long-press listeners with the
     * sliding-door views. Each branch checks permission, then power state via warnAccForCommand,
     * then its own door preconditions before calling onClickSendCommand.
     */
    public void sendCommand(View view) {
        if (QuaririaPluginDeviceUtils.isFastClick()) {
            return;
        }

        VehicleBean currentVehicle = VehicleLiveData.getInstance().getValue();

        if (currentVehicle == null) {
            return;
        }

        // 车辆状态
        VehicleInfoStatusBean bean = VehicleInfoLiveData.getInstance().getValue();

        // A hidden state on either lock view variant, or HomeUtils.isShowLock returning false,
        // counts as having no permission.
        if (view.getId() == R.id.lockCmdView || view.getId() == R.id.lockCmdView_850) {
            // 当前权限是否可用
            if (dataBinding.lockCmdView.isHide() || dataBinding.lockCmdView850.isHide() || !HomeUtils.isShowLock()) {
                TToast.show(this, getString(R.string.no_permission_cmd));
                return;
            }

            if (warnAccForCommand()) {
                return;
            }

            // 已落锁则解锁
            if (!dataBinding.lockCmdView.isOpen() && !dataBinding.lockCmdView850.isOpen()) {
                // When both lock views are in the closed state, command 2 is sent and the door
                // checks below are skipped.
                viewModel.onClickSendCommand(2, currentVehicle.getEcuId());
                return;
            }

            // 落锁之前，如果有车门是开的，需要在app上做提醒
            if (viewModel.haveDoorOpen()) {
                TToast.show(this, "请先关闭车门");
                return;
            }

            // For the 850/800, 467D and GR families, an open rear door from the cached state also
            // blocks command 1.
            if (VehicleType.isBaseTo850Or800(currentVehicle.getVmiNo()) || VehicleType.isBaseTo467D(currentVehicle.getVmiNo()) || VehicleType.isGr(currentVehicle.getVmiNo())) {
                if (bean != null && bean.isBehindDoorOpen()) {
                    TToast.show(this, "请先关闭后尾门");
                    return;
                }
            }

            // After command 1, the stored "key_last_upload" value is cleared and the vehicle
            // location is reported.
            viewModel.onClickSendCommand(1, currentVehicle.getEcuId());
            QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).setValue("key_last_upload", "");
            viewModel.reportVehicleLocation(false);
        } else if (view.getId() == R.id.sliding_left_close) {
            // 当前权限是否可用
            if (dataBinding.slidingLeftClose.isHide() || !HomeUtils.isShowLSSD()) {
                TToast.show(this, getString(R.string.no_permission_cmd));
                return;
            }

            if (warnAccForCommand()) {
                return;
            }

            if (HomeUtils.isShowLSSD()) {
                // A sliding-door command needs every door reported unlocked. Otherwise a dialog
                // names the door and nothing is sent.
                if (!HomeUtils.isAllDoorUnLock(bean)) {
                    QuaririaPluginDialogUtils.showCmdTrunkDialog(this, "左侧滑门");
                    return;
                }

                viewModel.onClickSendCommand(7, currentVehicle.getEcuId());
            }
        } else if (view.getId() == R.id.sliding_right_close) {
            // 当前权限是否可用
            if (dataBinding.slidingRightClose.isHide() || !HomeUtils.isShowRSSD()) {
                TToast.show(this, getString(R.string.no_permission_cmd));
                return;
            }

            if (warnAccForCommand()) {
                return;
            }

            if (HomeUtils.isShowRSSD()) {
                if (!HomeUtils.isAllDoorUnLock(bean)) {
                    QuaririaPluginDialogUtils.showCmdTrunkDialog(this, "右侧滑门");
                    return;
                }

                viewModel.onClickSendCommand(6, currentVehicle.getEcuId());
            }
        } else if (view.getId() == R.id.trunkCmdView || view.getId() == R.id.trunkCmdView_850) {
            // 当前权限是否可用
            if (dataBinding.trunkCmdView.isHide() || !HomeUtils.isShowTrunk() || dataBinding.trunkCmdView850.isHide()) {
                TToast.show(this, getString(R.string.no_permission_cmd));
                return;
            }

            if (warnAccForCommand()) {
                return;
            }

            if (HomeUtils.isShowTrunk()) {
                // The 850/800, 467D and GR families send command 8 after two checks: all doors
                // unlocked and a lock view in the open state. Other vehicles use the manual-trunk
                // check and command 4.
                if (VehicleType.isBaseTo850Or800(currentVehicle.getVmiNo()) || VehicleType.isBaseTo467D(currentVehicle.getVmiNo()) || VehicleType.isGr(currentVehicle.getVmiNo())) {
                    if (!HomeUtils.isAllDoorUnLock(bean)) {
                        QuaririaPluginDialogUtils.showCmdTrunkDialog(this, "电动尾门");
                        return;
                    }

                    if (!dataBinding.lockCmdView.isOpen() && !dataBinding.lockCmdView850.isOpen()) {
                        TToast.show(this, "请将车辆解锁后重试");
                        return;
                    }

                    VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
                    // 车辆状态
                    VehicleInfoStatusBean cachedStatusBean = VehicleStateBusiness.getInstance().getVehicleInfoStatusBeans().get(mCurrentEcuId);
                    DkLogUtils.d(TAG, "sendCommand 车辆状态对象：" + new Gson().toJson(cachedStatusBean));
                    DkLogUtils.d(TAG, "sendCommand 车辆信息：" + new Gson().toJson(vehicleBean));
                    // Snapshots the trunk view state at send time. runnableCmd reads it 4 seconds
                    // after a successful command 8 response to decide whether to warn.
                    trunkCmdIsOpen = dataBinding.trunkCmdView.isOpen();
                    viewModel.onClickSendCommand(8, currentVehicle.getEcuId());
                    return;
                }

                // For the remaining vehicles, a trunk reported open blocks command 4 and asks the
                // user to close it by hand.
                if (bean != null && bean.isTrunkDoorOpen()) {
                    TToast.show(this, "请手动关闭后备箱");
                    return;
                }

                viewModel.onClickSendCommand(4, currentVehicle.getEcuId());
            }
        }
    }

    /**
     * Trunk view state captured just before command 8 is sent. Only runnableCmd reads it.
     */
    private boolean trunkCmdIsOpen = false;

    /**
     * The view model handles every response first. Afterwards this handler schedules a follow-up
     * check or forces a disconnect depending on the result code.
     */
    private void initCmdExecuteResultObservable() {
        viewModel.cmdExecuteResult.observe(this, response -> {
            DkLogUtils.d(TAG, "车控执行结果：" + response.getResult() + "    command:" + response.getCommand());
            viewModel.handlerCmdExecute(this, response);
            VehicleBean value = VehicleLiveData.getInstance().getValue();

            // Only successful results for VMI "090D" schedule the 4-second follow-up check in
            // cmdRunner.
            if (response.getResult() == 0 && value != null && "090D".equals(value.getVmiNo())) {
                cmdRunner(response, value.getEcuId());
            }

            // 这些错误码需要断开连接
            if (response.getResult() == 4006 || response.getResult() == 5007) {
                ConnectStatusLiveData.getInstance().postValue(9000002);

                DSPSDKSecureKeyManager.getInstance().disconnectVehicle(response.getEcuId());
            } else if (response.getResult() == 5009) {
                // Result 5009 shows the loading indicator again. No other branch here clears it.
                QuaririaPluginDialogUtils.setLoadingState(QuaririaDkHomeActivity.this, true);
            }
        });
    }

    public void initSwitchVehicleObservable() {
        VehicleLiveData.getInstance().observe(QuaririaDkHomeActivity.this, observer);
        DkLogUtils.d(TAG, "initSwitchVehicleObservable");
    }

    /**
     * Kept as a field so the same Observer instance is registered in initSwitchVehicleObservable.
     * It forwards each VehicleLiveData value to switchVehicle.
     */
    Observer<VehicleBean> observer = this::switchVehicle;

    /**
     * Renders a newly selected vehicle. Before secure init completes, it clears loading, hides
     * commands and schedules a retry instead; the full path restores cached state, resolves the
     * ECU id, requests the vehicle status and loads the picture.
     */
    private void switchVehicle(VehicleBean vehicleBean) {
        DkLogUtils.i(TAG, "收到车辆切换" + (vehicleBean != null ? new Gson().toJson(vehicleBean) : "null"));
        DkLogUtils.d(TAG, "isInited : " + isInited + "isInitView: " + isInitView);

        dataBinding.bottomLayout.setShowOta(false);

        if (!isInited) {
            isInitView = false;
            DkLogUtils.d(TAG, "未安全初始化。");
            QuaririaPluginDialogUtils.setLoadingState(QuaririaDkHomeActivity.this, false);
            hideCmd("");
            // Example: a vehicle posted before init completes sets isInitView false and schedules
            // initSecurity in 1000 ms. If secureKeyInitStatus emits 0 first, its call to
            // switchVehicle sets isInitView true and the retry does nothing. The retry also does
            // nothing once the activity is destroyed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isInitView && !isDestroyed()) {
                        if (!isInitView) {
                            viewModel.initSecurity(QuaririaDkHomeActivity.this);
                        }
                    }
                }
            }, 1000);
            return;
        }

        // The command layout is chosen only when already connected (code 9000004). hideCmd then
        // hides lock and trunk unless the SDK reports the vehicle connected.
        if (vehicleBean != null) {
            if (VehicleType.isBaseTo850(vehicleBean.getVmiNo()) && dataBinding.getConnectStatus() != null && dataBinding.getConnectStatus() == 9000004) {
                dataBinding.cmdLayout850.setVisibility(View.VISIBLE);
                dataBinding.cmdLayoutCl.setVisibility(View.GONE);
            } else if (!VehicleType.isBaseTo850(vehicleBean.getVmiNo()) && dataBinding.getConnectStatus() != null && dataBinding.getConnectStatus() == 9000004) {
                dataBinding.cmdLayout850.setVisibility(View.GONE);
                dataBinding.cmdLayoutCl.setVisibility(View.VISIBLE);
            }
            hideCmd(vehicleBean.getEcuId());
            // Starts from an empty status bean. With an ECU id, the cached state replaces it,
            // which is null when nothing was cached for that ECU.
            VehicleInfoStatusBean v = new VehicleInfoStatusBean();
            if (QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getEcuId())) {
                v = VehicleStateBusiness.getInstance().getVehicleInfoStatusBeans().get(vehicleBean.getEcuId());
            }
            dataBinding.setVehicleStatusBean(v);
            pauseVideo();

            // The loading dialog is skipped during a pull-to-refresh, where the refresh header
            // already shows progress.
            if (!dataBinding.refreshHeader.isRefreshing()) {
                QuaririaPluginDialogUtils.setLoadingState(QuaririaDkHomeActivity.this, true);
            }

            String path;

            if (QuaririaPluginTextUtils.isEmpty(vehicleBean.getVehiclePic())) {
                path = null;
            } else {
                path = vehicleBean.getVehiclePic();
            }

            // When the bean lacks an ECU id, it is filled from the stored record with the same VIN
            // before getVehicleStatus, since connection checks here all key on the ECU id.
            if (QuaririaPluginTextUtils.isEmpty(vehicleBean.getEcuId())) {
                VehicleBean vehicle = DKDBManager.getInstance().queryVehicle(vehicleBean.getVinNo());
                if (vehicle != null && QuaririaPluginTextUtils.isNotEmpty(vehicle.getEcuId())) {
                    vehicleBean.setEcuId(vehicle.getEcuId());
                }
            }

            viewModel.getVehicleStatus(vehicleBean);
            int default_load = R.drawable.ic_vehicle_def_elc;

            // The vehicle family picks both the layout whose centre image is set and the fallback
            // drawable. Glide loads with the application context, so the request follows the
            // application lifecycle rather than this activity's.
            if (QuaririaPluginTextUtils.isNotEmpty(path)) {
                if (VehicleType.isBaseTo100D(vehicleBean.getVmiNo())) {
                    Glide.with(getApplicationContext()).load(path).placeholder(R.drawable.ic_vehicle_def_100d).error(R.drawable.ic_vehicle_def_100d).into(dataBinding.vehicleStatusLayout.centerImg);
                } else if (VehicleType.isGr(vehicleBean.getVmiNo())) {
                    Glide.with(getApplicationContext()).load(path).placeholder(R.drawable.ic_vehicle_def_gr).error(R.drawable.ic_vehicle_def_gr).into(dataBinding.vehicleStatusLayoutGr.centerImg);
                } else if (VehicleType.isBaseTo090DOr467D(vehicleBean.getVmiNo())) {
                    Glide.with(getApplicationContext()).load(path).placeholder(default_load).error(default_load).into(dataBinding.vehicleStatusLayout090.centerImg);
                } else if (VehicleType.isBaseTo800(vehicleBean.getVmiNo())) {
                    Glide.with(getApplicationContext()).load(path).placeholder(default_load).error(default_load).into(dataBinding.vehicleStatusLayout.centerImg);
                } else if (VehicleType.isBaseTo850(vehicleBean.getVmiNo())) {
                    Glide.with(getApplicationContext()).load(path).placeholder(default_load).error(default_load).into(dataBinding.vehicleStatusLayout850.centerImg);
                } else {
                    Glide.with(getApplicationContext()).load(path).placeholder(default_load).error(default_load).into(dataBinding.vehicleStatusLayout.centerImg);
                }
            } else {
                if (VehicleType.isBaseTo100D(vehicleBean.getVmiNo())) {
                    dataBinding.vehicleStatusLayout.centerImg.setImageResource(R.drawable.ic_vehicle_def_100d);
                } else if (VehicleType.isGr(vehicleBean.getVmiNo())) {
                    dataBinding.vehicleStatusLayoutGr.centerImg.setImageResource(R.drawable.ic_vehicle_def_gr);
                } else if (VehicleType.isBaseTo090DOr467D(vehicleBean.getVmiNo())) {
                    dataBinding.vehicleStatusLayout090.centerImg.setImageResource(R.drawable.ic_vehicle_def_elc);
                } else if (VehicleType.isBaseTo800(vehicleBean.getVmiNo())) {
                    dataBinding.vehicleStatusLayout.centerImg.setImageResource(default_load);
                } else if (VehicleType.isBaseTo850(vehicleBean.getVmiNo())) {
                    dataBinding.vehicleStatusLayout850.centerImg.setImageResource(R.drawable.ic_vehicle_def_elc);
                } else {
                    dataBinding.vehicleStatusLayout.centerImg.setImageResource(R.drawable.ic_vehicle_def_elc);
                }
            }

        } else {
            // A null vehicle resets to the empty layout with a blank status bean, enables
            // pull-to-refresh and ends any refresh in progress.
            dataBinding.setVehicleStatusBean(new VehicleInfoStatusBean());
            homeViewStatus.setShowEmpty(true);
            viewModel.setHomeViewStatus(homeViewStatus);
            dataBinding.refreshLayout.setEnableRefresh(true);
            dataBinding.refreshLayout.finishRefresh();
            QuaririaPluginDialogUtils.setLoadingState(QuaririaDkHomeActivity.this, false);
            hideCmd("");
        }
        dataBinding.setViewModel(viewModel);
        // Marks the view as initialised so that a pending one-second retry from an earlier
        // bail-out does nothing.
        isInitView = true;
    }

    /**
     * Receives the status fetched for the selected vehicle. Either way the refresh ends and stays
     * enabled afterwards.
     */
    private void initVehicleStatusObservable() {
        viewModel.vehicleStatusLiveData.observe(this, bean -> {
            if (bean != null) {
                homeViewStatus.setShowEmpty(false);
                selectVehicle(bean);
                dataBinding.setViewModel(viewModel);

                // Any status other than ENABLED, DOWNLOADED or UNDOWNLOAD makes the vehicle
                // unusable. If the SDK reports it connected (0), it is disconnected.
                if (bean.getVehicleStatus() != DkVehicleStatus.ENABLED.getStatus()
                        && bean.getVehicleStatus() != DkVehicleStatus.DOWNLOADED.getStatus()
                        && bean.getVehicleStatus() != DkVehicleStatus.UNDOWNLOAD.getStatus()) {
                    // 车辆不可用时，若已连接则断开连接
                    String ecuId = bean.getEcuId();

                    if (QuaririaPluginTextUtils.isNotEmpty(ecuId)) {
                        int connectionStatus = DSPSDKSecureKeyManager.getInstance().getVehicleConnectionStatus(ecuId);

                        if (connectionStatus == 0) {
                            DSPSDKSecureKeyManager.getInstance().disconnectVehicle(ecuId);
                        }
                    }
                }
            } else {
                QuaririaPluginDialogUtils.setLoadingState(QuaririaDkHomeActivity.this, false);
            }

            dataBinding.refreshLayout.setEnableRefresh(true);
            dataBinding.refreshLayout.finishRefresh();
        });
    }

    /**
     * Handles authorization info fetched on each resume. Status 2 goes to the throttled prompt and
     * status 0 to the accept/refuse dialog; every other status is ignored.
     */
    private void getAuthorizationInfoObservable() {
        viewModel.authorizationInfoBean.observe(this, new Observer<AuthorizationInfoBean>() {
            @Override
            public void onChanged(AuthorizationInfoBean bean) {
                // 即将过期
                if (bean.getStatus() == 2) {
                    showAuthorizationPromptDialog(bean);
                } else if (bean.getStatus() == 0) {   // 授权待同意/拒绝
                    showAuthorizationDialog(bean);
                }
            }
        });
    }

    /**
     * Rebuilds the whole vehicle view from one bean. It replaces the view status, sets the plate
     * or encrypted VIN label, restores the command views, share button and key description, and
     * then attempts a connection.
     */
    private void selectVehicle(VehicleBean vehicleBean) {
        pauseVideo();
        DkLogUtils.i(TAG, "选中的车辆配置数据：" + new Gson().toJson(vehicleBean));
        homeViewStatus = HomeUtils.getHomeViewStatus(vehicleBean);
        viewModel.setHomeViewStatus(homeViewStatus);

        dataBinding.setVehicle(vehicleBean);
        String licenseNo;

        if (QuaririaPluginTextUtils.isEmpty(vehicleBean.getPlateNo())) {
            licenseNo = QuaririaPluginTextUtils.encrypt(vehicleBean.getVinNo());
        } else {
            licenseNo = vehicleBean.getPlateNo();
        }

        dataBinding.vehicleLicenseTv.setText(licenseNo);

        // Uses the cached state for this ECU. If that state is missing or the vehicle is not
        // connected, the lock and trunk views are hidden.
        setCmdView(vehicleBean.getEcuId());

        // 解析上次停车地址
        geoCoderAddress(vehicleBean);

        HomeUtils.setViewStatus(this, vehicleBean.getVehicleStatus(), dataBinding.bottomLayout.shareImg,
                dataBinding.bottomLayout.shareTv);

        Bundle bundle = HomeUtils.getKeyDesc(this, vehicleBean);
        dataBinding.keyStatusTv.setText(bundle.getString("desc"));

        dataBinding.setViewModel(viewModel);
        QuaririaPluginDialogUtils.setLoadingState(QuaririaDkHomeActivity.this, false);
        // Called after loading is cleared, because startConnectVehicle may start its own
        // connecting animation.
        startConnectVehicle(vehicleBean);

        // Shows one command layout by vehicle family without checking the connection. The
        // connection handlers hide these layouts again on failure or disconnect.
        if (VehicleType.isBaseTo850(vehicleBean.getVmiNo())) {
            dataBinding.cmdLayout850.setVisibility(View.VISIBLE);
        } else {
            dataBinding.cmdLayoutCl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Syncs the lock views from the cached state only when that state exists and the SDK reports
     * status 0. Example: ECU "A" is cached but the SDK reports a status other than 0, so it falls
     * through to hideCmd("A"), which hides the views.
     */
    private void setCmdView(String EcuId) {
        VehicleInfoStatusBean bean = null;

        if (QuaririaPluginTextUtils.isNotEmpty(EcuId)) {
            bean = VehicleStateBusiness.getInstance().getVehicleInfoStatusBeans().get(EcuId);

            if (bean != null) {
                dataBinding.setVehicleStatusBean(bean);

                int status = DSPSDKSecureKeyManager.getInstance().getVehicleConnectionStatus(EcuId);

                if (status == 0) {
                    if (HomeUtils.getLockStatus(bean)) {
                        dataBinding.lockCmdView.open();
                        dataBinding.lockCmdView850.open();
                    } else {
                        dataBinding.lockCmdView.close();
                        dataBinding.lockCmdView850.close();
                    }
                    return;
                }
            }
        }

        hideCmd(EcuId);
    }

    /**
     * Only ever hides. An empty ECU id hides the two lock views and the trunk view
     * unconditionally; otherwise they are hidden only when the SDK status is not 0.
     */
    private void hideCmd(String ecuId) {
        if (QuaririaPluginTextUtils.isEmpty(ecuId)) {
            dataBinding.lockCmdView.hide(true);
            dataBinding.lockCmdView850.hide(true);
            dataBinding.trunkCmdView.hide(true);
            return;
        }

        int status = DSPSDKSecureKeyManager.getInstance().getVehicleConnectionStatus(ecuId);

        if (status != 0) {
            dataBinding.lockCmdView.hide(true);
            dataBinding.lockCmdView850.hide(true);
            dataBinding.trunkCmdView.hide(true);
        }
    }

    /**
     * Connects to the vehicle unless it is already connected, after filling a missing ECU id from
     * the stored record. The binding is set to 9000002 before deciding whether a new connection is
     * allowed.
     */
    private void startConnectVehicle(VehicleBean vehicleBean) {
        if (vehicleBean == null) {
            return;
        }

        if (QuaririaPluginTextUtils.isEmpty(vehicleBean.getEcuId())) {
            VehicleBean vehicle = DKDBManager.getInstance().queryVehicle(vehicleBean.getVinNo());
            if (vehicle != null && QuaririaPluginTextUtils.isNotEmpty(vehicle.getEcuId())) {
                vehicleBean.setEcuId(vehicle.getEcuId());
            }
        }

        if (QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getEcuId())) {
            int status = DSPSDKSecureKeyManager.getInstance().getVehicleConnectionStatus(vehicleBean.getEcuId());
            // Already connected: posts the success code. An ENABLED vehicle then gets an OTA check
            // and stops here; any other status is disconnected and falls through to the connect
            // logic below.
            if (status == 0) {
                ConnectStatusLiveData.getInstance().postValue(9000004);

                if (vehicleBean.getVehicleStatus() == DkVehicleStatus.ENABLED.getStatus()) {
                    viewModel.checkOtaVersion();
                    return;
                } else {
                    DkLogUtils.i(TAG, "车辆尚未激活但是已连接则去断开连接 ：" + vehicleBean.getVinNo());
                    DSPSDKSecureKeyManager.getInstance().disconnectVehicle(vehicleBean.getEcuId());
                }
            }
        }

        dataBinding.setConnectStatus(9000002);

        // An owner whose vehicle is not ENABLED is never auto-connected. Non-owners go on to the
        // status check.
        if (vehicleBean.getRoleType() == RoleType.OWNER.getType() && vehicleBean.getVehicleStatus() != DkVehicleStatus.ENABLED.getStatus()) {
            return;
        }

        int status = vehicleBean.getVehicleStatus();

        // Example: a non-owner with a DOWNLOADED vehicle starts the connecting animation and
        // viewModel.connectVehicle. Any other status leaves the disconnected display with no
        // attempt.
        if (status == DkVehicleStatus.UNDOWNLOAD.getStatus() || status == DkVehicleStatus.ENABLED.getStatus() || status == DkVehicleStatus.DOWNLOADED.getStatus()) {
            dataBinding.setConnectDesc(getString(R.string.desc_connect_not));
            dataBinding.connectStatusTv.startAnimation(getString(R.string.desc_connect_ing));
            dataBinding.helpView.setVisibility(View.GONE);
            viewModel.connectVehicle(QuaririaDkHomeActivity.this, vehicleBean, false);
        }
    }

    /**
     * Shows the last parking address. It is hidden for an invalid key or when the view status
     * shows the enable state, and shows the no-address text when HomeUtils.isShowLocation rejects
     * the vehicle's location.
     */
    private void geoCoderAddress(VehicleBean bean) {
        if (bean.getKeyStatus() != KeyStatus.VALID.getStatus()) {
            dataBinding.lastLocationTv.setVisibility(View.INVISIBLE);
            return;
        }

        if (homeViewStatus.isShowEnable()) {
            dataBinding.lastLocationTv.setVisibility(View.INVISIBLE);
            return;
        }

        if (!HomeUtils.isShowLocation(bean.getLocation(), viewModel.getCurrentLocation())) {
            dataBinding.lastLocationTv.setText(getString(R.string.tv_last_stop_car_home, getString(R.string.noAddress)));
            dataBinding.lastLocationTv.setVisibility(View.VISIBLE);
            return;
        }

        // The address is resolved on the io scheduler and shown on the main thread, and a found
        // address is also stored on the bean. The subscription is added to mCompositeDisposable
        // when that exists.
        Disposable disposable = HomeUtils.getAddress(bean.getLocation())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(address -> {
                    dataBinding.lastLocationTv.setVisibility(View.VISIBLE);

                    if (QuaririaPluginTextUtils.isNotEmpty(address)) {
                        dataBinding.lastLocationTv.setText(getString(R.string.tv_last_stop_car_home, address));
                        bean.setLastUseAddress(address);
                    } else {
                        dataBinding.lastLocationTv.setText(getString(R.string.tv_last_stop_car_home, getString(R.string.noAddress)));
                    }
                });

        if (mCompositeDisposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * Click handler for navigation views. The switch-button flag is set before the fast-click
     * guard, so it is set even when the tap itself is throttled.
     */
    public void gotoActivity(View view) {
        if (view.getId() == R.id.homeSwitchBtn) {
            isSwitch = true;
        }

        if (QuaririaPluginDeviceUtils.isFastClick()) {
            return;
        }

        if (R.id.shareKeyLayout != view.getId()) { // 非分享入口直接跳转
            HomeUtils.gotoActivity(this, view);
            return;
        }

        VehicleBean currentVehicle = VehicleLiveData.getInstance().getValue();

        // The share entry works only for an ENABLED current vehicle. It first fetches the
        // remaining share count, and initGetRemainShareNumObservable decides where to go.
        if (currentVehicle != null && currentVehicle.getVehicleStatus() == DkVehicleStatus.ENABLED.getStatus()) {
            QuaririaPluginDialogUtils.setLoadingState(QuaririaDkHomeActivity.this, true);
            viewModel.getShareRemainNum(currentVehicle.getVinNo());
        }
    }

    //权限检测
    private void checkPermission() {
        // All five checks must pass before initHomeData runs. The S-level permission group is
        // required only on API 31 and above, and both the notification switch and the
        // post-notification permission are checked.
        if (PermissionManager.getInstance().hasPermission(this, Permissions.getLowQPermission())
                && PermissionManager.getInstance().checkBackgroundLocation(this)
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || PermissionManager.getInstance().hasPermission(this, Permissions.getSPermission()))
                && QuaririaPluginDeviceUtils.areNotificationsEnabled(QuaririaDkHomeActivity.this)
                && PermissionManager.getInstance().checkPostNotification(this)) {
            initHomeData();
        } else {
            showPermissionDialog();
        }
    }

    /**
     * The confirm button requests the base permission group with code 1, which starts the chain in
     * onRequestPermissionsResult. Touching outside does not dismiss the dialog.
     */
    public void showPermissionDialog() {
        final Dialog dialog = new Dialog(this, R.style.custom_dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_permission);
        TextView tvConfirm = dialog.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(view -> {
            dialog.dismiss();
            // 发起权限申请，让用户授予权限
            ActivityCompat.requestPermissions(QuaririaDkHomeActivity.this, Permissions.getLowQPermission(), 1);
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Drives the permission chain by request code: 1 base, 2 background location, 5 S-level group,
     * 6 post notifications, 4 phone call. Code 3 is the notification-settings screen, whose result
     * arrives in onActivityResult. Any denied step in the chain calls showPermissionWarn.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {  // 基本权限申请
            DkLogUtils.d(TAG, "requestCode == 1");
            boolean permission = PermissionManager.getInstance().hasPermission(this, Permissions.getLowQPermission());

            if (permission) {
                // Example on API 33 with nothing granted: code 1 leads to 2, then 5, then
                // checkPostNotification requests 6, and finally initHomeData runs once
                // notifications are enabled. On API 28 the chain goes straight from code 1 to the
                // notification check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !PermissionManager.getInstance().hasPermission(this, Permissions.BACKGROUND_LOCATION)) {
                    ActivityCompat.requestPermissions(QuaririaDkHomeActivity.this, new String[]{Permissions.BACKGROUND_LOCATION}, 2);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionManager.getInstance().hasPermission(this, Permissions.getSPermission())) {
                    ActivityCompat.requestPermissions(QuaririaDkHomeActivity.this, Permissions.getSPermission(), 5);
                } else if (!QuaririaPluginDeviceUtils.areNotificationsEnabled(this)) {
                    QuaririaPluginDeviceUtils.gotoNotificationSetting(this, 3);
                } else {
                    initHomeData();
                }
            } else {// 还是有权限没有允许  提示
                showPermissionWarn();
            }

        } else if (requestCode == 2) { //后台定位权限
            DkLogUtils.d(TAG, "requestCode == 2");
            boolean backgroundLocationGranted = PermissionManager.getInstance().hasPermission(this, Permissions.BACKGROUND_LOCATION);

            if (backgroundLocationGranted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionManager.getInstance().hasPermission(this, Permissions.getSPermission())) {
                    ActivityCompat.requestPermissions(QuaririaDkHomeActivity.this, Permissions.getSPermission(), 5);
                } else if (!QuaririaPluginDeviceUtils.areNotificationsEnabled(this)) {
                    QuaririaPluginDeviceUtils.gotoNotificationSetting(this, 3);
                } else {
                    initHomeData();
                }
            } else {// 还是有权限没有允许  提示
                showPermissionWarn();
            }

        } else if (requestCode == 4) {
            DkLogUtils.d(TAG, "requestCode == 4");
            // Places the call only if the phone permission was granted. A denial is silent here.
            if (PermissionHelper.hasPermission(this, Permissions.CALL_PHONE)) {
                QuaririaPluginDeviceUtils.callPhone(this, getString(R.string.tell));
            }
        } else if (requestCode == 5) { //Android S 权限
            DkLogUtils.d(TAG, "requestCode == 5");
            boolean androidSPermissionGranted = PermissionManager.getInstance().hasPermission(this, Permissions.getSPermission());

            // A granted S-level group moves on to the notification checks rather than straight to
            // initHomeData.
            if (androidSPermissionGranted) {
                checkPostNotification();
            } else {// 还是有权限没有允许  提示
                showPermissionWarn();
            }
        } else if (requestCode == 3) {
            DkLogUtils.d(TAG, "requestCode == 3");
        } else if (requestCode == 6) {
            DkLogUtils.d(TAG, "requestCode == 6");
            // Code 6 does not check the grant result. It depends only on whether notifications are
            // enabled, and otherwise sends the user to settings.
            if (!QuaririaPluginDeviceUtils.areNotificationsEnabled(QuaririaDkHomeActivity.this)) {
                QuaririaPluginDeviceUtils.gotoNotificationSetting(QuaririaDkHomeActivity.this, 3);
            } else {
                initHomeData();
            }
        }
    }

    /**
     * Any denied step leads here, and every way of dismissing the dialog finishes the screen.
     */
    private void showPermissionWarn() {
        String msg = "未给予足够权限，将退出数字钥匙。";
        QuaririaPluginDialogUtils.showAppDialog(this, msg, getString(R.string.tv_confirm), false, cancel -> {
            finish();
        });
    }

    /**
     * Stops location, clears isInited, suspends the video, removes observers and the receiver,
     * cancels the dialog timer and drops any pending command check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.stopLocation();
        isInited = false;
        destroyVideo();
        removeObservable();
        QuaririaPluginDialogUtils.cancelTimer();
        removeHand();
    }

    /**
     * Removes this screen's observers from the shared singletons and from the view-model LiveData,
     * then unregisters the receiver registered in initData.
     */
    private void removeObservable() {
        VehicleLiveData.getInstance().removeObservers(this);
        ConnectStatusLiveData.getInstance().removeObservers(this);
        VehicleInfoLiveData.getInstance().removeObservers(this);
        BleStatusLiveData.getInstance().removeObservers(this);
        AccessTokenLiveData.getInstance().removeObservers(this);
        OtaVersionLiveData.getInstance().removeObservers(this);

        viewModel.secureKeyInitStatus.removeObservers(this);
        viewModel.backFun.removeObservers(this);
        viewModel.cmdExecuteResult.removeObservers(this);
        viewModel.enableResult.removeObservers(this);
        viewModel.netWorkEnable.removeObservers(this);
        viewModel.remainShareNumLiveData.removeObservers(this);
        viewModel.returnVehicle.removeObservers(this);
        viewModel.vehicleStatusLiveData.removeObservers(this);

        viewModel.unRegisterReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseVideo();
    }

    /**
     * Click-handler form of pauseVideo for the layout.
     */
    public void pauseVideo(View view) {
        pauseVideo();
    }

    private boolean hasShow;

    /**
     * Starts playback only when the video is not already playing, and hides the progress bar, play
     * button and cover image.
     */
    public void playerVideo(View view) {
        if (QuaririaPluginDeviceUtils.isFastClick()) {
            return;
        }

        if (!QuaririaDkConfig.isGR() && !dataBinding.noVehicleLayout.videoView.isPlaying()) {
            dataBinding.noVehicleLayout.videoView.start();
            dataBinding.noVehicleLayout.videoProgressBar.setVisibility(View.GONE);
            dataBinding.noVehicleLayout.noVehicleTopStartPlayerBtn.setVisibility(View.GONE);
            dataBinding.noVehicleLayout.noVehicleTopImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resumes the video view and shows the cover image and play button again, so playback waits
     * for a tap or for autoplay to continue.
     */
    public void resumeVideo() {
        if (QuaririaDkConfig.isGR()) {
            return;
        }

        dataBinding.noVehicleLayout.videoView.resume();
        dataBinding.noVehicleLayout.noVehicleTopImg.setVisibility(View.VISIBLE);
        dataBinding.noVehicleLayout.noVehicleTopStartPlayerBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Also returns early on a fast click, so a call landing within that throttle window leaves the
     * video playing.
     */
    public void pauseVideo() {
        if (QuaririaDkConfig.isGR() || QuaririaPluginDeviceUtils.isFastClick()) {
            return;
        }

        dataBinding.noVehicleLayout.videoView.pause();
        dataBinding.noVehicleLayout.noVehicleTopStartPlayerBtn.setVisibility(View.VISIBLE);
        dataBinding.noVehicleLayout.videoProgressBar.setVisibility(View.GONE);
    }

    /**
     * Releases the drawing cache enabled in initVideo and suspends the video view.
     */
    public void destroyVideo() {
        if (QuaririaDkConfig.isGR()) {
            return;
        }

        dataBinding.noVehicleLayout.videoView.destroyDrawingCache();
        dataBinding.noVehicleLayout.videoView.suspend();
    }

    /**
     * Confirming the warning opens the call dialog. From there it calls the number in
     * R.string.tell when the phone permission is held, or requests it with code 4, which
     * onRequestPermissionsResult handles.
     */
    public void showConnectWarnDialog(View view) {
        if (QuaririaPluginDeviceUtils.isFastClick()) {
            return;
        }

        QuaririaPluginDialogUtils.showConnectWarnDialog(this, new DialogListener() {
            @Override
            public void onClick(boolean isCancel) {
                if (!isCancel) {
                    QuaririaPluginDialogUtils.showCallPhoneDialog(QuaririaDkHomeActivity.this, new DialogListener() {
                        @Override
                        public void onClick(boolean cancel) {
                            if (PermissionHelper.hasPermission(QuaririaDkHomeActivity.this, Permissions.CALL_PHONE)) {
                                QuaririaPluginDeviceUtils.callPhone(QuaririaDkHomeActivity.this, getString(R.string.tell));
                            } else {
                                ActivityCompat.requestPermissions(QuaririaDkHomeActivity.this, new String[]{Permissions.CALL_PHONE}, 4);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Schedules one follow-up check 4 seconds after a successful response, and the newest response
     * replaces any pending one. Example: two responses 1 second apart, so only the second one's
     * check runs, 4 seconds after it arrived.
     */
    private void cmdRunner(DSPSDKVehicleCommandResponse response, String ecuId) {
        this.mCurrentEcuId = ecuId;
        this.mCurrentResponse = response;

        if (mHandler != null) {
            removeHand();
        } else {
            mHandler = new Handler();
        }

        mHandler.postDelayed(runnableCmd, 1000 * 4);
    }

    /**
     * Latest successful command response, read by runnableCmd when the delayed check fires.
     */
    private DSPSDKVehicleCommandResponse mCurrentResponse;

    /**
     * Offers accept/refuse only when the current vehicle has the raw status 1. Cancel refuses and
     * confirm agrees, and the outcome is reported through isRefuse.
     */
    public void showAuthorizationDialog(AuthorizationInfoBean authBean) {
        VehicleBean currentBean = VehicleLiveData.getInstance().getValue();

        if (currentBean == null) {
            DkLogUtils.d(TAG, "currentBean == null: ");
            return;
        }

        if (currentBean.getVehicleStatus() != 1) {
            DkLogUtils.d(TAG, "getVehicleStatus: " + currentBean.getVehicleStatus());
            return;
        }

        String dialogMsg = getString(R.string.reapply_authorization, authBean.getDealerName(), authBean.getPlateNo());

        QuaririaPluginDialogUtils.showAuthorizationDialog(QuaririaDkHomeActivity.this, cancel -> {
            if (cancel) {
                viewModel.refuseAuthorization(authBean.getAuthInfoId());
            } else {
                viewModel.agreeAuthorization(authBean.getAuthInfoId());
            }
        }, dialogMsg);
    }

    /**
     * Shows the expiry prompt at most once per throttle window for each authInfoId. The last show
     * time is kept in the "HasShowedBean" JSON, and without a current vehicle the prompt still
     * proceeds.
     */
    public void showAuthorizationPromptDialog(AuthorizationInfoBean authorizationInfoBean) {
        String authInfoId = authorizationInfoBean.getAuthInfoId();
        VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();

        if (vehicleBean != null) {
            if (vehicleBean.getVehicleStatus() != 1) {
                return;
            }
        }

        String hasShowedBeanStr = QuaririaPluginSPUtils.getIns(this).getValue("HasShowedBean", "");
        long showedTimes = 0;
        HasShowedBean hasShowedBean = null;

        //判断自定义对象是否为空
        if (!TextUtils.isEmpty(hasShowedBeanStr)) {
            // The saved JSON maps authInfoId to its last show time. A missing entry keeps
            // showedTimes at 0.
            hasShowedBean = new Gson().fromJson(hasShowedBeanStr, HasShowedBean.class);

            AuthInfoIdKeyBean authInfoIdKeyBean = null;

            if (hasShowedBean.getAuthInfoIdKeyList().size() > 0) {
                authInfoIdKeyBean = hasShowedBean.getAuthInfoIdKeyList().get(authorizationInfoBean.getAuthInfoId());
            }

            //判断自定义对象中是否存在 当前钥匙授权对象中的authInfoId
            if (authInfoIdKeyBean != null) {
                showedTimes = authInfoIdKeyBean.getShowedTimes();//有则取上次显示时间
            }
        } else {
            hasShowedBean = new HasShowedBean();
            hasShowedBean.setAuthInfoIdKeyList(new HashMap<>());
        }

        Date time = new Date();
        long authorizedTime = authorizationInfoBean.getAuthorizedTime();
        long now = time.getTime();

        // Without a recorded show, the authorization time is the baseline. The prompt appears only
        // when is30Day returns 0 for that baseline and now, and the current time is then saved.
        if (showedTimes == 0) {
            showedTimes = authorizedTime;
        }

        String authDate = QuaririaPluginTimeUtil.getDaysLeft(authorizedTime, now).getTimeDaysDes();
        String dialogMsg = getString(R.string.apply_authorization_date, authorizationInfoBean.getPlateNo(), authorizationInfoBean.getDealerName(), authDate);

        // is30Day 返回0时显示提示并记录显示时间
        if (QuaririaPluginTimeUtil.is30Day(showedTimes, now) == 0L) {
            saveShowTimes(authInfoId, hasShowedBean, now);
            QuaririaPluginDialogUtils.showAuthorizationPromptDialog(this, dialogMsg);
        }
    }

    /**
     * Result of agree or refuse. 1 reports refused, 0 reports agreed, any other value says the key
     * cannot be operated, and null is ignored.
     */
    private void initIsRefuse() {
        viewModel.isRefuse.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer result) {
                if (result == null) {
                    return;
                }

                if (result == 1) {
                    TToast.showBG(QuaririaDkHomeActivity.this, "您已拒绝钥匙授权");
                } else if (result == 0) {
                    TToast.showBG(QuaririaDkHomeActivity.this, "您已同意钥匙授权");
                } else {
                    TToast.showBG(QuaririaDkHomeActivity.this, "当前钥匙不能操作同意或者拒绝授权");
                }
            }
        });
    }

    /**
     * Overwrites this authInfoId's entry with the new time and rewrites the whole map to shared
     * preferences under "HasShowedBean".
     */
    private void saveShowTimes(String authInfoId, HasShowedBean hasShowedBean, long showedTimes) {
        AuthInfoIdKeyBean authInfoIdKeyBean = new AuthInfoIdKeyBean();
        authInfoIdKeyBean.setAuthInfoId(authInfoId);
        authInfoIdKeyBean.setShowedTimes(showedTimes);

        hasShowedBean.getAuthInfoIdKeyList().put(authInfoId, authInfoIdKeyBean);
        String json = new Gson().toJson(hasShowedBean);
        QuaririaPluginSPUtils.getIns(this).setValue("HasShowedBean", json);
    }

    /**
     * On API 33 and above, the runtime notification permission is requested with code 6 before the
     * system switch is checked. Below that level only the switch matters before initHomeData runs.
     */
    private void checkPostNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(QuaririaDkHomeActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 6);
            } else if (!QuaririaPluginDeviceUtils.areNotificationsEnabled(QuaririaDkHomeActivity.this)) {
                QuaririaPluginDeviceUtils.gotoNotificationSetting(this, 3);
            } else {
                initHomeData();
            }
        } else if (!QuaririaPluginDeviceUtils.areNotificationsEnabled(this)) {
            QuaririaPluginDeviceUtils.gotoNotificationSetting(QuaririaDkHomeActivity.this, 3);
        } else {
            initHomeData();
        }
    }

    /**
     * Sets the no-vehicle layout's app model to 3 and fills the invalid-key texts from resources.
     */
    private void adjustApp() {
        dataBinding.noVehicleLayout.setAppModel(3);
        dataBinding.layoutInvalid.warnKeyInvalidTitle.setText(R.string.warn_key_invalid_title);
        dataBinding.layoutInvalid.warnKeyInvalidContent1.setText(R.string.warn_key_invalid_content1);
        dataBinding.layoutInvalid.warnKeyInvalidContent2.setText(R.string.warn_key_invalid_content2);
    }

    /**
     * Created in cmdRunner on first use, on the main thread, since LiveData delivers observer
     * callbacks there.
     */
    private Handler mHandler;
    /**
     * ECU id of the last response passed to cmdRunner. The command-8 branch of sendCommand also
     * reads the cached state for this id when logging.
     */
    private String mCurrentEcuId = "";
    /**
     * Runs 4 seconds after a successful response unless the screen is finishing. It reads the
     * cached state for mCurrentEcuId: command 1 warns if the lock status is still true, and
     * command 8 warns only if the trunk was not open at send time and still reports false.
     */
    private Runnable runnableCmd = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing()) {
                int command = mCurrentResponse.getCommand();
                VehicleBean currentVehicle = VehicleLiveData.getInstance().getValue();
                VehicleInfoStatusBean bean = VehicleStateBusiness.getInstance().getVehicleInfoStatusBeans().get(mCurrentEcuId);
                DkLogUtils.d(TAG, "runnableCmd 车辆状态对象：" + new Gson().toJson(bean));
                DkLogUtils.d(TAG, "runnableCmd 车辆信息：" + new Gson().toJson(currentVehicle));

                if (command == 1 && HomeUtils.getLockStatus(bean)) {
                    TToast.show(QuaririaDkHomeActivity.this, "无法全车落锁，请检查尾门车窗是否已关闭");
                } else if (command == 8) {
                    if (!trunkCmdIsOpen) {
                        if (!HomeUtils.getTrunkStatus(currentVehicle, bean)) {
                            TToast.show(QuaririaDkHomeActivity.this, "无法控制尾门，请检查尾门车窗是否已关闭");
                        }
                    }
                }
            }
        }
    };

    /**
     * Cancels the pending check. It is called by cmdRunner before rescheduling and by onDestroy.
     */
    private void removeHand() {
        if (mHandler != null) {
            mHandler.removeCallbacks(runnableCmd);
        }
    }

    /**
     * 长按关闭滑门
     */
    private long startTime = 0;
    private LongCircleView circleViewLeft;
    private LongCircleView circleViewRight;
    /**
     * These two flags make the side buttons exclusive. While one side is animating, the other
     * side's listener returns false without handling the event. startTime is shared by both sides.
     */
    private boolean isStartLeftAnima = false;
    private boolean isStartRightAnima = false;
    /**
     * Long-press for the left sliding door. Down starts the timer and animation; up or cancel
     * resets the view, and only an up after a long enough press sends the command.
     */
    private View.OnTouchListener onTouchListenerLeft = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (isStartRightAnima) {
                return false;
            }

            //判断按下事件
            int action = event.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    startTime = System.currentTimeMillis();
                    circleViewLeft.startAnim();
                    isStartLeftAnima = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    long endTime = System.currentTimeMillis();
                    long time = endTime - startTime;
                    circleViewLeft.cancelAnim();
                    circleViewLeft.clearAll();
                    isStartLeftAnima = false;

                    // Example: a 1200 ms press sends the command and an 800 ms press does not.
                    // sendCommand still applies its own permission, power and door checks.
                    if (time > 1000) {
                        // 长按超过1s 执行一次左侧滑门关闭指令
                        sendCommand(dataBinding.slidingLeftClose);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    circleViewLeft.cancelAnim();
                    circleViewLeft.clearAll();
                    isStartLeftAnima = false;
                    break;
            }

            return true;
        }
    };

    /**
     * Same timing and reset rules as the left listener, for the right sliding door.
     */
    private View.OnTouchListener onTouchListenerRight = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (isStartLeftAnima){
                return false;
            }
            //判断按下事件
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    startTime = System.currentTimeMillis();
                    circleViewRight.startAnim();
                    isStartRightAnima = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    long endTime = System.currentTimeMillis();
                    long time = endTime - startTime;
                    circleViewRight.cancelAnim();
                    circleViewRight.clearAll();
                    isStartRightAnima = false;
                    if (time > 1000) {
                        // 长按超过1s 执行一次右侧滑门关闭指令
                        sendCommand(dataBinding.slidingRightClose);
                    }

                    break;
                case MotionEvent.ACTION_CANCEL:
                    circleViewRight.cancelAnim();
                    circleViewRight.clearAll();
                    isStartRightAnima = false;
                    break;
            }
            return true;
        }
    };

    /**
     * Each status update creates a new helper. It asks the helper whether to warn only when the
     * real-name status is 0 or 2, a non-zero mandatory time is set, the mandatory flag is present,
     * and a current vehicle exists.
     */
    private void initDkVehicleStatusObservable() {
        viewModel.dkVehicleStatus.observe(this, dkVehicleStatusBean -> {
            RealUserVerifyHelper realUserVerifyHelper = new RealUserVerifyHelper(this);

            if (dkVehicleStatusBean.getRealUserVerify() != null && VehicleLiveData.getInstance().getValue() != null) {
                RealUserVerify realUserVerify = dkVehicleStatusBean.getRealUserVerify();
                DkLogUtils.d(TAG, "realUserVerify: " + new Gson().toJson(realUserVerify));

                boolean isOwner = VehicleLiveData.getInstance().getValue().getRoleType() == RoleType.OWNER.getType();
                String vin = VehicleLiveData.getInstance().getValue().getVinNo();

                DkLogUtils.d(TAG, "initDkVehicleStatusObservable onChanged isOwner: " + isOwner);
                DkLogUtils.d(TAG, "initDkVehicleStatusObservable onChanged vin: " + vin);

                // 实名状态为0或2且设置了强制实名时间时提示
                if (realUserVerify.getDigitalKeyRealnameStatus() != null &&
                        (realUserVerify.getDigitalKeyRealnameStatus() == 0 || realUserVerify.getDigitalKeyRealnameStatus() == 2) &&
                        realUserVerify.getDigitalKeyMandatoryRealNameTime() != null && realUserVerify.getDigitalKeyMandatoryRealNameTime() != 0 &&
                        realUserVerify.getDigitalKeyMandatoryRealName() != null) {

                    // The mandatory time arrives in seconds and is converted to milliseconds; for
                    // example, 1,000 becomes 1,000,000.
                    long deadTime = realUserVerify.getDigitalKeyMandatoryRealNameTime() * 1000L;

                    realUserVerifyHelper.shouldToast(deadTime, realUserVerify.getDigitalKeyMandatoryRealName(), vin, isOwner);
                }
            }

            // The compulsory path logs out of the key manager and disconnects by the current
            // vehicle's VIN. The optional path does nothing.
            realUserVerifyHelper.setRealUserVerifyListener(new RealUserVerifyHelper.RealUserVerifyListener() {
                @Override
                public void onCompulsory() {
                    QuaririaSecureKeyManager.getInstance().logout();
                    String vinNo = VehicleLiveData.getInstance().getValue().getVinNo();
                    QuaririaSecureKeyManager.getInstance().disconnectVehicle(vinNo);
                }

                @Override
                public void onOptional() {

                }
            });
        });
    }

}
