/*
 * Backs the home screen. It initialises the secure-key SDK and reports the status through
 * secureKeyInitStatus, tracks the phone's position with the Baidu location client, and resolves
 * the current vehicle, posting it to the shared VehicleLiveData singleton. Vehicle resolution asks
 * the server first; on a miss or a failure it falls back to the live value, then a JSON copy in
 * shared preferences, then the local database. It also turns SDK error codes and command results
 * into user-facing text and analytics events. Finally, it sends the authorization info, accept and
 * refuse requests, whose outcomes land in the authorizationInfoBean and isRefuse LiveData fields.
 */
package com.quariria.dk.activity.home;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import cn.com.galvebex.skc.DSPSDKSecureKeyManager;
import cn.com.galvebex.skc.entity.DSPSDKVehicleCommandResponse;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.quariria.dk.activity.base.DkBaseViewModel;
import com.quariria.dk.activity.vehicles.GisType;
import com.quariria.dk.activity.vehicles.QuaririaPluginVehicleLocation;
import com.quariria.dk.analysis.DKPAnalysisEvent;
import com.quariria.dk.constants.DkElcAppErrorCode;
import com.quariria.dk.constants.QuaririaDkConfig;
import com.quariria.dk.db.DKDBManager;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.QuaririaPluginRequestCenter;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.request.share.IngeeRefuseAuthorizationApplicationRequest;
import com.quariria.dk.http.request.share.QuaririaAcceptAuthorizationApplicationRequest;
import com.quariria.dk.http.request.share.QuaririaGetQRCodeRequest;
import com.quariria.dk.http.request.vehicle.QuaririaGetVehiclesRequest;
import com.quariria.dk.http.response.HomeViewStatus;
import com.quariria.dk.http.response.QuaririaBaseResponse;
import com.quariria.dk.http.response.RoleType;
import com.quariria.dk.http.response.share.AuthorizationInfoBean;
import com.quariria.dk.http.response.share.QuaririaGetAuthorizationInfoResponse;
import com.quariria.dk.http.response.vehicles.QuaririaVehiclesResponse;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.http.response.vehicles.VehicleList;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.util.QuaririaPluginApplicationUtils;
import com.quariria.dk.util.QuaririaPluginSPUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.util.TToast;

import java.util.ArrayList;

public class HomeViewModel extends DkBaseViewModel {

    private String TAG = "HomeViewModel";

    /**
     * Only stores the latest fix into mCurrentLocation, which getCurrentLocation reads.
     * startLocation registers it, so getCurrentLocation returns null until the first fix has
     * arrived.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            mCurrentLocation = bdLocation;
        }
    }

    // 安全初始化
    MutableLiveData<Integer> secureKeyInitStatus = new MutableLiveData<>();
    /**
     * Set and read only through its accessors; nothing else in this class uses it.
     */
    HomeViewStatus homeViewStatus;

    public HomeViewModel(Application application) {
        super(application);
    }

    public HomeViewStatus getHomeViewStatus() {
        return homeViewStatus;
    }

    /**
     * Copies the last Baidu fix into a plugin location tagged with the Baidu GIS type, which
     * matches the bd09ll coordinates requested in startLocation; returns null before any fix.
     */
    public QuaririaPluginVehicleLocation getCurrentLocation() {
        QuaririaPluginVehicleLocation vehicleLocation = null;
        if (mCurrentLocation != null) {
            vehicleLocation = new QuaririaPluginVehicleLocation();
            vehicleLocation.setLatitude(mCurrentLocation.getLatitude());
            vehicleLocation.setLongitude(mCurrentLocation.getLongitude());
            vehicleLocation.setGisType(GisType.BAIDU.getType());
        }
        return vehicleLocation;
    }

    public void setHomeViewStatus(HomeViewStatus homeViewStatus) {
        this.homeViewStatus = homeViewStatus;
    }

