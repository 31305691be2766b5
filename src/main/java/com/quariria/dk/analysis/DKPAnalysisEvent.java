/*
 * Builds analytics payloads for digital-key actions and hands each one to
 * DKPAnalyticsHelper.addEvent under a fixed event id string. Most methods first read the current
 * vehicle from VehicleLiveData and return without recording anything when it is null; baseEvent,
 * eventChooseVehicle and eventDeleteFriend do not. The vehicle VIN and model fall back to an empty
 * string when they are missing or empty. The share events also look up the local secure key for
 * the current vehicle's ecuId so they can report its key id. The KEY_ constants are the field
 * names written into the payloads, both here and by the helper.
 */
package com.quariria.dk.analysis;

import cn.com.galvebex.skc.DSPSDKSecureKeyManager;
import cn.com.galvebex.skc.entity.DSPSDKSecureKey;

import com.quariria.ares.AnalyticsValue;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.request.share.QuaririaLendLimitedVehicleRequest;
import com.quariria.dk.http.response.share.ShareInfoBean;
import com.quariria.dk.http.response.share.SharedBean;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.key.util.TextUtils;

import java.util.ArrayList;

/**
 * 事件
 * */
public class DKPAnalysisEvent {

    //基础数据采集 001001001
    public static String BASE_DATA = "001001001";
    //选择车辆 001001002
    public static final String CHOOSE_VEHICLE = "001001002";
    //视频播放 001002001
    public static final String PLAY_VIDEO = "001002001";
    //切换车辆 001002002
    public static final String SWITCH_VEHICLE = "001002002";
    //联系好友 001002003
    public static final String LIST_FRIENDS = "001002003";
    //请求蓝牙连接 001002004
    public static final String REQUEST_AUTOCONNECTION = "001002004";
    //断链重连 001002005
    public static final String UNCONNECTION_RETRY = "001002005";
    //已连接车辆解锁  001002006
    public static final String CONNECTED_UNLOCK = "001002006";
    //已连接车辆验车 001002007
    public static final String CONNECTED_LOCK = "001002007";
    //已连接车辆开箱 001002008
    public static final String CONTROL_TRUNK = "001002008";
    //已连接车辆查找爱车 001002009
    public static final String CONNECTED_LAST_LOCATION = "001002009";
    //已连接车辆分享爱车 001002010
    public static final String CONNECTED_SHARE_KEY = "001002010";
    //结束车辆连接 001002011
    public static final String END_VEHICLE = "001002011";
    /**
     * Event ids for LSSD and RSSD command results, sent by eventLSSD and eventRSSD.
     */
    public static final String EVENT_CMD_LSSD = "001002012";
    public static final String EVENT_CMD_RSSD = "001002013";

    //连接车辆事件（最后一次连接）
    public static final String END_VEHICLE_KEYINFO = "001005001";

    //激活车辆事件（激活前参看）9
    //车辆详情页 001003001
    public static final String ACTIVATE_FORWARD = "001003001";
    //开始激活车辆 001004001
    public static final String ACTIVATE_START = "001004001";

    //车辆列表事件9
    //车辆列表列表展示基本数据 001006001
    public static final String LIST_VEHICLE_DISPLAY = "001006001";
    //车辆列表选择车辆 001006002
    public static final String LIST_VEHICLE_CHOOSE = "001006002";
    //列表车辆清缓存 001006003
    public static final String LIST_VEHICLE_CLEAN = "001006003";

    //钥匙分享事件9
    //分享record中【分享钥匙】按钮事件 001007001
    public static final String SHAREKEY_BUTTON = "001007001";
    //分享record中【分享记录】按钮事件 001007002
    public static final String SHAREKEY_RECORD = "001007002";
    //分享内容生成9
    //分享好友搜索(分享钥匙) 001008001
    public static final String SHAREKEY_FRIENDS_SEARCH = "001008001";
    //更多设置9
    //更多设置事件-车辆设置 001009001
    public static final String MORE_VEHICLESET = "001009001";
    //更多设置事件-分享记录 001009002
    public static final String MORE_SHARERECORD = "001009002";
    //更多设置事件-帮助 001009003
    public static final String MORE_HELP = "001009003";

