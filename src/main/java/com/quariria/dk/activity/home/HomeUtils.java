/*
 * Static helpers behind the home screen, nearly all working from the current vehicle held by the
 * VehicleLiveData singleton. Server vehicle records become status text, button-visibility flags
 * and door, lock and trunk states, and permission checks read the luk permission names. Stored
 * coordinates become a street address through the Baidu map library's reverse geocoder, or a
 * distance check against the phone. View clicks are routed to screens with request codes. Cached
 * session and vehicle data are cleared across the key manager, database, live data and shared
 * preferences. A shared static vibrator and media player, with the static count, drive feedback
 * for a warning.
 */
package com.quariria.dk.activity.home;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.galvebex.skc.DSPSDKSecureKeyManager;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.quariria.dk.R;
import com.quariria.dk.activity.enable.QuaririaDkEnableActivity;
import com.quariria.dk.activity.friend.list.DKFriendsListActivity;
import com.quariria.dk.activity.key.QuaririaDkKeyInfoActivity;
import com.quariria.dk.activity.location.QuaririaDkLocationActivity;
import com.quariria.dk.activity.set.QuaririaMoreActionActivity;
import com.quariria.dk.activity.set.QuaririaVehicleSettingActivity;
import com.quariria.dk.activity.share.QuaririaDkShareActivity;
import com.quariria.dk.activity.vehicles.GisType;
import com.quariria.dk.activity.vehicles.QuaririaDkVehiclesActivity;
import com.quariria.dk.activity.vehicles.QuaririaPluginVehicleLocation;
import com.quariria.dk.analysis.DKPAnalysisEvent;
import com.quariria.dk.constants.PermissionEnum;
import com.quariria.dk.db.DKDBManager;
import com.quariria.dk.factory.AccessTokenLiveData;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.request.QuaririaPluginAccessTokenBusiness;
import com.quariria.dk.http.response.HomeViewStatus;
import com.quariria.dk.http.response.KeyStatus;
import com.quariria.dk.http.response.LukBean;
import com.quariria.dk.http.response.RoleType;
import com.quariria.dk.http.response.VehicleType;
import com.quariria.dk.http.response.vehicles.DkVehicleStatus;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.http.response.vehicles.VehicleInfoStatusBean;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.util.QuaririaPluginApplicationUtils;
import com.quariria.dk.util.QuaririaPluginSPUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.util.QuaririaPluginTimeUtil;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 *
 * 首页工具
 **/
public class HomeUtils {

    private  final  String   TAG = HomeUtils.class.getSimpleName();



    /**
     * 从网络返回结构数据处理相应描述信息
     */