    /**
     * Stores the saved user id on VehicleLiveData before touching the SDK. A secure-key init is
     * started only when the SDK status is not 0; status 0 is treated as already initialised and
     * posted directly. The init callback may arrive off the main thread, hence postValue rather
     * than setValue.
     */
    public void initSecurity(Context context) {
        String userId = QuaririaPluginSPUtils.getIns(context).getUserId();
        VehicleLiveData.getInstance().setUserId(userId);
        String deviceId = DSPSDKSecureKeyManager.getInstance().getDeviceId();
        DkLogUtils.i(TAG, "deviceId ===  " + deviceId);
        DkLogUtils.i(TAG, "DKP_VERSION_NAME  ===  1.1.17");
        if (DSPSDKSecureKeyManager.getInstance().getInitializationStatus() != 0) {
            DSPSDKSecureKeyManager.getInstance().initSecureKey(QuaririaDkConfig.getDkAppId(), status -> {
                DkLogUtils.i(HomeViewModel.class, "安全初始化结果：" + status);
                secureKeyInitStatus.postValue(status);
            });
        } else {
            secureKeyInitStatus.postValue(0);
        }
    }

    /**
     * Maps a connection error code to a user message, tailoring some codes by the role of the
     * vehicle currently held in VehicleLiveData.
     */
    public String getConnectFailReason(int errorCode) {
        VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
        String reason = "";
        // For 2012, a FRIEND-role vehicle gets an extra hint to check the key's validity; any
        // other role, or no vehicle at all, gets only the retry-with-network text.
        if (errorCode == 2012) {
            if (vehicleBean != null && vehicleBean.getRoleType() == RoleType.FRIEND.getType()) {
                // 分享用户
                reason = "请检查您的钥匙有效期，并在有网络环境下重试";
            } else {
                reason = "请在有网络环境下重试";
            }
        } else if (errorCode == 2018 || errorCode == 11025 || errorCode == 11026 || errorCode == 11028 || errorCode == 13029) {
            if (vehicleBean != null) {
                if (vehicleBean.getRoleType() == RoleType.FAMILY.getType()) {
                    // 家人用户
                    reason = "钥匙获取失败，请联系车主关闭家人可见后重新开启";
                } else {
                    reason = "钥匙获取失败，请联系车主撤销钥匙并重新分享";
                }
            }else {
                reason = "钥匙获取失败，请联系车主撤销钥匙并重新分享";
            }
        }else if(errorCode==4010){
            reason = DkElcAppErrorCode.getErrorCodeDes(errorCode);
        } else {
            reason = DkElcAppErrorCode.getErrorCodeDes(errorCode);
            // Adds the connection-failed prefix only when the description does not already mention
            // connection failure or upgrade failure, so the text never carries the prefix twice.
            if (!reason.contains("连接失败")&&!reason.contains("升级失败")) {
                reason = "连接失败," + reason;
            }
        }
        return reason;
    }

    /**
     * Builds a new LocationClient on each call and stores it in mLocationClient, so stopLocation
     * acts only on the client from the latest call. Updates use GPS, Baidu bd09ll coordinates and
     * a 30000 ms (30 s) interval.
     */
    public void startLocation(Context context){
        // 声明LocationClient类
        mLocationClient = new LocationClient(context);
        // 注册监听函数
        MyLocationListener myLocationListener = new MyLocationListener();
        //声明LocationClient类实例并配置定位参数
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setOpenGps(true);
        //bd09ll：百度经纬度坐标
        locationOption.setCoorType("bd09ll");
        //定位请求间隔，单位ms
        locationOption.setScanSpan(30000);

        // Options and the listener are applied before start, so the client begins with them.
        mLocationClient.setLocOption(locationOption);
        mLocationClient.registerLocationListener(myLocationListener);//注册监听器
        mLocationClient.start();
    }

    /**
     * Does nothing when startLocation has never run.
     */
    public void stopLocation(){
        if (mLocationClient != null){
            mLocationClient.stop();
        }
    }