    //分享记录事件9
    //钥匙分享列表展示事件 001010001
    public static final String SHARERECORD_VEHICLE_SELECT = "001010001";
    //分享记录列表页清缓存 001010002
    public static final String SHARERECORD_VEHICLE_CLEAN = "001010002";
    //钥匙分享列表续期事件 001011001
    public static final String SHARERECORD_RENEW = "001011001";

    public static final String SHARERECORD_REVOKE = "001011002";


    //添加好友事件9
    //添加好友广播事件-新添加好友 001012001
    public static final String LIST_FIRENDS_ADD = "001012001";
    //添加好友广播事件-更新好友信息 001014001
    public static final String FRIENDINFO_EDIT = "001014001";
    //添加好友广播事件-新添加家庭成员 001014003
    public static final String FRIENDINFO_ADD = "001014003";
    //添加好友广播事件-更新家庭成员信息 001014002
    public static final String FRIENDINFO_FAMILY = "001014002";
    //删除了自己 001014004
    public static final String ADDED_FAMILY = "001014004";
    //被删除了 001014005
    public static final String ADDED_DELETE = "001014005";
    //添加好友入口9
    //添加好友-从电话本添加 001013001
    public static final String ADDFIREND_ADRBOOK = "001013001";
    //添加好友-搜索好友添加 001013002
    public static final String ADDFRIEND_SEARCH = "001013002";
    //对方添加新好友事件9
    //新好友添加成功 001015001
    public static final String ADDED_NEWFRIEND = "001015001";
    //新好友添加失败 001015002
    public static final String ADDED_NEWFRIEND_REFUSE = "001015002";
    //修改车辆设置事件9
    //车辆设置-车辆对好友可见 001016001
    public static final String VEHICLESET_VISIABLE = "001016001";
    //车辆设置-更改绑定车辆信息 001016002
    public static final String VEHICLESET_UPDATE = "001016002";
    //帮助信息入口9
    //帮助信息入口-Dkp 001017001
    public static final String HELP_DKP = "001017001";
    //帮助信息入口-连接 001017002
    public static final String HELP_CONNECTION = "001017002";
    //帮助信息入口-控制 001017003
    public static final String HELP_CONTROL = "001017003";
    //帮助信息入口-分享 001017004
    public static final String HELP_SHARE = "001017004";
    //帮助信息入口-好友 001017005
    public static final String HELP_FRIENDS = "001017005";
    //帮助信息入口-预约 001017006
    public static final String HELP_APPOINTMENT = "001017006";
    //帮助信息入口-其他 001017007
    public static final String HELP_OTHER = "001017007";
    //帮助信息入口-服务 001017008
    public static final String HELP_SERVICE = "001017008";
    //获取车辆告警信息事件9
    //获取车辆告警信息 001018001
    public static final String VEHICLEALERT_GET = "001018001";
    //收到前收权限分享 001019001
    public static final String ATHORITY_FORWARD = "001019001";


    public static final String APP_LOG = "000000000";

