/*
 * Runs the digital-key flow for the vehicle held in VehicleLiveData, plus the HTTP calls and
 * system broadcasts around it. The flow goes from connectVehicle through an ecuId lookup, a choice
 * between owner, LUK and rotation tokens, and the key download, to the SDK connect call. Each step
 * reports its outcome as an integer code on the shared ConnectStatusLiveData singleton. HTTP
 * results and network, battery and Bluetooth broadcasts land on this instance's LiveData fields,
 * except Bluetooth state, which goes to a shared singleton. connectVehicle installs
 * connectVehicleListener on the SDK, and isCurrentVehicle filters those callbacks against
 * VehicleLiveData. keyRetried, shared between connectVehicle and the download callbacks, allows
 * only one forced token retry per attempt.
 */
package com.quariria.dk.activity.base;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import cn.com.galvebex.skc.DSPSDKSecureKeyManager;
import cn.com.galvebex.skc.DkManager;
import cn.com.galvebex.skc.entity.DSPSDKSecureKey;
import cn.com.galvebex.skc.entity.DSPSDKVehicleCommand;
import cn.com.galvebex.skc.entity.DSPSDKVehicleCommandResponse;
import cn.com.galvebex.skc.listener.DSPSDKConnectVehicleListener;
import cn.com.galvebex.skc.listener.DSPSDKSecureKeyListener;
import cn.com.galvebex.skc.listener.DSPSDKSendVehicleCommandListener;
import cn.com.galvebex.skc.util.DSPSDKLogLevel;
import cn.com.galvebex.skc.util.DSPSDKSdkConfig;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.quariria.dk.activity.home.HomeViewModel;
import com.quariria.dk.activity.home.VehicleStateBusiness;
import com.quariria.dk.analysis.DKPAnalysisEvent;
import com.quariria.dk.analysis.DKPDharma;
import com.quariria.dk.constants.DkElcAppErrorCode;
import com.quariria.dk.constants.HttpEnvironment;
import com.quariria.dk.constants.QuaririaDkConfig;
import com.quariria.dk.db.DKDBManager;
import com.quariria.dk.factory.AccessTokenLiveData;
import com.quariria.dk.factory.BleStatusLiveData;
import com.quariria.dk.factory.ConnectStatusLiveData;
import com.quariria.dk.factory.OtaVersionLiveData;
import com.quariria.dk.factory.VehicleInfoLiveData;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.QuaririaPluginRequestCenter;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.request.share.QuaririaGetFriendRemainKeyRequest;
import com.quariria.dk.http.request.vehicle.QuaririaBeginKeyRotationRequest;
import com.quariria.dk.http.request.vehicle.QuaririaGetVehicleStatusRequest;
import com.quariria.dk.http.request.vehicle.QuaririaReportVehicleLocationRequest;
import com.quariria.dk.http.request.vehicle.QuaririaReturnVehicleRequest;
import com.quariria.dk.http.response.DKUserBean;
import com.quariria.dk.http.response.QuaririaBaseResponse;
import com.quariria.dk.http.response.KeyStatus;
import com.quariria.dk.http.response.LukBean;
import com.quariria.dk.http.response.RoleType;
import com.quariria.dk.http.response.share.QuaririaGetRemainNumResponse;
import com.quariria.dk.http.response.vehicles.DkVehicleStatus;
import com.quariria.dk.http.response.vehicles.QuaririaBeginRotationResponse;
import com.quariria.dk.http.response.vehicles.QuaririaGetVehicleStatusResponse;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.http.response.vehicles.VehicleInfoStatusBean;
import com.quariria.dk.http.response.vehicles.VehicleStatusBean;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.util.QuaririaDSPManager;
import com.quariria.dk.util.QuaririaPluginApplicationUtils;
import com.quariria.dk.util.QuaririaPluginDialogUtils;
import com.quariria.dk.util.QuaririaPluginNetTool;
import com.quariria.dk.util.QuaririaPluginSPUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.util.QuaririaPluginTimeUtil;
import com.quariria.dk.util.TToast;
import com.quariria.key.components.implementation.http.response.bean.QuaririaOtaVersionInfo;
import com.quariria.key.util.TextUtils;
import com.quariria.ota.QuaririaOtaManager;
import com.quariria.ota.business.listener.QuaririaOtaListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class DkBaseViewModel extends AndroidViewModel {
    private final String TAG = "DKBaseViewModel";
    public String title;
    public String menuText;
    public int menuResId;
    public String vin;
    public MutableLiveData<Integer> enableResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> netWorkEnable = new MutableLiveData<>();
    /**
     * Set only by the battery broadcast: true at 30 percent charge or more, false below.
     */
    public MutableLiveData<Boolean> otaBattery = new MutableLiveData<>();
    /**
     * Holds the SDK command response with its result field overwritten by the SDK error code, so
     * observers read the outcome from the result, not from the raw response.
     */
    public MutableLiveData<DSPSDKVehicleCommandResponse> cmdExecuteResult = new MutableLiveData<>();
    /**
     * Receives 0 after a successful return, the server code for an unsuccessful response, the HTTP
     * error code on failure, or 100001 when there is no current vehicle.
     */
    public MutableLiveData<Integer> returnVehicle = new MutableLiveData<>();
    public MutableLiveData<Boolean> backFun = new MutableLiveData<>();
    /**
     * Receives the response code on a successful query, 1 when the response is null, unsuccessful
     * or has no data, and the HTTP error code on failure.
     */
    public MutableLiveData<Integer> remainShareNumLiveData = new MutableLiveData<>();
    /**
     * Posted by getVehicleStatus on both success and failure, after the bean has been merged and
     * saved to the database.
     */
    public MutableLiveData<VehicleBean> vehicleStatusLiveData = new MutableLiveData<>();
    public LocationClient mLocationClient;
    /**
     * reportVehicleLocation returns without sending anything while this is null, including when it
     * resends a saved request.
     */
    public BDLocation mCurrentLocation;
    /**
     * Raw server status data, posted only when the status query succeeds with data.
     */
    public MutableLiveData<VehicleStatusBean> dkVehicleStatus = new MutableLiveData<>();

    /**
     * Used only to show the leave-vehicle warning dialog; while it is null, vehicle warnings are
     * logged but no dialog appears.
     */
    public Context mContext;

    public DkBaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Non-null only between registerReceiver and a successful unRegisterReceiver, which clears it
     * so the next registration builds a new instance.
     */
    DkBroadcastReceiver dkBroadcastReceiver;

    /**
     * Registers on the application context, so delivery does not depend on any activity.
     * reportVehicleLocation calls this after a network-level upload failure and removes the
     * receiver after a later upload succeeds.
     */
    public void registerReceiver() {
        if (dkBroadcastReceiver == null) {
            dkBroadcastReceiver = new DkBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so otaBattery gets the current charge as
        // soon as the receiver is registered, not only on the next change.
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.setPriority(1000);
        // RECEIVER_NOT_EXPORTED blocks broadcasts from other apps; the system broadcasts listed
        // above still arrive.
        QuaririaPluginApplicationUtils.getCurApplication().registerReceiver(dkBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public void unRegisterReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it makes repeated calls harmless.
        try {
            if (dkBroadcastReceiver != null) {
                QuaririaPluginApplicationUtils.getCurApplication().unregisterReceiver(dkBroadcastReceiver);
                dkBroadcastReceiver = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化基础配置信息
     */
    public void initBaseData() {
        // When this holds, logging is turned on in both the app logger and the SDK before the SDK
        // is initialized, so the SDK's own startup output is captured.
        if (HttpEnvironment.PRE.toString().equals("PRE")) {
            DkLogUtils.isLogPrintEnable = true;
            DSPSDKSdkConfig.getInstance().setEnableLog(true);
        }
        //初始化安全套件sdk
        QuaririaDSPManager.initDSPConfig();
        //初始化DKP埋点
        DKPDharma.getInstance().init(QuaririaDkConfig.getSkcAppId());
        //注册sdk的日志监听
        onSdkLogListener();
        // The saved user is a Gson JSON string. An empty value leaves AccessTokenLiveData
        // unchanged, and a parse error is logged and swallowed so startup continues. setValue
        // below means this must run on the main thread.
        String userStr = QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).getValue("quariria_elc_dk_user");
        if (TextUtils.isNotEmpty(userStr)) {
            try {
                Gson gson = new Gson();
                DKUserBean dkUserBean = gson.fromJson(userStr, DKUserBean.class);
                if (dkUserBean != null) {
                    AccessTokenLiveData.getInstance().setValue(dkUserBean);
                }
            } catch (Exception e) {
                DkLogUtils.e(TAG, "从本地读取用户信息失败。。。。。");
            }
        }
    }

    public boolean haveDoorOpen() {
        // Reads the info last posted by onReceiveVehicleInfo for the current vehicle. With no info
        // yet it reports no open door. Only the four side doors count; trunk and rear-door flags
        // are ignored.
        VehicleInfoStatusBean currentInfoData = VehicleInfoLiveData.getInstance().getValue();
        if (currentInfoData == null) {
            return false;
        }
        return currentInfoData.isLeftBehindDoorOpen()
                || currentInfoData.isLeftFrontDoorOpen()
                || currentInfoData.isRightBehindDoorOpen()
                || currentInfoData.isRightFrontDoorOpen();
    }

    /**
     * 上报车辆经纬度
     */
    public void reportVehicleLocation(boolean lastUpload) {
        // Has two modes. lastUpload true resends the request saved under key_last_upload by an
        // earlier failure; false builds a new request from mCurrentLocation. Both modes still need
        // a current location and a current vehicle.
        if (mCurrentLocation == null) {
            return;
        }
        VehicleBean currentVehicle = VehicleLiveData.getInstance().getValue();
        if (currentVehicle == null) {
            return;
        }
        QuaririaReportVehicleLocationRequest requestParams = new QuaririaReportVehicleLocationRequest();
        if (lastUpload) {
            String lastValue = QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).getValue("key_last_upload");
            DkLogUtils.d(TAG, "reportVehicleLocation:" + lastValue);
            // An empty saved value means no upload is pending, so the resend stops here.
            if (QuaririaPluginTextUtils.isEmpty(lastValue)) {
                return;
            }
            Gson gson = new Gson();
            // The saved JSON replaces the request object entirely, including its original vin and
            // time, not the current vehicle and location.
            requestParams = gson.fromJson(lastValue, QuaririaReportVehicleLocationRequest.class);
        } else {
            requestParams.setLatitude(mCurrentLocation.getLatitude());
            requestParams.setLongitude(mCurrentLocation.getLongitude());
            requestParams.setVinNo(currentVehicle.getVinNo());
            requestParams.setGisType(0);
            //上传手机当前的UTC时间
            String pDate = QuaririaPluginTimeUtil.getDateFormat(System.currentTimeMillis());
            String time = QuaririaPluginTimeUtil.getUTCDate(pDate, QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000);
            DkLogUtils.d(TAG, "上报经纬度时的时间为：" + time);
            requestParams.setLastUsedTime(time);
        }

        DkLogUtils.i(TAG, "上传经纬度参数：" + new Gson().toJson(requestParams));
        // Effectively final copy for the anonymous callback, since requestParams is reassigned
        // above.
        QuaririaReportVehicleLocationRequest finalRequestParams = requestParams;
        QuaririaPluginRequestCenter.reportVehicleLocation(requestParams, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {
            @Override
            public void onSuccess(QuaririaBaseResponse responseObj) {
                DkLogUtils.i(TAG, "位置信息上传结果" + responseObj.getCode());
                // Success clears the pending upload and removes the receiver that an earlier
                // network failure may have registered.
                QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).setValue("key_last_upload"
                        , "");
                unRegisterReceiver();
            }

            @Override
            public void onFailure(QuaririaPluginHttpException reasonObj) {
                DkLogUtils.i(TAG, "位置信息上传失败：" + reasonObj.getErrorCode() + "  msg:" + reasonObj.getErrorMessage());
                // Every failure saves the request for a later resend with lastUpload true, as
                // getVehicleStatus does after its query. Only network-level failures also register
                // the receiver, so connectivity changes start reaching netWorkEnable.
                QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).setValue("key_last_upload"
                        , new Gson().toJson(finalRequestParams));
                if (reasonObj.isRequestFail()) {
                    DkLogUtils.i(TAG, "位置上传失败是因为网络异常，注册网络监听");
                    registerReceiver();
                }
            }
        });
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取菜单标题
     */
    public String getMenuText() {
        return menuText;
    }

    /**
     * 设置菜单标题
     *
     * @param menuText
     */
    public void setMenuText(String menuText) {
        this.menuText = menuText;
    }

    /**
     * 获取菜单icon
     *
     * @return 菜单图标的资源ID
     */
    public int getMenuResId() {
        return menuResId;
    }

    /**
     * 设置菜单icon
     *
     * @param menuResId 菜单图标的资源ID
     */
    public void setMenuResId(int menuResId) {
        this.menuResId = menuResId;
    }

    /**
     * 设置车辆识别号
     *
     * @param vin
     */
    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * 获取车辆识别号
     */
    public String getVin() {
        return vin;
    }

    public void connectVehicle(Context context, VehicleBean vehicleBean, boolean forceUpdate) {
        // The listener is set and keyRetried cleared on every call, so each user-started attempt
        // gets its own single forced retry in connect().
        DSPSDKSecureKeyManager.getInstance().setConnectionListener(connectVehicleListener);
        keyRetried = false;
        // A null vehicle ends the attempt with code 100001, the same code posted elsewhere when
        // there is no current vehicle.
        if (vehicleBean == null) {
            ConnectStatusLiveData.getInstance().postValue(100001);
            return;
        }
        // Decision order: no ecuId goes to getEcuId, which saves the id and calls back here. An
        // ecuId without a local key goes to requestKeyToken. A local key connects directly when
        // the status is ENABLED or DOWNLOADED, the key is VALID, or forceUpdate is set.
        if (QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getEcuId())) {
            DkLogUtils.i(TAG, "当前对象已获取过ecuId，去检查钥匙是否存在");
            if (haveLocalKey(vehicleBean.getEcuId())) {
                DkLogUtils.i(TAG, "本地有钥匙，先判断钥匙是否已激活。");
                // Example: a bean with a local key, status DOWNLOADED and forceUpdate false
                // connects at once with no token request; the same bean with status UNDOWNLOAD and
                // an invalid key goes to requestKeyToken instead.
                if (vehicleBean.getVehicleStatus() == DkVehicleStatus.ENABLED.getStatus() ||
                        vehicleBean.getVehicleStatus() == DkVehicleStatus.DOWNLOADED.getStatus() ||
                        forceUpdate || vehicleBean.getKeyStatus() == KeyStatus.VALID.getStatus()) {
                    startConnectVehicle(vehicleBean.getEcuId());
                } else {
                    if (vehicleBean.getVehicleStatus() == DkVehicleStatus.UNDOWNLOAD.getStatus()
                            || vehicleBean.getKeyStatus() == KeyStatus.WILLVALID.getStatus()) {
                        // forceUpdate is false here; an owner with status UNDOWNLOAD still gets a
                        // token request. Other statuses go to rotation.
                        requestKeyToken(context, vehicleBean, false);
                    } else {
                        // A local key with any other status or key combination ends the attempt
                        // with 9000005 and no network call.
                        ConnectStatusLiveData.getInstance().postValue(9000005);
                    }
                }
            } else {
                // No key is stored for this ecuId, so a new one is requested and forceUpdate is
                // passed through.
                requestKeyToken(context, vehicleBean, forceUpdate);
            }
        } else {
            DkLogUtils.i(TAG, "当前钥匙对象没有ecuId  先去获取ecuId");
            getEcuId(context, vehicleBean, forceUpdate);
        }
    }

    private void startConnectVehicle(String ecuId) {
        // Starts the connection only; the outcome arrives later on connectVehicleListener.
        DSPSDKSecureKeyManager.getInstance().connectVehicle(ecuId);
    }

    /**
     * 判断下载钥匙时需要什么权限。
     *
     * @param context
     * @param vehicleBean
     * @param forceUpdate 是否强制更新钥匙
     */
    private void requestKeyToken(Context context, VehicleBean vehicleBean, boolean forceUpdate) {
        String oldDeviceId = QuaririaPluginSPUtils.getIns(context).getValue("quariria_elc_dk_last_deviceId");
        //没有旧设备ID且钥匙未下载时走普通申请流程，否则走钥匙轮换
        if (!QuaririaPluginTextUtils.isEmpty(oldDeviceId) || vehicleBean.getVehicleStatus() != DkVehicleStatus.UNDOWNLOAD.getStatus()) {
            checkRotation(context);
        } else {
            if (vehicleBean.getRoleType() == RoleType.OWNER.getType()) {
                // An owner reaches here only with status UNDOWNLOAD, which requests the owner
                // token.
                if ((vehicleBean.getVehicleStatus() == DkVehicleStatus.UNDOWNLOAD.getStatus()
                        || forceUpdate)) {
                    requestOwnerToken(context, vehicleBean);
                }
            } else {
                // Every role other than OWNER takes the LUK token path, whatever forceUpdate is.
                requestLUKToken(context, vehicleBean);
            }

        }
    }

    /**
     * 监听sdk日志及钥匙更新通知
     */
    public void onSdkLogListener() {
        // Called from initBaseData. SDK log lines go to the app log under the DKPLOG tag, and SDK
        // requests to refresh a key start updateSecureKey for that ecuId.
        DSPSDKSecureKeyManager.getInstance().setCommonListener(new DSPSDKSecureKeyListener() {
            @Override
            public void onReceiveLog(String log, DSPSDKLogLevel dspsdkLogLevel) {
                super.onReceiveLog(log, dspsdkLogLevel);
                DkLogUtils.d("DKPLOG", log);
            }

            @Override
            public void shouldUpdateSecureKey(String ecuId) {
                super.shouldUpdateSecureKey(ecuId);
                updateSecureKey(ecuId);
            }
        });
    }

    private void updateSecureKey(String ecuId) {
        // 0 表示当前已连接
        if (DSPSDKSecureKeyManager.getInstance().getVehicleConnectionStatus(ecuId) == 0) {
            DSPSDKSecureKeyManager.getInstance().disconnectVehicle(ecuId);
        }
        DSPSDKSecureKey dspsdkSecureKey = DSPSDKSecureKeyManager.getInstance().queryLocalKey(ecuId);
        // The key-update token is requested for the key id of the locally stored key. A non-zero
        // code or an empty token is dropped without posting any status.
        DkManager.getInstance(QuaririaPluginApplicationUtils.getCurApplication()).requestKeyUpdateToken(dspsdkSecureKey.getKeyId(), (token, code) -> {
            if (code == 0 && QuaririaPluginTextUtils.isNotEmpty(token)) {
                // The download uses the normal path, not rotation, so connect() reconnects
                // afterwards only if a new key matches the current vehicle's ecuId.
                downLoadSecureKey(token, DSPSDKSecureKeyManager.getInstance().getDeviceId(), false);
            }
        });
    }

    private void requestOwnerToken(Context context, VehicleBean vehicleBean) {
        // The device id is read once and used for both the token request and the download, so both
        // refer to the same device.
        String newDeviceId = DSPSDKSecureKeyManager.getInstance().getDeviceId();

        // The permissions come from the bean's LUK, which getVehicleStatus fills from the server,
        // and must be present here.
        List<String> permissions = vehicleBean.getLuk().getPermissions();
        DkManager.getInstance(context).requestOwnerKeyToken(vehicleBean.getVinNo()
                , newDeviceId
                , QuaririaPluginTextUtils.listToArray(permissions)
                , (token, code) -> {
                    DkLogUtils.i(TAG, "获取OwnerToken：" + code);
                    QuaririaDSPManager.addLog(TAG, "获取OwnerToken == ：" + code);
                    if (QuaririaPluginTextUtils.isNotEmpty(token)) {
                        //申请到鉴权token后，下载钥匙
                        downLoadSecureKey(token, newDeviceId, false);
                    } else {
                        // An empty token posts the SDK code as the connection status, which ends
                        // the attempt.
                        ConnectStatusLiveData.getInstance().postValue(code);
                    }
                });
    }

    private void requestLUKToken(Context context, VehicleBean vehicleBean) {
        String issueId = vehicleBean.getIssueId();
        VehicleBean storedVehicleBean=DKDBManager.getInstance().queryVehicle(vehicleBean.getVinNo());
        // Whenever a stored record exists, its issueId is used: the bean's value survives only
        // when it already equals the stored one. Example: bean empty and stored A gives A; bean B
        // and stored A gives A. With no stored record the bean's value is used as is.
        if(storedVehicleBean!=null&&(!TextUtils.isNotEmpty(issueId)||!issueId.equals(storedVehicleBean.getIssueId()))){
            issueId=storedVehicleBean.getIssueId();
        }
        String newDeviceId = DSPSDKSecureKeyManager.getInstance().getDeviceId();
        DkLogUtils.i(TAG, "requestLUKToken issueId == " + issueId + "  nowDeviceId == " + newDeviceId);
        QuaririaDSPManager.addLog(TAG, "requestLUKToken issueId == ：" + issueId);
        DkManager.getInstance(context).requestLUKToken(issueId
                , newDeviceId
                , (token, code) -> {
                    DkLogUtils.i(TAG, "获取LUKToken：" + code);
                    QuaririaDSPManager.addLog(TAG, "获取LUKToken == ：" + code);
                    if (QuaririaPluginTextUtils.isNotEmpty(token)) {
                        //申请到鉴权token后，下载钥匙
                        downLoadSecureKey(token, newDeviceId, false);
                    } else {
                        // An empty token posts the SDK code and ends the attempt, as in the owner
                        // path.
                        ConnectStatusLiveData.getInstance().postValue(code);
                    }
                });
    }

    public void returnVehicle() {
        // Reads the current vehicle once; the callback updates that same captured bean even if the
        // current vehicle changes while the request is in flight.
        VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
        if (vehicleBean == null) {
            returnVehicle.postValue(100001);
            return;
        }
        QuaririaReturnVehicleRequest quaririaReturnVehicleRequest = new QuaririaReturnVehicleRequest();
        quaririaReturnVehicleRequest.setVinNo(vehicleBean.getVinNo());
        QuaririaPluginRequestCenter.returnLimitedVehicle(quaririaReturnVehicleRequest, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {
            @Override
            public void onSuccess(QuaririaBaseResponse quaririaReturnVehicleResponse) {
                if (quaririaReturnVehicleResponse.isSuccess()) {
                    VehicleBean currentValue = vehicleBean;
                    // Success marks the vehicle REPAY and its key INVALID on the bean in place.
                    currentValue.setVehicleStatus(DkVehicleStatus.REPAY.getStatus());
                    currentValue.setKeyStatus(KeyStatus.INVALID.getStatus());
                    // Reference comparison: the bean is reposted only if it is still the current
                    // vehicle, but it is saved to the database either way.
                    if (currentValue == VehicleLiveData.getInstance().getValue()) {
                        VehicleLiveData.getInstance().postValue(currentValue);
                    }
                    DKDBManager.getInstance().saveVehicleData(currentValue);
                    returnVehicle.postValue(0);
                } else {
                    returnVehicle.postValue(quaririaReturnVehicleResponse.getCode());
                }
            }

            @Override
            public void onFailure(QuaririaPluginHttpException reasonObj) {
                returnVehicle.postValue(reasonObj.getErrorCode());
            }
        });
    }

    public void getVehicleStatus(VehicleBean vehicleBean) {
        // Merges the server status into the given bean, saves it and posts it. When the response
        // is unsuccessful or the request fails, the status falls back to the database copy, if
        // there is one.
        QuaririaGetVehicleStatusRequest quaririaGetVehicleStatusRequest = new QuaririaGetVehicleStatusRequest();
        quaririaGetVehicleStatusRequest.setVinNo(vehicleBean.getVinNo());
        DkLogUtils.d(TAG, "查询车辆状态入参：" + new Gson().toJson(quaririaGetVehicleStatusRequest));
        QuaririaPluginRequestCenter.getVehicleStatus(quaririaGetVehicleStatusRequest, new QuaririaDisposeDataListener<QuaririaGetVehicleStatusResponse>() {
            @Override
            public void onSuccess(QuaririaGetVehicleStatusResponse quaririaGetVehicleStatusResponse) {
                if (quaririaGetVehicleStatusResponse != null && quaririaGetVehicleStatusResponse.isSuccess() && quaririaGetVehicleStatusResponse.getData() != null) {
                    DkLogUtils.d(TAG, "查询车辆状态返回值：" + new Gson().toJson(quaririaGetVehicleStatusResponse));
                    VehicleStatusBean vehicleStatusBean = quaririaGetVehicleStatusResponse.getData();
                    dkVehicleStatus.postValue(vehicleStatusBean);
                    vehicleBean.setVehicleStatus(vehicleStatusBean.getStatus());
                    // Only UNDOWNLOAD, ENABLED, KEYNOSTART and DOWNLOADED keep the existing key
                    // status; any other status marks the key INVALID. The key is never set back to
                    // valid here.
                    if (vehicleStatusBean.getStatus() != DkVehicleStatus.UNDOWNLOAD.getStatus()
                            && vehicleStatusBean.getStatus() != DkVehicleStatus.ENABLED.getStatus()
                            && vehicleStatusBean.getStatus() != DkVehicleStatus.KEYNOSTART.getStatus()
                            && vehicleStatusBean.getStatus() != DkVehicleStatus.DOWNLOADED.getStatus()) {
                        vehicleBean.setKeyStatus(KeyStatus.INVALID.getStatus());
                    }
                    // A missing server LUK keeps the bean's existing one; otherwise a new LukBean
                    // replaces it with the server's permissions and time window.
                    if (vehicleStatusBean.getLuk() != null) {
                        LukBean healthLukBean = new LukBean();
                        healthLukBean.setPermissions(vehicleStatusBean.getLuk().getPermission());
                        healthLukBean.setStartTime(vehicleStatusBean.getLuk().getStartTime());
                        healthLukBean.setExpireTime(vehicleStatusBean.getLuk().getExpireTime());
                        vehicleBean.setLuk(healthLukBean);
                    }
                    // The server ecuId always overwrites the bean's, so an empty value sends the
                    // next connectVehicle through getEcuId.
                    vehicleBean.setEcuId(vehicleStatusBean.getEcuId());
                } else {
                    VehicleBean keyObj = DKDBManager.getInstance().queryVehicle(vehicleBean.getVinNo());
                    if (keyObj != null) {
                        vehicleBean.setVehicleStatus(keyObj.getVehicleStatus());
                    }
                }
                DKDBManager.getInstance().saveVehicleData(vehicleBean);
                // Re-read only so the stored result can be logged.
                VehicleBean saveObj = DKDBManager.getInstance().queryVehicle(vehicleBean.getVinNo());
                DkLogUtils.d(TAG, "获取车辆状态后保存钥匙：" + new Gson().toJson(saveObj));
                vehicleStatusLiveData.postValue(vehicleBean);
                // Runs for every onSuccess callback, successful response or not, and retries any
                // location upload left pending by an earlier failure.
                reportVehicleLocation(true);
            }

            @Override
            public void onFailure(QuaririaPluginHttpException reasonObj) {
                // The failure path does the same database fallback but does not retry the pending
                // location upload.
                VehicleBean keyObj = DKDBManager.getInstance().queryVehicle(vehicleBean.getVinNo());
                if (keyObj != null) {
                    vehicleBean.setVehicleStatus(keyObj.getVehicleStatus());
                }
                DKDBManager.getInstance().saveVehicleData(vehicleBean);
                vehicleStatusLiveData.postValue(vehicleBean);
            }
        });
    }

    public void checkRotation(Context context) {
        // Success moves on to requestRotationToken. The ROTATION_FAIL code, from either a response
        // or an exception, schedules this same call again after 1000 ms for as long as that code
        // keeps coming back. Any other outcome posts its code, or 1 when there is no response.
        QuaririaPluginRequestCenter.beginKeyRotation(new QuaririaBeginKeyRotationRequest(), new QuaririaDisposeDataListener<QuaririaBeginRotationResponse>() {
            @Override
            public void onSuccess(QuaririaBeginRotationResponse responseObj) {
                if (responseObj != null && responseObj.isSuccess()) {
                    requestRotationToken(context);
                } else {
                    if (responseObj != null && responseObj.getCode() == DkElcAppErrorCode.ROTATION_FAIL) {
                        // new Handler() binds to the looper of the thread running this callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkRotation(context);
                            }
                        }, 1000);
                        // The return skips the log line below for scheduled retries only.
                        return;
                    } else {
                        ConnectStatusLiveData.getInstance().postValue(responseObj != null ? responseObj.getCode() : 1);
                    }
                }
                DkLogUtils.e(TAG, "开始rotation状态查询结果：" + (responseObj != null ? responseObj.getCode() : 1));
            }

            @Override
            public void onFailure(QuaririaPluginHttpException reasonObj) {
                if (reasonObj != null && reasonObj.getErrorCode() == DkElcAppErrorCode.ROTATION_FAIL) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkRotation(context);
                        }
                    }, 1000);
                } else {
                    ConnectStatusLiveData.getInstance().postValue(reasonObj != null ? reasonObj.getErrorCode() : 1);
                    DkLogUtils.e(TAG, "开始rotation状态查询结果失败：" + (reasonObj != null ? reasonObj.getErrorCode() : 1));
                }
            }
        });
    }

    private void requestRotationToken(Context context) {
        String newDeviceId = DSPSDKSecureKeyManager.getInstance().getDeviceId();
        // The old device id is stored in preferences; downLoadSecureKey clears it after a rotation
        // download succeeds.
        String oldDeviceId = QuaririaPluginSPUtils.getIns(context).getValue("quariria_elc_dk_last_deviceId");
        DkLogUtils.i(TAG, "newDeviceId ===  " + newDeviceId);
        DkLogUtils.i(TAG, "oldDeviceId ===  " + oldDeviceId);
        QuaririaDSPManager.addLog(TAG, "获取rotationToken：" +
                "\nnewDeviceId:" + newDeviceId
                + "\n oldDeviceId:" + oldDeviceId);
        VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
        // The vehicle comes from VehicleLiveData, not from the bean given to connectVehicle. An
        // empty id blocks only an UNDOWNLOAD vehicle, with code 3000; other statuses still request
        // a token with the empty id.
        if ((QuaririaPluginTextUtils.isEmpty(newDeviceId) || QuaririaPluginTextUtils.isEmpty(oldDeviceId)) && vehicleBean.getVehicleStatus() == DkVehicleStatus.UNDOWNLOAD.getStatus()) {
            ConnectStatusLiveData.getInstance().postValue(3000);
            return;
        }
        DkManager.getInstance(context).requestKeyRotationToken(oldDeviceId, newDeviceId, (token, code) -> {
            DkLogUtils.i(TAG, "获取RotationToken：" + code);
            QuaririaDSPManager.addLog(TAG, "获取RotationToken：" + code);
            if (QuaririaPluginTextUtils.isNotEmpty(token)) {
                //申请到鉴权token后，下载钥匙
                downLoadSecureKey(token, newDeviceId, true);
            } else {
                ConnectStatusLiveData.getInstance().postValue(code);
            }
        });
    }

    /**
     * 申请到鉴权token后，下载钥匙
     *
     * @param keyToken
     */
    private void downLoadSecureKey(String keyToken, String deviceId, boolean isRotation) {
        // A non-empty key list goes on to connect(); a null or empty list posts the SDK code and
        // ends the attempt.
        DSPSDKSecureKeyManager.getInstance().downloadSecureKey(keyToken, (list, code) -> {
            DkLogUtils.i(TAG, "下载钥匙：" + code);
            QuaririaDSPManager.addLog(TAG, "下载钥匙：" + code);
            if (list != null && list.size() > 0) {
                if (isRotation) {
                    // The stored old device ID is cleared once the rotation key has downloaded.
                    // After that, requestKeyToken picks rotation only while the vehicle status is
                    // not UNDOWNLOAD.
                    QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).setValue("quariria_elc_dk_last_deviceId", "");
                    // connect(list) runs once the commit callback fires, whatever commitResult
                    // holds.
                    QuaririaDSPManager.commitRotation(commitResult -> connect(list), deviceId);
                } else {
                    connect(list);
                }
            } else {
                ConnectStatusLiveData.getInstance().postValue(code);
            }
        });
    }

    /**
     * 下载钥匙成功，开始准备连接车辆
     *
     * @param list
     */
    private void connect(List<DSPSDKSecureKey> list) {
        VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
        // With no current vehicle this stays empty; the isNotEmpty check below stops keys with
        // empty ecuIds from matching it.
        String curEcuId = "";
        if (vehicleBean != null) {
            curEcuId = vehicleBean.getEcuId();
        }
        // The first key whose ecuId equals the current vehicle's wins; keyRetried is cleared so a
        // later attempt can retry again.
        for (DSPSDKSecureKey dspsdkSecureKey : list) {
            DkLogUtils.i(TAG, "获取到的ecuId" + dspsdkSecureKey.getEcuId());
            if (QuaririaPluginTextUtils.isNotEmpty(dspsdkSecureKey.getEcuId()) && dspsdkSecureKey.getEcuId().equals(curEcuId)) {
                DkLogUtils.d(TAG, "钥匙下载成功，准备连接车辆：" + curEcuId);
                keyRetried = false;
                startConnectVehicle(dspsdkSecureKey.getEcuId());
                return;
            }
        }
        // Reached only when no downloaded key carries the current vehicle's ecuId. Without a
        // current vehicle 100001 is posted. Otherwise it requests a new token with forceUpdate
        // set once; a second pass without a match posts 9000005.
        if (vehicleBean == null) {
            ConnectStatusLiveData.getInstance().postValue(100001);
            return;
        }
        if (keyRetried) {
            keyRetried = false;
            ConnectStatusLiveData.getInstance().postValue(9000005);
            return;
        }
        // connectVehicle also clears this flag, so the 9000005 outcome needs two mismatched
        // downloads within one attempt.
        keyRetried = true;
        requestKeyToken(QuaririaPluginApplicationUtils.getCurApplication(), vehicleBean, true);
    }

    /**
     * Written by connectVehicle and by download callbacks; volatile makes each write visible to
     * every thread that reads it.
     */
    private volatile boolean keyRetried = false;


    /**
     * Each callback ignores an empty ecuId. Most act only for the current vehicle, and
     * isCurrentVehicle also counts every ecuId as current when no vehicle is selected.
     */
    public DSPSDKConnectVehicleListener connectVehicleListener = new DSPSDKConnectVehicleListener() {
        @Override
        public void onFailToConnectVehicle(String ecuId, int errorCode) {
            super.onFailToConnectVehicle(ecuId, errorCode);
            if (QuaririaPluginTextUtils.isEmpty(ecuId)) {
                return;
            }
            DkLogUtils.d(TAG, "App层收到了连接失败的回调：ecuId = " + ecuId + " errorCode=" + errorCode);
            // For the current vehicle, the error code is posted and recorded in analytics, and
            // code 7000 also disconnects that ecuId.
            if (isCurrentVehicle(ecuId)) {
                ConnectStatusLiveData.getInstance().postValue(errorCode);
                DKPAnalysisEvent.eventConnect(1, errorCode);
                if (errorCode == 7000) {
                    DSPSDKSecureKeyManager.getInstance().disconnectVehicle(ecuId);
                }
            }
        }

        @Override
        public void onConnectVehicleSuccess(String ecuId) {
            super.onConnectVehicleSuccess(ecuId);
            if (QuaririaPluginTextUtils.isEmpty(ecuId)) {
                return;
            }
            // A success for another vehicle starts a connect to the current vehicle's ecuId
            // instead of reporting success. The analytics event below is recorded in both cases.
            if (!isCurrentVehicle(ecuId)) {
                VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
                if (vehicleBean != null && QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getEcuId())) {
                    startConnectVehicle(vehicleBean.getEcuId());
                }
            } else {
                DkLogUtils.d(TAG, "app收到连接成功回调。。。");
                ConnectStatusLiveData.getInstance().postValue(9000004);
            }
            DKPAnalysisEvent.eventConnect(1, 0);
        }

        @Override
        public void onDisconnectVehicle(String ecuId, int reason) {
            super.onDisconnectVehicle(ecuId, reason);
            if (QuaririaPluginTextUtils.isEmpty(ecuId)) {
                return;
            }
            if (!isCurrentVehicle(ecuId)) {
                return;
            }
            // Reason 4009 becomes the app code 9000002; every other reason is posted unchanged.
            if (reason == 4009) {
                //和车辆断开连接了
                ConnectStatusLiveData.getInstance().postValue(9000002);
            } else {
                ConnectStatusLiveData.getInstance().postValue(reason);
            }
        }

        @Override
        public void onReceiveVehicleStatusData(String ecuId, byte[] data) {
            super.onReceiveVehicleStatusData(ecuId, data);
        }

        @Override
        public void onReceiveVehicleInfo(String ecuId, HashMap<String, Object> info) {
            super.onReceiveVehicleInfo(ecuId, info);
            if (QuaririaPluginTextUtils.isEmpty(ecuId)) {
                return;
            }
            // Info for every vehicle is cached by ecuId in VehicleStateBusiness, but only the
            // current vehicle's reaches VehicleInfoLiveData, which haveDoorOpen reads.
            VehicleInfoStatusBean vehicleInfoStatusBean = getStatusBean(ecuId, info);
            VehicleStateBusiness.getInstance().getVehicleInfoStatusBeans().put(ecuId, vehicleInfoStatusBean);
            if (isCurrentVehicle(ecuId)) {
                VehicleInfoLiveData.getInstance().postValue(vehicleInfoStatusBean);
            }
        }

        // These callbacks only forward to the base listener and change no state here.
        @Override
        public void onEnterPowerSafeMode(String s, boolean b) {
            super.onEnterPowerSafeMode(s, b);
        }

        @Override
        public void onReceiveCalibrationRequest(String s) {
            super.onReceiveCalibrationRequest(s);
        }

        @Override
        public void onReceiveDataFromPeripheral(String s, byte[] bytes) {
            super.onReceiveDataFromPeripheral(s, bytes);
        }

        @Override
        public void onReceiveVehicleWarning(String ecuId, List<Integer> list) {
            // Unlike the other callbacks, there is no current-vehicle filter here. A dialog
            // appears only when info for this ecuId is cached, mContext is set and the database
            // holds a vehicle for that ecuId; the ecuId is written onto the loaded bean first.
            super.onReceiveVehicleWarning(ecuId, list);
            DkLogUtils.d(TAG, "收到离车告警：" + ecuId);
            VehicleInfoStatusBean vehicleInfoStatusBean = VehicleStateBusiness.getInstance().getVehicleInfoStatusBeans().get(ecuId);
            if (vehicleInfoStatusBean != null && mContext != null) {
                DkLogUtils.d(TAG, "收到离车告警,准备车辆对象：" + ecuId);
                VehicleBean vehicleBean = DKDBManager.getInstance().queryVehicleByEcuId(ecuId);
                if (vehicleBean != null) {
                    vehicleBean.setEcuId(ecuId);
                    QuaririaPluginDialogUtils.showDisconnectWarnDialog(mContext, vehicleInfoStatusBean, vehicleBean);
                }
            }
        }
    };

    /**
     * 获取车辆剩余可分享钥匙数量
     */
    public void getShareRemainNum(String vin) {
        QuaririaGetFriendRemainKeyRequest quaririaGetFriendRemainKeyRequest = new QuaririaGetFriendRemainKeyRequest();
        quaririaGetFriendRemainKeyRequest.setVinNo(vin);
        QuaririaPluginRequestCenter.getFriendRemainKeyNum(quaririaGetFriendRemainKeyRequest, new QuaririaDisposeDataListener<QuaririaGetRemainNumResponse>() {
            @Override
            public void onSuccess(QuaririaGetRemainNumResponse responseObj) {
                if (responseObj != null && responseObj.isSuccess() && responseObj.getData() != null) {
                    // The counts are written onto whichever vehicle VehicleLiveData currently
                    // holds, which is not checked against vin, and then saved.
                    VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
                    if (vehicleBean != null) {
                        vehicleBean.setRemainNum(responseObj.getData().getRemain());
                        vehicleBean.setTotal(responseObj.getData().getTotal());
                        DKDBManager.getInstance().saveVehicleData(vehicleBean);
                    }
                    remainShareNumLiveData.postValue(responseObj.getCode());
                } else {
                    remainShareNumLiveData.postValue(1);
                }
            }

            @Override
            public void onFailure(QuaririaPluginHttpException reasonObj) {
                remainShareNumLiveData.postValue(reasonObj.getErrorCode());
            }
        });
    }

    public void onClickSendCommand(int requestCode, String ecuId) {
        sendVehicleCommand(requestCode, ecuId);
    }

    public void onBackClick() {
        backFun.postValue(true);
    }

    public void sendVehicleCommand(int requestCode, String ecuId) {
        // The command carries only the request code and the target ecuId.
        DSPSDKVehicleCommand command = new DSPSDKVehicleCommand.Builder()
                .initWithCode(requestCode)
                .setEcuId(ecuId)
                .create();
        DSPSDKSecureKeyManager.getInstance().sendVehicleCommand(command, new DSPSDKSendVehicleCommandListener() {
            @Override
            public void onSendVehicleCommand(DSPSDKVehicleCommandResponse response, int errorCode) {
                super.onSendVehicleCommand(response, errorCode);
                DkLogUtils.i(HomeViewModel.class, "车控指令执行结果：" + new Gson().toJson(response) + "  errorCode == " + errorCode);
                // The SDK error code overwrites the response's result before posting, so
                // cmdExecuteResult observers see one combined outcome.
                response.setResult(errorCode);
                cmdExecuteResult.postValue(response);
            }
        });
    }

    /**
     * Inner and non-static so it can post to this view model's LiveData; Bluetooth state goes to
     * the shared BleStatusLiveData instead.
     */
    public class DkBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    boolean netEnable = QuaririaPluginNetTool.isNetWorkConnected(context);
                    netWorkEnable.postValue(netEnable);
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra defaults to 0, which is not STATE_ON, so Bluetooth is
                    // reported as off.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    BleStatusLiveData.getInstance().postValue(blueState == BluetoothAdapter.STATE_ON);
                    break;
                case Intent.ACTION_BATTERY_CHANGED:
                    int level = intent.getIntExtra("level", 0);
                    int scale = intent.getIntExtra("scale", 0);
                    // A missing or zero scale would divide by zero, so that broadcast is skipped
                    // and otaBattery keeps its last value.
                    if (scale <= 0) {
                        break;
                    }
                    // Integer division: level 29 of scale 100 gives 29, under 30, so OTA is
                    // disabled; level 150 of scale 500 gives 30 and enables it.
                    int batteryPercent = level * 100 / scale;
                    boolean enableOtaBattery = true;
                    if (batteryPercent < 30) {
                        enableOtaBattery = false;
                    }
                    otaBattery.postValue(enableOtaBattery);
                    break;
            }
        }
    }

    /**
     * 判断本地是否存有对应的钥匙
     *
     * @param ecuId
     */
    public boolean haveLocalKey(String ecuId) {
        // Only checks that the SDK holds some key for the ecuId; the key's status and validity are
        // not examined here.
        DSPSDKSecureKey dspsdkSecureKey = DSPSDKSecureKeyManager.getInstance().queryLocalKey(ecuId);
        if (dspsdkSecureKey != null) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是当前操作的车辆，当前没有车辆时也视为是
     *
     * @param ecuId
     * @return true 当前车辆 false  不是当前车辆
     */
    public boolean isCurrentVehicle(String ecuId) {
        VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
        // Example: with no current vehicle any ecuId counts, even an empty one; with a vehicle
        // whose ecuId is E1, only E1 matches and an empty ecuId never does.
        if (vehicleBean == null || (QuaririaPluginTextUtils.isNotEmpty(ecuId) && ecuId.equals(vehicleBean.getEcuId()))) {
            return true;
        }
        return false;
    }

    /*
        获取ecuid
     */
    public void getEcuId(Context context, VehicleBean vehicleBean, boolean forceUpdate) {
        // On code 0 with a non-empty ecuId, the id is saved and connectVehicle runs again with the
        // same forceUpdate, now taking the ecuId branch. The cast requires context to be an
        // Activity; any other code is posted as the connection status.
        DkManager.getInstance(context).getEcuId(vehicleBean.getVinNo(), (ecuId, code) -> {
            DkLogUtils.i(TAG, "获取ecuId：errorCode == " + code + "  ecuId == " + ecuId);
            if (code == 0 && QuaririaPluginTextUtils.isNotEmpty(ecuId)) {
                vehicleBean.setEcuId(ecuId);
                DKDBManager.getInstance().saveVehicleData(vehicleBean);
                ((Activity) context).runOnUiThread(() -> connectVehicle(context, vehicleBean, forceUpdate));
            } else {
                ConnectStatusLiveData.getInstance().postValue(code);
            }
        });
    }

    private VehicleInfoStatusBean getStatusBean(String ecuId, HashMap<String, Object> info) {
        // Builds a new bean from the SDK info map, where each key maps to a nested map with an int
        // under value. Each listed signal sets its flag to whether that int is 1, and unknown keys
        // are skipped. Every entry needs an int value, whether or not its key is listed.
        VehicleInfoStatusBean vehicleInfoStatusBean = new VehicleInfoStatusBean();
        String key;
        int tempInt = 0;
        Map<String, Object> tempMap;
        Iterator iterator = info.keySet().iterator();
        while (iterator.hasNext()) {
            key = (String) iterator.next();
            tempMap = (Map<String, Object>) info.get(key);
            tempInt = ((int) (tempMap.get("value")));
            switch (key) {
                case "BODY_TYPE":
                    vehicleInfoStatusBean.setBodyType(tempInt);
                    break;
                // PEPS工况
                case "IGP_IDT":
                case "IGR_IDT":
                    // IGP_IDT and IGR_IDT share one flag; once either is 1 later entries cannot
                    // clear it, so map iteration order does not matter.
                    if (!vehicleInfoStatusBean.isIgOn()) {
                        vehicleInfoStatusBean.setIgOn(tempInt == 1);
                    }
                    break;
                case "DKEY_ENGST_STA":
                    vehicleInfoStatusBean.setEngineOpen(tempInt == 1);
                    break;
                case "DKEY_SPD_STA"://车速信号
                    vehicleInfoStatusBean.setMoving(tempInt == 1);
                    break;
                case "ACC_IDT":
                    vehicleInfoStatusBean.setAccOpen(tempInt == 1);
                    break;
                case "PSDREQ":
                    vehicleInfoStatusBean.setPSDREQEnable(tempInt == 1);
                    break;
                case "PSDLEQ":
                    vehicleInfoStatusBean.setPSDLEQEnable(tempInt == 1);
                    break;
                case "PBDEQ":
                    vehicleInfoStatusBean.setPBDEQEnable(tempInt == 1);
                    // Stored per vehicle under "quariria_elc_dk_pbdeq" followed by the ecuId.
                    QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).setValue("quariria_elc_dk_pbdeq" + ecuId, vehicleInfoStatusBean.isPBDEQEnable());
                    break;
                // 主驾 true 打开
                case "DCTY":
                    vehicleInfoStatusBean.setLeftFrontDoorOpen(tempInt == 1);
                    break;
                case "LSWD":
                    vehicleInfoStatusBean.setLeftFrontDoorLock(tempInt == 1);
                    break;
                // 副驾 true 打开
                case "PCTY":
                    vehicleInfoStatusBean.setRightFrontDoorOpen(tempInt == 1);
                    break;
                case "LSWP":
                    vehicleInfoStatusBean.setRightFrontDoorLock(tempInt == 1);
                    break;
                // 左后门 true 打开
                case "DRCTY":
                    vehicleInfoStatusBean.setLeftBehindDoorOpen(tempInt == 1);
                    break;
                case "LSWDR":
                    vehicleInfoStatusBean.setLeftBehindDoorLock(tempInt == 1);
                    break;
                // 右后门 true 打开
                case "PRCTY":
                    vehicleInfoStatusBean.setRightBehindDoorOpen(tempInt == 1);
                    break;
                case "LSWPR":
                    vehicleInfoStatusBean.setRightBehindDoorLock(tempInt == 1);
                    break;
                // 后备箱 true 打开
                case "LGCY":
                    vehicleInfoStatusBean.setTrunkDoorOpen(tempInt == 1 || vehicleInfoStatusBean.isTrunkDoorOpen());
                    break;
                case "BCTY":
                    vehicleInfoStatusBean.setBehindDoorOpen(tempInt == 1 || vehicleInfoStatusBean.isBehindDoorOpen());
                    break;
                case "LSWB":
                    vehicleInfoStatusBean.setBehindDoorUnLock(tempInt == 1);
                    break;
                case "LSWT":
                    vehicleInfoStatusBean.setTrunkOpen(tempInt == 1);
                    break;
            }
        }
        // The ecuId is set after the loop, so a map with no known keys still yields a bean tagged
        // with its vehicle.
        vehicleInfoStatusBean.setEcuId(ecuId);
        return vehicleInfoStatusBean;
    }

    public void checkOtaVersion() {
        VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
        // Only the owner of a current vehicle with an ecuId is checked; otherwise null is posted
        // at once, so observers always get an answer.
        if (vehicleBean == null || QuaririaPluginTextUtils.isEmpty(vehicleBean.getEcuId()) || vehicleBean.getRoleType() != RoleType.OWNER.getType()) {
            OtaVersionLiveData.getInstance().postValue(null);
            return;
        }
        // A new listener is set on every call, before the request below. Its callback posts the
        // info on code 0 and null otherwise, with a toast only for 4000.
        QuaririaOtaManager.getInstance().setListener(new QuaririaOtaListener() {
            @Override
            public void onOtaVersionInfo(String ecuId, QuaririaOtaVersionInfo info, int resultCode) {
                super.onOtaVersionInfo(ecuId, info, resultCode);
                if (resultCode == 0) {
                    OtaVersionLiveData.getInstance().postValue(info);
                } else {
                    OtaVersionLiveData.getInstance().postValue(null);
                    if (resultCode == 4000) {
                        TToast.show(QuaririaPluginApplicationUtils.getCurApplication(), DkElcAppErrorCode.getErrorCodeDes(resultCode));
                    }
                }
            }
        });
        // Issued after setListener, so the version result arrives on the listener set just above.
        QuaririaOtaManager.getInstance().getOtaUpgradeVersion(vehicleBean.getEcuId());
    }
}