    /**
     * Fetches the user's vehicles and looks for the one whose VIN equals the global vin. That
     * vehicle is stamped with its group's user role, saved to the database, and the object
     * returned by the save is posted to VehicleLiveData.
     */
    public void getVehicles(Context context,int roleType) {
        QuaririaGetVehiclesRequest quaririaGetVehiclesRequest = new QuaririaGetVehiclesRequest();
        // Only role types 0 to 3 are sent as their number; any other value, e.g. -1, sends an
        // empty string.
        quaririaGetVehiclesRequest.setRoleType((roleType>=0&&roleType<=3)?String.valueOf(roleType):"");
        QuaririaPluginRequestCenter.getVehicles(quaririaGetVehiclesRequest, new QuaririaDisposeDataListener<QuaririaVehiclesResponse>() {
            @Override
            public void onSuccess(QuaririaVehiclesResponse response) {
                if (response.isSuccess()) {
                    ArrayList<VehicleList> vehicleLists = response.getData();
                    if (vehicleLists != null && vehicleLists.size() > 0) {
                        for (int j = 0; j < vehicleLists.size(); j++) {
                            VehicleList vehicleList = vehicleLists.get(j);
                            if (vehicleList.getVehicleList() != null && vehicleList.getVehicleList().size() > 0) {
                                for (int i = 0; i < vehicleList.getVehicleList().size(); i++) {
                                    VehicleBean vehicleBean = vehicleList.getVehicleList().get(i);
                                    // With an empty global vin nothing can match, so the local
                                    // fallback runs even when the server returned vehicles.
                                    if (QuaririaPluginTextUtils.isNotEmpty(getVin())&&vehicleBean.getVinNo().equals(getVin())) {
                                        vehicleBean.setRoleType(vehicleList.getUserRole());
                                        VehicleBean vehicleDb = DKDBManager.getInstance().saveVehicleData(vehicleBean);
                                        VehicleLiveData.getInstance().postValue(vehicleDb);
                                        // Returning here is what skips the fallback; the first
                                        // match across all groups wins.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached on an unsuccessful response, empty data or no VIN match.
                handlerGetVehicle(context);
            }

            @Override
            public void onFailure(QuaririaPluginHttpException e) {
                // Network failures take the same local fallback, so VehicleLiveData gets a post on
                // both paths, possibly a null one.
                handlerGetVehicle(context);
            }
        });
    }

    /**
     * Re-posts the locally resolved vehicle; if VehicleLiveData already holds a value, that same
     * value is posted again.
     */
    private void handlerGetVehicle(Context context) {
        VehicleBean vehicleBean = getCurrentVehicle(context);

        VehicleLiveData.getInstance().postValue(vehicleBean);
    }

    /**
     * 获取当前车辆
     */
    public VehicleBean getCurrentVehicle(Context context) {
        // Resolution order: the in-memory LiveData value first, then the last-vehicle JSON in
        // shared preferences, then the database.
        VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
        if (vehicleBean == null) {
            Gson gson = new Gson();
            String vehicleJson = QuaririaPluginSPUtils.getIns(context).getValue("quariria_elc_dk_last_vehicle");
            // Gson returns null for a null JSON string, which lets the database step below run
            // when nothing was saved.
            vehicleBean = gson.fromJson(vehicleJson, VehicleBean.class);
        }
        if (vehicleBean == null) {
            DkLogUtils.d(TAG, "获取本地数据时全局vin === " + getVin());
            ArrayList<VehicleBean> vehicleBeans = DKDBManager.getInstance().queryVehicles();
            if (vehicleBeans != null && vehicleBeans.size() > 0) {
                if (QuaririaPluginTextUtils.isNotEmpty(getVin())) {
                    // The loop does not break, so if several rows share the VIN the last one wins;
                    // with no match the result stays null.
                    for (VehicleBean bean : vehicleBeans) {
                        if (bean.getVinNo().equals(getVin())) {
                            vehicleBean = bean;
                        }
                    }
                } else {
                    // Without a global vin, the first database row is used.
                    if (vehicleBeans.size() > 0) {
                        vehicleBean = vehicleBeans.get(0);
                    }
                }
            }
        }
        return vehicleBean;
    }


    /**
     * Opens the update screen through an implicit action from the application context. Starting an
     * activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
     */
    public void gotoOtaActivity() {
        Intent intent = new Intent();
        intent.setAction("com.dk.ota.update");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        QuaririaPluginApplicationUtils.getCurApplication().startActivity(intent);
    }

    /**
     * On result 0, shows a success toast for each known command code and records a 0 analytics
     * result. On any other result, shows that code's description and records the same events with
     * the failure code.
     */
    public void handlerCmdExecute(Context context, DSPSDKVehicleCommandResponse executeVehicleCommandResult) {
        String eventId = "";
        if (executeVehicleCommandResult.getResult() == 0) {
            // Commands 1 and 2 log under separate event ids, 4 and 8 share the trunk event, and 7
            // and 6 use the left and right sliding-door events. Any other code shows no toast on
            // success.
            if (executeVehicleCommandResult.getCommand() == 1) {
                TToast.show(context, "闭锁指令发送成功");
                eventId = "001002007";
                DKPAnalysisEvent.eventResult(eventId, 0);
            } else if (executeVehicleCommandResult.getCommand() == 2) {
                TToast.show(context, "解锁指令发送成功");
                eventId = "001002006";
                DKPAnalysisEvent.eventResult(eventId, 0);
            } else if (executeVehicleCommandResult.getCommand() == 4) {
                TToast.show(context, "后备箱指令发送成功");
                DKPAnalysisEvent.eventTrunk(0);
            } else if (executeVehicleCommandResult.getCommand() == 8) {
                TToast.show(context, "电动尾门指令发送成功");
                DKPAnalysisEvent.eventTrunk(0);
            }else if (executeVehicleCommandResult.getCommand() == 7) {
            DKPAnalysisEvent.eventLSSD(0);
            TToast.show(context, "左侧滑门指令发送成功");
        }else if (executeVehicleCommandResult.getCommand() ==6) {
            DKPAnalysisEvent.eventRSSD(0);
            TToast.show(context, "右侧滑门指令发送成功");
        }
        } else {
            // On failure the toast appears for every command code, including codes that have no
            // analytics branch below.
            TToast.show(context, DkElcAppErrorCode.getErrorCodeDes((int) executeVehicleCommandResult.getResult()));
            if (executeVehicleCommandResult.getCommand() == 1) {
                eventId = "001002007";
                DKPAnalysisEvent.eventResult(eventId,(int) executeVehicleCommandResult.getResult());
            }else if (executeVehicleCommandResult.getCommand() ==2) {
                eventId = "001002006";
                DKPAnalysisEvent.eventResult(eventId,(int) executeVehicleCommandResult.getResult());
            }else if (executeVehicleCommandResult.getCommand() ==4) {
                DKPAnalysisEvent.eventTrunk((int) executeVehicleCommandResult.getResult());
            }else if (executeVehicleCommandResult.getCommand() ==8) {
                DKPAnalysisEvent.eventTrunk((int) executeVehicleCommandResult.getResult());
            }else if (executeVehicleCommandResult.getCommand() ==7) {
                DKPAnalysisEvent.eventLSSD((int) executeVehicleCommandResult.getResult());
            }else if (executeVehicleCommandResult.getCommand() ==6) {
                DKPAnalysisEvent.eventRSSD((int) executeVehicleCommandResult.getResult());
            }

        }
    }

    /**
     * Gets a post only when the server reports that authorization info exists. Nothing is posted
     * on failure or when there is none, so observers keep the previous value.
     */
    public MutableLiveData<AuthorizationInfoBean> authorizationInfoBean = new MutableLiveData<>();
    public void getAuthorizationInfo() {
        // Without a vin, no request is sent.
        if (TextUtils.isEmpty(vin)){
            DkLogUtils.d(TAG,"vin is empty");
            return;
        }
        QuaririaGetQRCodeRequest quaririaGetQRCodeRequest = new QuaririaGetQRCodeRequest();
        quaririaGetQRCodeRequest.setVinNo(vin);
        QuaririaPluginRequestCenter.getAuthorizationInfo(quaririaGetQRCodeRequest, new QuaririaDisposeDataListener<QuaririaGetAuthorizationInfoResponse>() {
            @Override
            public void onSuccess(QuaririaGetAuthorizationInfoResponse response) {
                if (response.isSuccess()) {
                    if (response.getData() != null ) {
                        if (response.getData().isHasAuthorizationInfo()) {
                            AuthorizationInfoBean infoBean =response.getData().getAuthorizationInfo();
                            authorizationInfoBean.postValue(infoBean);
                        }
                    }
                }
            }

            @Override
            public void onFailure(QuaririaPluginHttpException e) {
                // Failures are only logged here; the view is not notified.
                if (e.getErrorCode()==DkElcAppErrorCode.VEHICLE_NOT_EXIT){
                    // car not exist
                    DkLogUtils.d(TAG,"car not exist");
                }else if (e.getErrorCode()==DkElcAppErrorCode.USER_NO_KEYS){
                    // user no keys
                    DkLogUtils.d(TAG,"user no keys ");
                }else {
                    DkLogUtils.d(TAG,e.getErrorMessage());
                }
            }
        });

    }
    /**
     * Shared outcome channel for both authorization requests: 0 after accept, 1 after refuse, or
     * the VEHICLE_NOT_EXIT or USER_NO_KEYS error code. Other failures and unsuccessful responses
     * post nothing.
     */
    public MutableLiveData<Integer> isRefuse = new MutableLiveData<>();
    public void agreeAuthorization(String authInfoId) {
        QuaririaAcceptAuthorizationApplicationRequest request = new QuaririaAcceptAuthorizationApplicationRequest();
        request.setAuthInfoId(authInfoId);
        QuaririaPluginRequestCenter.acceptAuthorizationApplication(request, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {
            @Override
            public void onSuccess(QuaririaBaseResponse response) {
                // Logs at error level for every response, successful or not.
                DkLogUtils.e(TAG,response.getMsg()+response.getCode());
                if (response.isSuccess()) {
                    isRefuse.postValue(0);
                }
            }

            @Override
            public void onFailure(QuaririaPluginHttpException e) {
                if (e.getErrorCode()==DkElcAppErrorCode.VEHICLE_NOT_EXIT){
                    // car not exist
                    DkLogUtils.d(TAG,"car not exist");
                    isRefuse.postValue(DkElcAppErrorCode.VEHICLE_NOT_EXIT);
                }else if (e.getErrorCode()==DkElcAppErrorCode.USER_NO_KEYS){
                    // user no keys
                    DkLogUtils.d(TAG,"user no keys ");
                    isRefuse.postValue(DkElcAppErrorCode.USER_NO_KEYS);
                } else {
                    DkLogUtils.d(TAG,e.getErrorMessage());
                }
            }
        });
    }

    /**
     * Mirrors agreeAuthorization but posts 1 on success, which is how observers of isRefuse tell a
     * refusal from an acceptance.
     */
    public void refuseAuthorization(String authInfoId) {
        IngeeRefuseAuthorizationApplicationRequest request = new IngeeRefuseAuthorizationApplicationRequest();
        request.setAuthInfoId(authInfoId);
        QuaririaPluginRequestCenter.refuseAuthorizationApplication(request, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {
            @Override
            public void onSuccess(QuaririaBaseResponse response) {
                DkLogUtils.e(TAG,response.getMsg()+response.getCode());
                if (response.isSuccess()) {
                    isRefuse.postValue(1);
                }
            }

            @Override
            public void onFailure(QuaririaPluginHttpException e) {
                if (e.getErrorCode()==DkElcAppErrorCode.VEHICLE_NOT_EXIT){
                    // car not exist
                    DkLogUtils.d(TAG,"car not exist");
                    isRefuse.postValue(DkElcAppErrorCode.VEHICLE_NOT_EXIT);
                }else if (e.getErrorCode()==DkElcAppErrorCode.USER_NO_KEYS){
                    // user no keys
                    DkLogUtils.d(TAG,"user no keys ");
                    isRefuse.postValue(DkElcAppErrorCode.USER_NO_KEYS);
                } else {
                    DkLogUtils.d(TAG,e.getErrorMessage());
                }
            }
        });
    }

    public MutableLiveData<Integer> toastCommand = new MutableLiveData<>();

}