    /**
     * Field names written as keys into each AnalyticsValue. DKPAnalyticsHelper fills guid, os,
     * versions, device id, resolution, source, phone brand and model, user id, app id, and report
     * and event time; the methods below fill the rest.
     */
    public static final String KEY_GUID = "guid";
    public static final String KEY_OS = "os";
    public static final String KEY_OS_VERSION = "os_version";
    public static final String KEY_APP_VERSION = "app_version";
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_RESOLUTION_RATIO = "resolution_ratio";
    public static final String KEY_SOURCE_ID = "source_id";
    public static final String KEY_APP_BUILD = "app_build";
    public static final String KEY_PHONE_BRAND = "phone_brand";
    public static final String KEY_PHONE_MODEL = "phone_model";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_APP_ID = "app_id";
    /**
     * Filled from getLimitedUserId in eventShareKey and eventUpdateKey, and from the bean's user
     * id in eventSharedVehicle.
     */
    public static final String KEY_SHARE_USERID = "share_user_id";
    public static final String KEY_ROLE_TYPE = "role_type";
    public static final String KEY_VIN = "vin";
    public static final String KEY_VEHICLE_MODEL = "vehicle_model";
    public static final String KEY_TYPE = "key_type";//0--永久；1--临时；2--基于时间的有限钥匙
    public static final String KEY_ADD_USERID = "add_user_id";
    public static final String KEY_CONTROL_TYPE = "vehicle_control_type";
    /**
     * Share start and expire times are copied unchanged from the luk of the request or bean.
     */
    public static final String KEY_SHARE_START_TIME = "share_start_time";
    public static final String KEY_SHARE_END_TIME = "share_end_time";
    public static final String KEY_EVENT_ID = "event_id";//事件id
    public static final String KEY_REPORT_TIME = "report_time";//上传时间
    public static final String KEY_EVENT_TIME = "event_time";//事件时间
    public static final String KEY_VCK_VERSION = "vck_version";
    /**
     * Unlike the other keys this one is camelCase; the string is sent exactly as written.
     */
    public static final String KEY_VEHICLE_ID = "vehicleId";
    public static final String KEY_ERROR_CODE = "error_code";
    public static final String KEY_ID = "key_id";
    /**
     * Filled only by eventLastLocation, from the current vehicle's location, or empty when it has
     * none.
     */
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";