    public static Bundle getKeyDesc(Context context, VehicleBean data) {
        //判断自己是否还有权限的状态
        String start = data.getLuk() == null ? "" : data.getLuk().getStartTime();
        // Begin time is blank when luk is missing or its start time is empty; otherwise the UTC
        // start string is reformatted with the YYYYMMDDHHMMTZ00000 pattern for the not-yet-valid
        // and default messages.
        String beginTime = !QuaririaPluginTextUtils.isNotEmpty(start) || data.getLuk() == null ? "" : QuaririaPluginTimeUtil.UTCStr2Normal(data.getLuk().getStartTime(), QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000);
        String end = data.getLuk() == null ? "" : data.getLuk().getExpireTime();
        // end is blank whenever luk is null, so isNotEmpty fails first and getExpireTime is only
        // reached when a luk exists.
        String endTime = !QuaririaPluginTextUtils.isNotEmpty(end) ? "" : QuaririaPluginTimeUtil.UTCStr2Normal(data.getLuk().getExpireTime(), QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000);
        String desc;
        int owner = RoleType.OWNER.getType();
        // Statuses are matched in a fixed order; any status not listed falls to the last branch,
        // which shows the begin and end times with a trailing arrow.
        int vehicleStatus = data.getVehicleStatus();
        if (vehicleStatus == DkVehicleStatus.REVOCATION.getStatus()) {
            //被撤销
            if (data.getRoleType() == RoleType.FAMILY.getType()) {
                desc = context.getString(R.string.key_revocation_family);
                // Besides picking text, a revoked family key deletes this VIN's vehicle data from
                // the local database, so calling this method has a side effect for that role.
                DKDBManager.getInstance().removeVehicleData(data.getVinNo());
            } else {
                desc = context.getString(R.string.key_revocation);
            }
        } else if (vehicleStatus == DkVehicleStatus.REPAY.getStatus()) {
            //已回收
            desc = context.getString(R.string.key_returned);
        } else if (vehicleStatus == DkVehicleStatus.FREEZE.getStatus()) {
            //无效的锁车
            if (owner == data.getRoleType()) {
                desc = context.getString(R.string.owner_key_valid_invalided);
            } else {
                desc = context.getString(R.string.key_valid_invalided);
            }
        } else if (vehicleStatus == DkVehicleStatus.CONTRACT_TIMEOUT.getStatus()) {
            //合同过期
            if (owner == data.getRoleType()) {
                desc = context.getString(R.string.owner_key_valid_invalided);
            } else {
                desc = context.getString(R.string.key_valid_invalided);
            }
        } else if (vehicleStatus == DkVehicleStatus.KEYNOSTART.getStatus()) {
            //钥匙有效期未开始
            desc = context.getString(R.string.key_status_will_valid, beginTime);
        } else if (vehicleStatus == DkVehicleStatus.TIMEOUT.getStatus()) {
            //钥匙有效期过期
            desc = context.getString(R.string.key_valid_timeout);
        } else {
            //车辆正常 或者  数字钥匙失效
            desc = context.getString(R.string.key_status_invalid, beginTime, endTime) + "  >";
        }
        // The bundle carries the text under "desc" and a colour resource id under "bgColor"; the
        // colour is the same yellow for every status.
        Bundle bundle = new Bundle();
        bundle.putString("desc", desc);
        bundle.putInt("bgColor", R.color.dk_plugin_yellow);
        return bundle;
    }

    /**
     * 是否其有后备箱的权限
     *
     * @return true 表示有权限
     */
    public static boolean isShowTrunk() {
        // Permissions are compared as enum name strings; TRUNK_UNLOCK or BD is enough, and a
        // missing vehicle, luk or permission list yields false.
        VehicleBean value = VehicleLiveData.getInstance().getValue();
        if (value != null && value.getLuk() != null && value.getLuk().getPermissions() != null) {
            return value.getLuk().getPermissions().contains(PermissionEnum.TRUNK_UNLOCK.name()) ||
                    value.getLuk().getPermissions().contains(PermissionEnum.BD.name());
        }
        return false;
    }

    /**
     * 是否其有车锁的权限
     *
     * @return true 表示有权限
     */
    public static boolean isShowLock() {
        // Either DOOR_LOCK or DOOR_UNLOCK alone is enough to show the lock control.
        VehicleBean value = VehicleLiveData.getInstance().getValue();
        if (value != null && value.getLuk() != null && value.getLuk().getPermissions() != null) {
            return value.getLuk().getPermissions().contains(PermissionEnum.DOOR_LOCK.name()) ||
                    value.getLuk().getPermissions().contains(PermissionEnum.DOOR_UNLOCK.name());
        }
        return false;
    }

    /**
     * 是否其有左后车门的权限
     *
     * @return true 表示有权限
     */
    public static boolean isShowLSSD() {
        // Only the LSSD name counts here; unlike the trunk and lock checks there is no second
        // permission that also qualifies.
        VehicleBean value = VehicleLiveData.getInstance().getValue();
        if (value != null && value.getLuk() != null && value.getLuk().getPermissions() != null) {
            return value.getLuk().getPermissions().contains(PermissionEnum.LSSD.name());
        }
        return false;
    }