    /**
     * <p>公共事件</p>
     */
    public static void baseEvent(String eventId, int code){
        // Unlike most methods here, a null current vehicle does not stop the event: it is still
        // sent, with vin and vehicle_model both "".
        VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
        // code is reported unchanged as error_code, and no role type is added.
        DKPAnalyticsHelper
                .getInstance()
                .addEvent(eventId,
                        new AnalyticsValue()
                                .put(KEY_VIN, vehicleBean != null && QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getVinNo()) ? vehicleBean.getVinNo() : "")
                                .put(KEY_VEHICLE_MODEL, (vehicleBean != null && QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getVmiNo())) ? vehicleBean.getVmiNo() : "")
                                .put(KEY_ERROR_CODE,code)
                );
    }

    /**
     * <p>选择车辆事件</p>
     */
    public static void eventChooseVehicle(String vin, String vmi, String eventId){
        // Uses the caller's vin and vmi instead of VehicleLiveData, so it does not depend on a
        // current vehicle. Only vmi is checked for emptiness; vin is passed through as given, and
        // error_code is always 0.
        DKPAnalyticsHelper
                .getInstance()
                .addEvent(eventId,
                        new AnalyticsValue()
                                .put(KEY_VIN, vin)
                                .put(KEY_VEHICLE_MODEL,
                                        (TextUtils.isNotEmpty(vmi)) ? vmi : "")
                                .put(KEY_ERROR_CODE,0)
                );
    }

    /**
     * <p>控制开启后备箱事件</P>
     */
    public static  void eventTrunk(int errorCode){
        VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
        // No current vehicle means no trunk event at all, not an event with empty fields.
        if (vehicleBean == null) {
            return;
        }
        // Adds role_type from the current vehicle alongside the caller's errorCode.
        DKPAnalyticsHelper
                .getInstance()
                .addEvent(CONTROL_TRUNK,
                        new AnalyticsValue()
                                .put(KEY_VIN, QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getVinNo()) ? vehicleBean.getVinNo() : "")
                                .put(KEY_VEHICLE_MODEL ,(vehicleBean != null && QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getVmiNo())) ? vehicleBean.getVmiNo() : "")
                                .put(KEY_ERROR_CODE,errorCode)
                                .put(KEY_ROLE_TYPE ,vehicleBean.getRoleType())
                );
    }

    /**
     * <p>连接车辆</P>
     */
    public static void eventConnect(int connectType, int errorCode) {
        // The vin and model reported are those of whichever vehicle is current when this is
        // called.
        VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
        if (vehicleBean == null) {
            return;
        }
        // connect_type is a literal key, not one of the KEY_ constants, and carries the caller's
        // connectType unchanged.
        DKPAnalyticsHelper
                .getInstance()
                .addEvent(REQUEST_AUTOCONNECTION,
                        new AnalyticsValue()
                                .put(KEY_VIN, QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getVinNo()) ? vehicleBean.getVinNo() : "")
                                .put(KEY_VEHICLE_MODEL, QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getVmiNo()) ? vehicleBean.getVmiNo() : "")
                                .put("connect_type", connectType)
                                .put(KEY_ERROR_CODE, errorCode)
                );
    }

    /**
     * Reports a shared-key record under SHARERECORD_VEHICLE_SELECT. vin, model, permission and
     * share times come from bean and its luk, while the current vehicle is used only to find the
     * local key.
     */
    public static void eventSharedVehicle(SharedBean bean, int keyType) {
        VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
        // Even though bean supplies the vehicle fields, a null current vehicle still drops the
        // event, since its ecuId is needed for the key lookup below.
        if (vehicleBean == null) {
            return;
        }
        // A null result from queryLocalKey is reported as key_id "".
        DSPSDKSecureKey dspsdkSecureKey= DSPSDKSecureKeyManager.getInstance().queryLocalKey(vehicleBean.getEcuId());
        // bean and bean.getLuk() are dereferenced directly, so both must be non-null. keyType is
        // the caller's value (the KEY_TYPE comment lists 0, 1, 2), and error_code is fixed at 0.
        DKPAnalyticsHelper.getInstance().addEvent(SHARERECORD_VEHICLE_SELECT, new AnalyticsValue().put(KEY_TYPE, keyType)
                .put(KEY_VIN, QuaririaPluginTextUtils.isNotEmpty(bean.getVinNo()) ? bean.getVinNo() : "")
                .put(KEY_VEHICLE_MODEL, QuaririaPluginTextUtils.isNotEmpty(bean.getVmiNo()) ? bean.getVmiNo() : "")
                .put(KEY_CONTROL_TYPE, bean.getLuk().getPermission())
                .put(KEY_ID, dspsdkSecureKey != null ? dspsdkSecureKey.getKeyId() : "")
                .put(KEY_SHARE_START_TIME, bean.getLuk().getStartTime())
                .put(KEY_SHARE_END_TIME, bean.getLuk().getExpireTime())
                .put(KEY_SHARE_USERID, bean.getUserId())
                .put(KEY_ERROR_CODE, 0));
    }

    /**
     * Reports a family-related action under the caller's eventId, with the current vehicle's vin
     * and model, type under the literal key switch_type, and errorCode.
     */
    public static void eventSendToFamily(String eventId, String addUserId, int type, int errorCode) {
        VehicleBean bean = VehicleLiveData.getInstance().getValue();
        if (bean == null) {
            return;
        }
        AnalyticsValue value = new AnalyticsValue()
                .put(KEY_VIN, QuaririaPluginTextUtils.isNotEmpty(bean.getVinNo()) ? bean.getVinNo() : "")
                .put(KEY_VEHICLE_MODEL, bean != null && QuaririaPluginTextUtils.isNotEmpty(bean.getVmiNo()) ? bean.getVmiNo() : "")
                .put("switch_type", type)
                .put(KEY_ERROR_CODE, errorCode);
        // add_user_id is left out of the payload entirely when addUserId is empty, rather than
        // being sent as an empty string.
        if (TextUtils.isNotEmpty(addUserId)) {
            value.put(KEY_ADD_USERID, addUserId);
        }
        DKPAnalyticsHelper.getInstance().addEvent(eventId, value);
    }


    public static void eventDeleteFriend(String friendId, int errorCode) {
        // Needs no current vehicle: the friend id goes under delete_user_id, the event is always
        // ADDED_DELETE, and no vin or model is sent.
        AnalyticsValue value = new AnalyticsValue()
                .put("delete_user_id",friendId)
                .put(KEY_ERROR_CODE, errorCode);
        DKPAnalyticsHelper.getInstance().addEvent(ADDED_DELETE, value);
    }


    public static void eventDisconnectWarn(ArrayList<Integer> alertCode, int errorCode) {
        // Without a current vehicle, the alert codes are discarded along with the event.
        VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
        if (vehicleBean == null) {
            return;
        }
        // The whole alertCode list is put under alert_type as a single value.
        DKPAnalyticsHelper
                .getInstance()
                .addEvent(VEHICLEALERT_GET,
                        new AnalyticsValue()
                                .put(KEY_VIN, QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getVinNo())? vehicleBean.getVinNo() : "")
                                .put(KEY_VEHICLE_MODEL,(vehicleBean != null && QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getVmiNo())) ? vehicleBean.getVmiNo() : "")
                                .put("alert_type", alertCode)
                                .put(KEY_ERROR_CODE, errorCode)
                );
    }




    /**
     * <p> 操作结果</P>
     */
    public static void eventResult(String eventId, int code){
        VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
        if (vehicleBean == null) {
            return;
        }
        // Generic result event for any eventId: vin, model, the caller's code and the current
        // vehicle's role_type. For example, eventResult(CONNECTED_UNLOCK, 0) sends error_code 0
        // under that id.
        DKPAnalyticsHelper
                .getInstance()
                .addEvent(eventId,
                        new AnalyticsValue()
                                .put(KEY_VIN, QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getVinNo())? vehicleBean.getVinNo() : "")
                                .put(KEY_VEHICLE_MODEL, (vehicleBean != null && QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getVmiNo())) ? vehicleBean.getVmiNo() : "")
                                .put(KEY_ERROR_CODE,code)
                                .put(KEY_ROLE_TYPE, vehicleBean.getRoleType())
                );
    }

    /**
     * <p> 分享钥匙 事件</P>
     */
    public static void eventShareKey(String eventId, QuaririaLendLimitedVehicleRequest request, int code){
        VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
        if (vehicleBean == null) {
            return;
        }
        // The key id comes from the local secure key for the current vehicle, not from request; an
        // absent key gives key_id "".
        DSPSDKSecureKey dspsdkSecureKey= DSPSDKSecureKeyManager.getInstance().queryLocalKey(vehicleBean.getEcuId());
        // request and request.getLuk() must be non-null. Unlike eventUpdateKey, this payload also
        // carries role_type.
        DKPAnalyticsHelper
                .getInstance()
                .addEvent(eventId,
                        new AnalyticsValue()
                                .put(KEY_VIN, QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getVinNo())? vehicleBean.getVinNo() : "")
                                .put(KEY_VEHICLE_MODEL, vehicleBean != null && QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getVmiNo()) ? vehicleBean.getVmiNo() : "")
                                .put(KEY_ERROR_CODE,code)
                                .put(KEY_CONTROL_TYPE,request.getLuk().getPermission())
                                .put(KEY_SHARE_START_TIME, request.getLuk().getStartTime())
                                .put(KEY_SHARE_END_TIME, request.getLuk().getExpireTime())
                                .put(KEY_SHARE_USERID, request.getLimitedUserId())
                                .put(KEY_ID, dspsdkSecureKey != null ? dspsdkSecureKey.getKeyId() : "")
                                .put(KEY_ROLE_TYPE ,vehicleBean.getRoleType())
                );
    }

    /**
     * <p> 更新分享钥匙 事件</P>
     */
    public static void eventUpdateKey(String eventId, ShareInfoBean request, int code){
        VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
        if (vehicleBean == null) {
            return;
        }
        DSPSDKSecureKey dspsdkSecureKey= DSPSDKSecureKeyManager.getInstance().queryLocalKey(vehicleBean.getEcuId());
        // Same fields as eventShareKey minus role_type, read from the ShareInfoBean, whose
        // getLuk() must be non-null. The key id is still looked up for the current vehicle rather
        // than taken from the bean.
        DKPAnalyticsHelper
                .getInstance()
                .addEvent(eventId,
                        new AnalyticsValue()
                                .put(KEY_VIN, QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getVinNo()) ? vehicleBean.getVinNo() : "")
                                .put(KEY_VEHICLE_MODEL, QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getVmiNo()) ? vehicleBean.getVmiNo() : "")
                                .put(KEY_CONTROL_TYPE,request.getLuk().getPermission())
                                .put(KEY_SHARE_START_TIME, request.getLuk().getStartTime())
                                .put(KEY_SHARE_END_TIME, request.getLuk().getExpireTime())
                                .put(KEY_SHARE_USERID, request.getLimitedUserId())
                                .put(KEY_ID, dspsdkSecureKey != null ? dspsdkSecureKey.getKeyId() : "")
                                .put(KEY_ERROR_CODE,code)
                );
    }

    /**
     * <p> 位置事件</P>
     */
    public static void eventLastLocation(int code){
        VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
        if (vehicleBean == null) {
            return;
        }
        // When the current vehicle has no location, latitude and longitude are both sent as "";
        // otherwise they carry the values from getLocation().
        DKPAnalyticsHelper
                .getInstance()
                .addEvent(CONNECTED_LAST_LOCATION,
                        new AnalyticsValue()
                                .put(KEY_VIN, QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getVinNo()) ? vehicleBean.getVinNo() : "")
                                .put(KEY_VEHICLE_MODEL, (vehicleBean != null && QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getVmiNo())) ? vehicleBean.getVmiNo() : "")
                                .put(KEY_ERROR_CODE,code)
                                .put(KEY_LATITUDE, vehicleBean.getLocation() == null ? "" : vehicleBean.getLocation().getLatitude())
                                .put(KEY_LONGITUDE, vehicleBean.getLocation() != null ? vehicleBean.getLocation().getLongitude() : "")
                                .put(KEY_ROLE_TYPE ,vehicleBean.getRoleType())
                );
    }

    /**
     * <p> LSSD 指令事件</P>
     */
    public static void eventLSSD(int code){
        VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
        if (vehicleBean == null) {
            return;
        }
        // eventLSSD and eventRSSD build identical payloads and differ only in the event id they
        // send.
        DKPAnalyticsHelper
                .getInstance()
                .addEvent(EVENT_CMD_LSSD,
                        new AnalyticsValue()
                                .put(KEY_VIN, QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getVinNo()) ? vehicleBean.getVinNo() : "")
                                .put(KEY_VEHICLE_MODEL, (vehicleBean != null && QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getVmiNo())) ? vehicleBean.getVmiNo() : "")
                                .put(KEY_ERROR_CODE,code)
                                .put(KEY_ROLE_TYPE, vehicleBean.getRoleType())
                );
    }

    /**
     * <p> RSSD 指令事件</P>
     */
    public static void eventRSSD(int code){
        VehicleBean vehicleBean = VehicleLiveData.getInstance().getValue();
        if (vehicleBean == null) {
            return;
        }
        // As in eventLSSD, role_type is added next to the caller's code.
        DKPAnalyticsHelper
                .getInstance()
                .addEvent(EVENT_CMD_RSSD,
                        new AnalyticsValue()
                                .put(KEY_VIN, QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getVinNo()) ? vehicleBean.getVinNo() : "")
                                .put(KEY_VEHICLE_MODEL, (vehicleBean != null && QuaririaPluginTextUtils.isNotEmpty(vehicleBean.getVmiNo())) ? vehicleBean.getVmiNo() : "")
                                .put(KEY_ERROR_CODE,code)
                                .put(KEY_ROLE_TYPE, vehicleBean.getRoleType())
                );
    }

}