    /**
     * 是否其有右后车门的权限
     *
     * @return true 代表是　false 代表不是
     */
    public static boolean isShowRSSD() {
        // Mirror of isShowLSSD for the RSSD permission name.
        VehicleBean value = VehicleLiveData.getInstance().getValue();
        if (value != null && value.getLuk() != null && value.getLuk().getPermissions() != null) {
            return value.getLuk().getPermissions().contains(PermissionEnum.RSSD.name());
        }
        return false;
    }

    /**
     * 获取车的详细地址
     *
     * @param dkVehicleLocation 车的位置
     * @return 对应的详细地址
     */

    public static Flowable<String> getAddress(QuaririaPluginVehicleLocation dkVehicleLocation) {
        // Coordinates are converted before the Flowable is built, so conversion runs at call time
        // even if nothing subscribes; only GAODE-typed locations are converted, others pass
        // through unchanged.
        LatLng latLng = new LatLng(dkVehicleLocation.getLatitude(), dkVehicleLocation.getLongitude());
        LatLng newLatLng;
        if (dkVehicleLocation.getGisType() == GisType.GAODE.getType()) {
            newLatLng = convertGPSToBaidu(latLng);
        } else {
            newLatLng = latLng;
        }
        DkLogUtils.d(HomeUtils.class, "开始解析地址1");
        // The Flowable is cold: each subscription creates its own GeoCoder and issues its own
        // lookup.
        return Flowable.create(emitter -> {
            DkLogUtils.d(HomeUtils.class, "开始解析地址");
            GeoCoder geoCoder = GeoCoder.newInstance();
            // Cancelling the subscription destroys that GeoCoder, tying the search object's
            // lifetime to the subscriber.
            emitter.setCancellable(geoCoder::destroy);
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                }

                // Only the reverse callback does work; the forward callback stays empty because
                // this code only issues reverseGeoCode.
                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    DkLogUtils.d(HomeUtils.class, "解析地址结束");
                    List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
                    String addressDetail = reverseGeoCodeResult.getAddress();
                    // Example: a first POI with city C, address A and name N gives A+N, with C put
                    // in front unless A+N already starts with C; with no POIs the result's plain
                    // address is kept.
                    if (poiList != null && poiList.size() > 0) {
                        PoiInfo poiInfo = poiList.get(0);
                        String city = poiInfo.getCity();
                        addressDetail = poiInfo.getAddress() + poiInfo.getName();
                        if (!addressDetail.startsWith(city)) {
                            addressDetail = city + addressDetail;
                        }
                    }

                    DkLogUtils.d(HomeUtils.class, "经纬度：" + addressDetail);
                    // Exactly one value is emitted per answered lookup, an empty string when no
                    // address was found, then the stream completes.
                    if (QuaririaPluginTextUtils.isNotEmpty(addressDetail)) {
                        emitter.onNext(addressDetail);
                    } else {
                        emitter.onNext(""); //未能解析到地址就展示空的地址
                    }
                    emitter.onComplete();
                }
            });
            DkLogUtils.i(HomeUtils.class, "用来解析地址的经纬度：latitude == " + newLatLng.latitude + "  longitude == " + newLatLng.longitude);
            // The request is asynchronous; emission happens later in the listener. BUFFER never
            // holds more than the single item.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(newLatLng));
        }, BackpressureStrategy.BUFFER);

    }

    /**
     * 清除所有缓存的数据
     */
    public static void clearData() {
        // Logs out of the secure key manager first, then clears vehicle state, the token live
        // data, the request send model, the saved device id, the saved token, the
        // protocol-agreement flag and the token ticket.
        DSPSDKSecureKeyManager.getInstance().logout();
        clearVehicleData();
        AccessTokenLiveData.getInstance().setValue(null);
        QuaririaPluginAccessTokenBusiness.getInstance().clearSendModel();
        QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).setValue("quariria_elc_dk_last_deviceId", "");
        QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).setValue("quariria_elc_access_token", "");
        QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).setValue("quariria_elc_dk_agree_protocol", false);
        QuaririaPluginAccessTokenBusiness.getInstance().setTokenTicket("");
    }

    /**
     * 清除车辆的数据
     */
    public static void clearVehicleData() {
        VehicleBean value = VehicleLiveData.getInstance().getValue();
        // A link is only torn down when an ECU id exists and the key manager reports status 0, the
        // same value isConnectedVehicle treats as connected.
        if (value != null && QuaririaPluginTextUtils.isNotEmpty(value.getEcuId()) && DSPSDKSecureKeyManager.getInstance().getVehicleConnectionStatus(value.getEcuId()) == 0) {
            DSPSDKSecureKeyManager.getInstance().disconnectVehicle(value.getEcuId());
        }
        // The live vehicle, the database vehicle data and both saved vehicle preference entries
        // are all cleared, so isConnectedVehicle has no saved fallback left afterwards.
        VehicleLiveData.getInstance().setValue(null);
        DKDBManager.getInstance().clearVehicleData();
        QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).setValue("quariria_elc_dk_last_vehicle", "");
        QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).setValue("quariria_elc_dk_vehicles", "");
    }

    /**
     * 判断是否已经蓝牙连接车辆
     *
     * @return true 表示连接车辆
     */
    public static boolean isConnectedVehicle() {
        VehicleBean value = VehicleLiveData.getInstance().getValue();
        if (value == null) {
            // With no live vehicle, the last vehicle saved as JSON is parsed instead; Gson returns
            // null for a null or empty string, which falls through to false.
            String lastVehicle = QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).getValue("quariria_elc_dk_last_vehicle");
            value = new Gson().fromJson(lastVehicle, VehicleBean.class);
        }
        if (null != value) {
            String ecuId = value.getEcuId();
            // Requires a non-empty ECU id, and the key manager status must be exactly 0.
            return QuaririaPluginTextUtils.isNotEmpty(ecuId) && DSPSDKSecureKeyManager.getInstance().getVehicleConnectionStatus(ecuId) == 0;
        }
        return false;
    }

    /**
     * 根据车辆的状态返回对应的按钮以及文字界面的状态
     *
     * @return HomeViewStatus true 表示需要展示
     */
    public static HomeViewStatus getHomeViewStatus(VehicleBean entity) {
        // Every branch sets all five flags. With no vehicle only the empty state shows; an owner
        // whose status is UNDOWNLOAD or DOWNLOADED sees only the enable button.
        HomeViewStatus homeViewStatus = new HomeViewStatus();
        if (entity == null) {
            homeViewStatus.setShowEnable(false);
            homeViewStatus.setShowEmpty(true);
            homeViewStatus.setShowCmd(false);
            homeViewStatus.setShowConnect(false);
            homeViewStatus.setShowDesc(false);
        } else {
            int roleType = entity.getRoleType();
            int owner = RoleType.OWNER.getType();
            if (roleType == owner) {
                if (entity.getVehicleStatus() == DkVehicleStatus.UNDOWNLOAD.getStatus() ||
                        entity.getVehicleStatus() == DkVehicleStatus.DOWNLOADED.getStatus()) {
                    homeViewStatus.setShowEnable(true);
                    homeViewStatus.setShowEmpty(false);
                    homeViewStatus.setShowCmd(false);
                    homeViewStatus.setShowConnect(false);
                    homeViewStatus.setShowDesc(false);
                } else {
                    homeViewStatus.setShowEnable(false);
                    homeViewStatus.setShowEmpty(false);
                    homeViewStatus.setShowCmd(true);
                    // For an owner past enabling, commands always show and the description shows
                    // only for FREEZE.
                    homeViewStatus.setShowDesc(entity.getVehicleStatus() == DkVehicleStatus.FREEZE.getStatus());
                    // Connect is hidden for CONTRACT_TIMEOUT, FREEZE or an existing link. Example:
                    // owner, status ENABLED, not linked gives enable false, empty false, cmd true,
                    // desc false, connect true.
                    if (entity.getVehicleStatus() == DkVehicleStatus.CONTRACT_TIMEOUT.getStatus() ||
                            entity.getVehicleStatus() == DkVehicleStatus.FREEZE.getStatus() ||
                            isConnectedVehicle()) {
                        homeViewStatus.setShowConnect(false);
                    } else {
                        homeViewStatus.setShowConnect(true);
                    }
                }
            } else {
                homeViewStatus.setShowCmd(true);
                // For other roles connect shows only for a VALID key with no current link;
                // isConnectedVehicle may fall back to shared preferences when no live vehicle is
                // set.
                homeViewStatus.setShowConnect(entity.getKeyStatus() == KeyStatus.VALID.getStatus() && !isConnectedVehicle());
                homeViewStatus.setShowEmpty(false);
                homeViewStatus.setShowEnable(false);
                // Relies on the numeric order of role types: any type at or above FRIEND, or any
                // INVALID key, shows the description.
                if (entity.getRoleType() >= RoleType.FRIEND.getType() || entity.getKeyStatus() == KeyStatus.INVALID.getStatus()) {
                    homeViewStatus.setShowDesc(true);
                } else {
                    homeViewStatus.setShowDesc(false);
                }
            }
        }
        return homeViewStatus;
    }

    /**
     * 判断是否锁车 上锁状态
     *
     * @return true 表示是锁车，或者是其中以为没有锁车，就是锁车
     */
    public static boolean getLockStatus(VehicleInfoStatusBean bean) {
        // True if any one of the four door lock flags is set; a null bean yields false.
        if (bean != null) {
            return bean.isLeftBehindDoorLock() || bean.isLeftFrontDoorLock() ||
                    bean.isRightFrontDoorLock() || bean.isRightBehindDoorLock();
        }
        return false;
    }

    /**
     * 判断是否是开锁状态
     *
     * @return true 表示开锁
     */
    public static boolean isAllDoorUnLock(VehicleInfoStatusBean bean) {
        if (bean != null) {
            // The live vehicle picks the model. For models VehicleType.isGr accepts, both front
            // lock flags must be set; otherwise all four must be. A null bean yields false.
            VehicleBean value = VehicleLiveData.getInstance().getValue();
            if (value != null && VehicleType.isGr(value.getVmiNo())) {
                return bean.isRightFrontDoorLock() && bean.isLeftFrontDoorLock();
            } else {
                return bean.isLeftBehindDoorLock() && bean.isLeftFrontDoorLock() &&
                        bean.isRightFrontDoorLock() && bean.isRightBehindDoorLock();
            }
        }

        return false;
    }

    /**
     * 判断车辆是有未关闭的车门
     *
     * @return true 表示是有没有关的车门
     */
    public static boolean getDoorOpenStatus(VehicleInfoStatusBean bean) {
        if (bean != null) {
            // For isGr models an open front door counts; otherwise any of the four doors. A null
            // bean yields false.
            VehicleBean value = VehicleLiveData.getInstance().getValue();
            if (value != null && VehicleType.isGr(value.getVmiNo())) {
                return bean.isLeftFrontDoorOpen()
                        || bean.isRightFrontDoorOpen();
            } else {
                return bean.isLeftFrontDoorOpen() || bean.isLeftBehindDoorOpen() ||
                        bean.isRightFrontDoorOpen() || bean.isRightBehindDoorOpen();
            }
        }
        return false;
    }

    /**
     * 判断车辆后备箱是否打开
     *
     * @return true 表示后备箱打开
     */
    public static boolean getTrunkStatus(VehicleBean vehicleBean, VehicleInfoStatusBean vehicleStatusBean) {
        // vehicleBean must be non-null whenever the status bean is, since its VMI number is read
        // after that check. The 975/D235 and D296 models report through the trunk flag, while 800
        // and 850 report through the behind-door flag. A model matching none gives false.
        return  vehicleStatusBean !=null && (
                    (VehicleType.isBaseTo975OrD235(vehicleBean.getVmiNo())&&  vehicleStatusBean.isTrunkOpen())
                            || (VehicleType.isBaseTo800(vehicleBean.getVmiNo())&&  vehicleStatusBean.isBehindDoorOpen())
                            || (VehicleType.isBaseTo850(vehicleBean.getVmiNo())&&   vehicleStatusBean.isBehindDoorOpen())
                            || (VehicleType.isBaseToD296(vehicleBean.getVmiNo())&&  vehicleStatusBean.isTrunkOpen())
                );
    }

    /**
     * 判断车辆是否有没关的左后车门 850
     *
     * @return true 表示有开着的门
     */
    public static boolean getLSSDStatus(VehicleBean vehicleBean, VehicleInfoStatusBean vehicleStatusBean) {
        // Only models isBaseTo850 accepts can report an open left rear door; every other model
        // gives false. vehicleBean has the same non-null precondition.
        return  (vehicleStatusBean != null && VehicleType.isBaseTo850(vehicleBean.getVmiNo())
                && vehicleStatusBean.isLeftBehindDoorOpen());
    }

    /**
     * 判断车辆是否有没关的右后车门 850
     *
     * @return true 表示有开着的门
     */
    public static boolean getRSSDStatus(VehicleBean vehicleBean, VehicleInfoStatusBean vehicleStatusBean) {
        // Mirror of getLSSDStatus using the right rear door flag.
        return  (vehicleStatusBean != null && VehicleType.isBaseTo850(vehicleBean.getVmiNo())
                && vehicleStatusBean.isRightBehindDoorOpen());
    }

    /**
     * Shared replay counter for the warning sound: startPlayerMedia resets it and its completion
     * listener increments it.
     */
    public static int count = 0;

    /**
     * 跳转到Activity
     *
     * @param view 界面 activity 来源
     */
    public static void gotoActivity(Activity fromActivity, View view) {
        // Every target receives the current vehicle under "dk_vehicleBean", which may be null.
        Bundle bundle = new Bundle();
        Class<?> cls = null;
        VehicleBean value = VehicleLiveData.getInstance().getValue();
        bundle.putSerializable("dk_vehicleBean", value);
        int requestCode = 0;
        if (view.getId() == R.id.lastLocationTv) {
            // The view must be a TextView here. The location screen opens only when the label
            // lacks the no-location phrase. An analytics event records 0 when it opens and 1 when
            // it does not; in the second case cls stays null, so nothing starts.
            if (!((TextView) view).getText().toString().contains("没有车辆位置")) {
                cls = QuaririaDkLocationActivity.class;
                DKPAnalysisEvent.eventLastLocation(0);
            } else {
                DKPAnalysisEvent.eventLastLocation(1);
            }

        } else if (view.getId() == R.id.moreServiceLayout) {
            cls = QuaririaMoreActionActivity.class;
        } else if (view.getId() == R.id.vehicleSetLayout) {
            cls = QuaririaVehicleSettingActivity.class;
        } else if (view.getId() == R.id.shareKeyLayout) {
            cls = QuaririaDkShareActivity.class;
        } else if (view.getId() == R.id.keyLayout) {
            // Key info is skipped for role types below FRIEND; a null vehicle still proceeds to
            // the screen.
            if (value != null && value.getRoleType() < RoleType.FRIEND.getType()) {
                return;
            }
            cls = QuaririaDkKeyInfoActivity.class;
            //显示的keyInfo，如果不是自己的，显示同行人的持有人信息
            if (value != null && QuaririaPluginTextUtils.isNotEmpty(value.getRoleId())) {
                bundle.putString("dk_roleId", value.getRoleId());
                bundle.putInt("dk_keyinfo_source", 1);
            }

        } else if (view.getId() == R.id.enableBtn) {
            cls = QuaririaDkEnableActivity.class;
            DKPAnalysisEvent.eventResult("001003001", 0);
            // Request codes 1 for enabling and 2 for the vehicle switch let the calling activity
            // tell these results apart; every other target uses 0.
            requestCode = 1;
        } else if (view.getId() == R.id.homeSwitchBtn) {
            cls = QuaririaDkVehiclesActivity.class;
            DKPAnalysisEvent.baseEvent("001002002", 0);
            requestCode = 2;
        } else if (view.getId() == R.id.friendLayout) {
            cls = DKFriendsListActivity.class;
            DKPAnalysisEvent.baseEvent("001002003", 0);
        }


        // Unmatched view ids and the branches above that leave cls null end here without starting
        // anything.
        if (cls == null) {
            return;
        }

        startActivity(fromActivity, cls, bundle, requestCode);

    }

    /**
     * WILLVALID shows the enable text for the owner and the validation text for others. INVALID
     * uses the invalid text when value is 1 and the timeout text for any other value. Unknown
     * statuses give an empty string.
     */
    public static String getKeyStatus(Context context, int keyStatus, int roleType, int value) {
        DkLogUtils.i(HomeUtils.class, "获取钥匙状态：" + keyStatus);
        String status;
        if (keyStatus == KeyStatus.WILLVALID.getStatus()) {
            if (roleType == RoleType.OWNER.getType()) {
                status = context.getResources().getString(R.string.enable_need);
            } else {
                status = context.getResources().getString(R.string.valid_need);
            }
        } else if (keyStatus == KeyStatus.ENABLE.getStatus()) {
            status = context.getResources().getString(R.string.enable_need);
        } else if (keyStatus == KeyStatus.VALID.getStatus()) {
            status = context.getResources().getString(R.string.key_valid);
        } else if (keyStatus == KeyStatus.INVALID.getStatus()) {
            if (value == 1) {
                status = context.getResources().getString(R.string.key_invalid);
            } else {
                status = context.getResources().getString(R.string.key_valid_timeout);
            }
        } else if (keyStatus == KeyStatus.PAUSE.getStatus()) {
            status = context.getResources().getString(R.string.key_revocation);
        } else if (keyStatus == KeyStatus.CONTRACT.getStatus()) {
            status = context.getResources().getString(R.string.contract_invalid);
        } else {
            status = "";
        }
        return status;
    }

    /**
     * 判断车辆最后停车位置与手机当前位置的距离是否在500米以内
     *
     * @param dkVehicleLocation 车的位置
     * @param dkLocation        手机的位置
     * @return true 表示是
     */
    public static boolean isShowLocation(QuaririaPluginVehicleLocation dkVehicleLocation, QuaririaPluginVehicleLocation dkLocation) {
        // A zero latitude or longitude on the vehicle counts as no location and returns false; the
        // phone's coordinates are not checked for zero.
        if (dkVehicleLocation != null && dkLocation != null && dkVehicleLocation.getLatitude() != 0.0 && dkVehicleLocation.getLongitude() != 0.0) {
            DkLogUtils.d(HomeUtils.class, "车的位置：" + dkVehicleLocation.getLongitude() + "  " + dkVehicleLocation.getLatitude());
            LatLng lastLatlng = new LatLng(dkVehicleLocation.getLatitude(), dkVehicleLocation.getLongitude());
            LatLng entryLatlng = new LatLng(dkLocation.getLatitude(), dkLocation.getLongitude());
            //车的坐标是高德的才进行转换
            if (dkVehicleLocation.getGisType() == GisType.GAODE.getType()) {
                // Only the vehicle's GAODE coordinates are converted; the phone's position is
                // never converted.
                lastLatlng = convertGPSToBaidu(lastLatlng);
                DkLogUtils.d(HomeUtils.class, "车的位置转换之后：" + lastLatlng.longitude + "  " + lastLatlng.latitude);
            }
            DkLogUtils.d(HomeUtils.class, "手机的位置：" + dkLocation.getLongitude() + "  " + dkLocation.getLatitude());
            double distance = DistanceUtil.getDistance(lastLatlng, entryLatlng);
            DkLogUtils.i(HomeUtils.class, "最后一次停车位置于当前位置的距离为：" + distance);
            // The limit is inclusive, in metres: a distance of 500.0 returns true and 500.1
            // returns false.
            return distance <= 500;
        } else {
            return false;
        }
    }


    /**
     * context must be an Activity, since it is cast to call startActivityForResult; a null bundle
     * just adds no extras.
     */
    public static void startActivity(Context context, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    /**
     * 判断分享的可用状态
     */
    public static void setViewStatus(Context context, int status, ImageView iconIv, TextView titleTv) {
        // Only ENABLED gets the coloured share icon and the #606F90 title; every other status
        // grays both.
        if (status == DkVehicleStatus.ENABLED.getStatus()) {
            iconIv.setImageResource(R.mipmap.ic_share);
            titleTv.setTextColor(Color.parseColor("#606F90"));
        } else {
            iconIv.setImageResource(R.mipmap.ic_share_gray);
            titleTv.setTextColor(ContextCompat.getColor(context, R.color.hint_color));
        }
    }

    /******
     *  震动器
     */
    static Vibrator vibrator;

    /**
     * 单次振动
     */
    public static void doLightVibrator(long milliseconds, int amplitude) {
        // Does nothing without a current application. The cached vibrator is fetched again when
        // missing or when it reports no vibration hardware.
        Application application = QuaririaPluginApplicationUtils.getCurApplication();
        if (application == null) {
            return;
        }
        if (vibrator == null || !vibrator.hasVibrator()) {
            vibrator = (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator == null) {
            return;
        }
        try {
            // createOneShot throws IllegalArgumentException for a non-positive duration or an
            // amplitude outside 1..255 other than DEFAULT_AMPLITUDE; the catch only prints the
            // stack trace.
            VibrationEffect vibrationEffect = VibrationEffect.createOneShot(milliseconds, amplitude);
            vibrator.vibrate(vibrationEffect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止振动
     */
    public static void stopVibrator() {
        if (vibrator != null) {
            // Dropping the cached instance after cancel makes the next doLightVibrator fetch the
            // service again.
            vibrator.cancel();
            vibrator = null;
        }
    }

    /**
     * Single shared player: startPlayerMedia replaces it and stopPlayerMedia releases it, so only
     * one warning sound is held at a time.
     */
    public static MediaPlayer mMediaPlayer;

    /**
     * 播放本地报错的提示音
     */
    public static void startPlayerMedia() {
        Application application = QuaririaPluginApplicationUtils.getCurApplication();
        if (application == null) {
            return;
        }
        // count is reset on every call, even when a sound is already playing and the method then
        // returns early.
        count = 0;
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            return;
        }
        // A finished or stopped old player is released before the new one is created.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = MediaPlayer.create(application, R.raw.dkp_disconnect_warn);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Replays while count is 0 or 1: 0 becomes 1 and replays, 1 becomes 2 and replays,
                // 2 stops, so one start plays the sound three times.
                if (count <= 1) {
                    count++;
                    if (mMediaPlayer != null) {
                        mMediaPlayer.start();
                    }
                }
            }
        });
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    /**
     * 停止提示 音乐
     */
    public static void stopPlayerMedia() {
        if (mMediaPlayer != null) {
            // Stop, release, then null: a later startPlayerMedia builds a fresh player, and a
            // pending completion callback finds no player to restart.
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * 将Gps设备采集的原始GPS坐标转换成百度坐标
     *
     * @param sourceLatLng 原始坐标系
     * @return 转化后的坐标
     */
    public static LatLng convertGPSToBaidu(LatLng sourceLatLng) {
        // 将GPS设备采集的原始GPS坐标转换成百度坐标
        CoordinateConverter converter = new CoordinateConverter();
        // Converts from the converter's COMMON coordinate type into the map library's own
        // coordinates; this file uses it only for GAODE-typed positions.
        converter.from(CoordinateConverter.CoordType.COMMON);
        // sourceLatLng待转换坐标
        converter.coord(sourceLatLng);
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }

}
