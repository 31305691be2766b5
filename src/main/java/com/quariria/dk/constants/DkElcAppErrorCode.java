/*
 * Maps integer error codes to the Chinese prompt text shown for them, using annotations on
 * constants as the lookup table. Each public static final int field holds one code, and its
 * QuaririaDKErrorCodeAnnotation description is the message for that code. getErrorCodeDes logs the
 * code it receives and walks the class's declared fields by reflection. It returns the description
 * of the first annotated field whose value equals the code, or a fixed relogin prompt when none
 * does. The class keeps no mutable state and builds no index, so every call rescans the fields,
 * and adding an annotated constant is enough to make its code resolvable.
 */
package com.quariria.dk.constants;

import com.quariria.dk.annotation.QuaririaDKErrorCodeAnnotation;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.key.config.annotation.DKErrorCodeAnnotation;

import java.lang.reflect.Field;

/**
 * @Title DkElcAppErrorCode
 * @Description 电子钥匙错误码管理
 */
public class DkElcAppErrorCode {

    /**
     * 0 成功
     */
    @QuaririaDKErrorCodeAnnotation(description = "执行成功")
    public static final int OK = 0;
    /**
     * 1 失败
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int FAIL = 1;
    /**
     * Declaration order has no effect on lookup, which matches by value alone, so this 3000 entry
     * can sit among single-digit codes while RUNNING, TIMEOUT and SERVICE hold 3001 to 3003
     * further down. These are static final int constants with constant initializers, so Java
     * inlines their values into any class that reads them. A number changed here does not reach
     * callers compiled against the old value until those callers are rebuilt, though
     * getErrorCodeDes sees the new value at once.
     */
    @QuaririaDKErrorCodeAnnotation(description = "请退出账号并重新登录")
    public static final int ERROR_APP_PARAMS = 3000;

    /**
     * 初始化失败
     */
    @QuaririaDKErrorCodeAnnotation(description = "请退出账号并重新登录")
    public static final int INIT_FAIL = 3;

    /**
     * 发生了连接失败
     */
    @QuaririaDKErrorCodeAnnotation(description = "连接失败，请退出登录后重试。")
    public final static int CONNECT_COUNTER_LIMIT = 5005;

    /**
     * 发生了鉴权失败
     */
    @QuaririaDKErrorCodeAnnotation(description = "连接失败，请稍后重试")
    public final static int AUTHENTICATION_FAILED = 5002;

    /**
     * 车控权限不足
     */
    @QuaririaDKErrorCodeAnnotation(description = "车控权限不足，请联系车主获取")
    public final static int COMMAND_NOT_PERMITTED = 5003;

    /**
     * 车控发送失败
     */
    @QuaririaDKErrorCodeAnnotation(description = "车控发送失败")
    public final static int CONTROL_EXECUTION_FAILED = 5007;

    /**
     * 车辆状态错误
     */
    @QuaririaDKErrorCodeAnnotation(description = "车辆SDK状态出错")
    public final static int VEHICLE_STATUS_ERROR = 5008;

    /**
     * 车辆正从低功耗唤醒
     */
    @QuaririaDKErrorCodeAnnotation(description = "正从节电模式中唤醒车辆，请稍后再试")
    public final static int VEHICLE_WAKING_UP = 5009;

    /**
     * 请退出账号并重新登录
     */
    @QuaririaDKErrorCodeAnnotation(description = "请退出账号并重新登录")
    public final static int ERROR_APP_CHECK_INFO = 14001;

    /**
     * 请退出账号并重新登录
     */
    @QuaririaDKErrorCodeAnnotation(description = "请退出账号并重新登录")
    public static final int TOKEN_TIMEOUT = 14002;

    /**
     * 请退出账号并重新登录
     */
    @QuaririaDKErrorCodeAnnotation(description = "请退出账号并重新登录")
    public static final int AUTH_FAIL = 14004;

    /**
     * 服务异常
     */
    @QuaririaDKErrorCodeAnnotation(description = "服务器异常")
    public static final int PARAM_INVALID = 100001;

    /**
     * 您的账号已在其他地方登录，请重新登录
     */
    @QuaririaDKErrorCodeAnnotation(description = "您的账号已在其他地方登录，请重新登录")
    public static final int DEVICE_CHANGE = 100012;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int VEHICLE_NOT_EXIT = 500301;

    /**
     * 用户无该车辆钥匙
     */
    @QuaririaDKErrorCodeAnnotation(description = "用户无该车辆钥匙")
    public static final int USER_NO_KEYS = 500129;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int SHARED_TIMEOUT = 500902;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int NOT_SHARED_RECORD = 500801;

    /**
     * 请退出账号并重新登录
     */
    @QuaririaDKErrorCodeAnnotation(description = "请退出账号并重新登录")
    public static final int TOKEN_CERTIFICATE_ERROR = 500121;

    /**
     * 只支持添加ExampleDrive注册用户
     */
    @QuaririaDKErrorCodeAnnotation(description = "只支持添加ExampleDrive注册用户")
    public static final int SEARCH_USER_NOT_EXIT = 500122;

    /**
     * 请退出账号并重新登录
     */
    @QuaririaDKErrorCodeAnnotation(description = "请退出账号并重新登录")
    public static final int DEVICE_BIND_OTHER = 500124;

    /**
     * 用户手机号已存在
     */
    @QuaririaDKErrorCodeAnnotation(description = "用户手机号已存在")
    public static final int USER_EXIT = 500126;

    /**
     * 车辆连接失败，请稍后重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "车辆连接失败，请稍后重试")
    public static final int KEY_NON_EXISTENT = 2017;

    /**
     * 您的账号登录频繁，请稍后重试。
     */
    @QuaririaDKErrorCodeAnnotation(description = "您的账号登录频繁，请稍后重试。")
    public static final int USER_LOGIN_DOUBLE = 500127;

    /**
     * 车辆已断开连接，请点击重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "车辆已断开连接，请点击重试")
    public static final int VEHICLE_DISCONNECT = 4006;

    /**
     * 网络异常，请稍后重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "网络异常，请稍后重试")
    public static final int NOT_NET = 4000;

    /**
     * 请开启蓝牙
     */
    @QuaririaDKErrorCodeAnnotation(description = "请开启蓝牙")
    public static final int NOT_ENABLE_BLE = 4001;

    /**
     * 蓝牙连接失败，请重新关闭开启蓝牙后再次尝试连接
     */
    @QuaririaDKErrorCodeAnnotation(description = "蓝牙连接失败，请前往“手机设置-蓝牙”页面，重新关闭开启蓝牙，再次尝试连接")
    public static final int VEHICLE_CONNECT_TIMEOUT = 4007;

    /**
     * 蓝牙连接异常，请靠近车辆重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "蓝牙连接异常，请靠近车辆重试")
    public static final int VEHICLE_SCAN_NO_FIND = 4010;

    /**
     * 手机位置信息未开启
     */
    @QuaririaDKErrorCodeAnnotation(description = "手机位置信息未开启")
    public static final int SYSTEM_LOCATION_INFO_DISABLE = 4011;


    /**
     * 请删除配对记录后重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请在手机“设置-蓝牙-配对记录”中删除配对记录后重试")
    public static final int PEER_PAIR_REMOVED_FAILED = 4012;

    /**
     * 蓝牙未授权
     */
    @QuaririaDKErrorCodeAnnotation(description = "蓝牙未授权")
    public static final int VEHICLE_BLE_UNAUTHORIZED = 4013;

    /**
     * 车辆连接失败，请稍后重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "车辆连接失败，请稍后重试")
    public static final int VEHICLE_CONNECT_FAIL = 4009;


    /**
     * 车辆进入14日节电模式，无法跟手机自动连接
     */
    @QuaririaDKErrorCodeAnnotation(description = "车辆进入14日节电模式，无法跟手机自动连接。")
    public static final int VEHICLE_POWER_MODEL = 5004;


    /**
     * 未初始化
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int NOT_INIT = 1010;

    /**
     * 手机蓝牙版本较低
     */
    @QuaririaDKErrorCodeAnnotation(description = "手机设备不支持，请更换设备后重试")
    public static final int LOW_VERSION_BLE = 6002;

    /**
     * 手机系统版本较低
     */
    @QuaririaDKErrorCodeAnnotation(description = "手机设备不支持，请更换设备后重试")
    public static final int LOW_VERSION_SYSTEM = 6001;

    /**
     * 当前用户在其他设备正在更换钥匙
     */
    @QuaririaDKErrorCodeAnnotation(description = "前用户有其他设备正在钥匙更换，请稍后重试")
    public static final int ROTATION_FAIL = 500717;
    /**
     * 手机设备不支持
     */
    @QuaririaDKErrorCodeAnnotation(description = "手机设备不支持，请更换设备后重试")
    public static final int PHONE_UNSAFE = 1000;

    /**
     * 服务器错误
     */
    @QuaririaDKErrorCodeAnnotation(description = "服务器错误")
    public static final int SERVICE_ERROR = 100002;

    /**
     * 车辆SDK频繁操作
     */
    @QuaririaDKErrorCodeAnnotation(description = "您的操作过于频繁，请断开连接其他设备后重试")
    public static final int RUNNING = 3001;

    /**
     * 车辆SDK操作超时
     */
    @QuaririaDKErrorCodeAnnotation(description = "操作超时，请稍后重试")
    public static final int TIMEOUT = 3002;

    /**
     * 车辆SDK服务不可用
     */
    @QuaririaDKErrorCodeAnnotation(description = "网络异常，请稍后重试")
    public static final int SERVICE = 3003;

    /**
     * Token已过期
     */
    @QuaririaDKErrorCodeAnnotation(description = "Token已过期")
    public static final int TOKEN_EXPIRED = 2010;


    /**
     * 钥匙无效
     */
    @QuaririaDKErrorCodeAnnotation(description = "钥匙无效")
    public static final int KEY_INVALID = 2011;

    /**
     * 钥匙未生效
     */
    @QuaririaDKErrorCodeAnnotation(description = "钥匙未生效")
    public static final int KEY_UNENFORCED = 2012;

    /**
     * 钥匙已撤销
     */
    @QuaririaDKErrorCodeAnnotation(description = "钥匙已撤销")
    public static final int KEY_REVOKED = 2013;

    /**
     * 钥匙未下载
     */
    @QuaririaDKErrorCodeAnnotation(description = "钥匙未下载")
    public static final int KEY_UN_DOWNLOAD = 2015;
    /**
     * 钥匙已被冻结
     */
    @QuaririaDKErrorCodeAnnotation(description = "钥匙已被冻结")
    public static final int KEY_FROZEN = 2016;

    /**
     * 钥匙已过期
     */
    @QuaririaDKErrorCodeAnnotation(description = "钥匙已过期")
    public static final int KEY_EXPIRED = 2009;

    /**
     * 网络异常，请稍后重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "网络异常，请稍后重试")
    public static final int DOWNLOAD_KEY_FAIL = 2018;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_12002 = 12002;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_12003 = 12003;

    /**
     * 本设备已无效，请更换手机后再试
     */
    @QuaririaDKErrorCodeAnnotation(description = "本设备已无效，请更换手机后再试")
    public static final int CODE_12005 = 12005;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_12006 = 12006;

    /**
     * 车辆已无效，请联系客服
     */
    @QuaririaDKErrorCodeAnnotation(description = "车辆已无效，请联系客服咨询400-555-0100")
    public static final int CODE_12007 = 12007;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_12009 = 12009;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13001 = 13001;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13002 = 13002;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13003 = 13003;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13004 = 13004;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13006 = 13006;

    /**
     * 分享的钥匙已达上限（9次）
     */
    @QuaririaDKErrorCodeAnnotation(description = "分享的钥匙已达上限（9次）")
    public static final int CODE_13007 = 13007;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13008 = 13008;
    /**
     * 请刷新页面重试
     */   @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13009 = 13009;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11013 = 11013;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13011 = 13011;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13012 = 13012;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13013 = 13013;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13014 = 13014;
    /**
     * 分享钥匙时间超过上限（分享时段最长为30天）
     */
    @QuaririaDKErrorCodeAnnotation(description = "分享钥匙时间超过上限（分享时段最长为30天）")
    public static final int CODE_13015 = 13015;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13016 = 13016;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13017 = 13017;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13018 = 13018;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13019 = 13019;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13020 = 13020;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13021 = 13021;
    /**
     * 好友账号已冻结，无法分享
     */
    @QuaririaDKErrorCodeAnnotation(description = "好友账号已冻结，无法分享")
    public static final int FRIEND_ACCOUNT_REVOCATION = 500712;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13022 = 13022;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13023 = 13023;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13025 = 13025;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13029 = 13029;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13030 = 13030;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13031 = 13031;
    /**
     * 钥匙过期
     */
    @QuaririaDKErrorCodeAnnotation(description = "钥匙已过期")
    public static final int CODE_13033 = 13033;
    /**
     * 钥匙已失效
     */
    @QuaririaDKErrorCodeAnnotation(description = "钥匙已失效")
    public static final int CODE_13034 = 13034;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_13032 = 13032;

    /**
     * 好友信息不存在，请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int FRIEND_INFO_NOT_EXIT = 500701;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int OWNER_VEHICLE_NOT_EXIT = 500702;

    /**
     * 分享钥匙时间无效（结束时间不能早于开始时间）
     */
    @QuaririaDKErrorCodeAnnotation(description = "分享钥匙时间无效（结束时间不能早于开始时间）")
    public static final int SHARE_END_START = 500703;

    /**
     * 分享钥匙时间超过上限（分享时段最长为30天）
     */
    @QuaririaDKErrorCodeAnnotation(description = "分享钥匙时间超过上限（分享时段最长为30天）")
    public static final int SHARE_END_LIMIT = 500704;

    /**
     * 服务器异常
     */
    @QuaririaDKErrorCodeAnnotation(description = "服务器异常")
    public static final int SHARE_PERMISSION_LIMIT = 500705;

    /**
     * 分享权限不能为空
     */
    @QuaririaDKErrorCodeAnnotation(description = "分享权限不能为空")
    public static final int SHARE_PERMISSION_NULL = 500706;

    /**
     * 分享时间段必须大于10分钟
     */
    @QuaririaDKErrorCodeAnnotation(description = "分享时间段必须大于10分钟")
    public static final int SHARE_TIME_10 = 500707;

    /**
     * 当前分享钥匙已达上限（9次），请撤销已分享钥匙后重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "当前分享钥匙已达上限（9次），请撤销已分享钥匙后重试")
    public static final int SHARE_SHARE_LIMIT = 500708;



    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int OWNER_VEHICLE_RELATION_NOT_EXIT = 500709;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int SHARE_SHARED = 500710;

    /**
     * 车辆数字钥匙契约无效，请联系经销店咨询
     */
    @QuaririaDKErrorCodeAnnotation(description = "车辆数字钥匙契约无效，请联系经销店咨询")
    public static final int CONTRACT_INVALID = 500713;

    /**
     * 服务器异常
     */
    @QuaririaDKErrorCodeAnnotation(description = "服务器异常")
    public static final int ECUID_NOT_EXIR = 500714;

    /**
     * 服务器异常
     */
    @QuaririaDKErrorCodeAnnotation(description = "服务器异常")
    public static final int VEHICLE_NOT_LOGIN = 500715;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int OWNER_RELATION_NOT_EXIT = 500716;

    /**
     * SKB用户未初始化
     */
    @QuaririaDKErrorCodeAnnotation(description = "SKB用户未初始化")
    public static final int SKB_USER_UNINIT = 500718;

    /**
     * 家人数量已达上限（5人），无法继续添加
     */
    @QuaririaDKErrorCodeAnnotation(description = "家人数量已达上限（5人），无法继续添加")
    public static final int FAMILY_FULL = 501103;

    /**
     * 好友数量已达上限，无法继续添加
     */
    @QuaririaDKErrorCodeAnnotation(description = "好友数量已达上限，无法继续添加")
    public static final int FRIEND_FULL = 501106;

    /**
     * 对方好友数量已达上限，无法继续添加
     */
    @QuaririaDKErrorCodeAnnotation(description = "对方好友数量已达上限，无法继续添加")
    public static final int OTHER_FRIEND_FULL = 501107;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int IS_FRIEND = 501102;

    /**
     * 好友未还车，无法删除
     */
    @QuaririaDKErrorCodeAnnotation(description = "好友未还车，无法删除")
    public static final int HAVE_VALID_KEY = 501303;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int IS_FAMILY = 501104;
    /**
     * 与HAVE_WILL_VALID_KEY同值，无描述注解
     */
    public static final int HAS_VALID_KEY = 501302;

    /**
     * 好友钥匙未撤销，无法删除
     */
    @QuaririaDKErrorCodeAnnotation(description = "好友钥匙未撤销，无法删除")
    public static final int HAVE_WILL_VALID_KEY = 501302;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int USER_NOT_EXIT = 501101;
    /**
     * 不能添加自己为好友
     */
    @QuaririaDKErrorCodeAnnotation(description = "不能添加自己为好友")
    public static final int CANT_ADD_SELF = 501304;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int APPLY_NOT_EXIT = 501601;

    /**
     * 好友申请记录已过期
     */
    @QuaririaDKErrorCodeAnnotation(description = "好友申请记录已过期")
    public static final int APPLY_TIMEOUT = 501602;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int FRIEND_NOT_EXIT = 592001;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11003 = 11003;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11004 = 11004;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11005 = 11005;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11006 = 11006;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11007 = 11007;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11008 = 11008;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11009 = 11009;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11010 = 11010;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11011 = 11011;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11012 = 11012;

    /**
     * 授权不存在
     */
    @QuaririaDKErrorCodeAnnotation(description = "授权不存在")
    public static final int CODE_201110 = 201110;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11014 = 11014;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11015 = 11015;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11016 = 11016;
    /**
     * 授权信息状态不为已授权，无法撤销
     */
    @QuaririaDKErrorCodeAnnotation(description = "授权信息状态不为已授权，无法撤销")
    public static final int CODE_2201112 = 201112;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11017 = 11017;
    /**
     * 分享钥匙时间无效（结束时间不能早于开始时间）
     */
    @QuaririaDKErrorCodeAnnotation(description = "分享钥匙时间无效（结束时间不能早于开始时间）")
    public static final int CODE_11020 = 11020;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11021 = 11021;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11022 = 11022;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11023 = 11023;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11024 = 11024;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11025 = 11025;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11026 = 11026;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11027 = 11027;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11028 = 11028;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11029 = 11029;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11030 = 11030;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11031 = 11031;
    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11032 = 11032;

    /**
     * 分享钥匙时间无效（结束时间不能早于开始时间）
     */
    @QuaririaDKErrorCodeAnnotation(description = "分享钥匙时间无效（结束时间不能早于开始时间）")
    public static final int CODE_11040 = 11040;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11041 = 11041;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11042 = 11042;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11043 = 11043;

    /**
     * 请刷新页面重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "请刷新页面重试")
    public static final int CODE_11052 = 11052;

    /**
     * 请退出账号并重新登录
     */
    @QuaririaDKErrorCodeAnnotation(description = "请退出账号并重新登录")
    public static final int CODE_14004 = 14004;

    /**
     * 系统异常，请稍后再试
     */
    @QuaririaDKErrorCodeAnnotation(description = "系统异常，请稍后再试")
    public static final int SERVER_EXCEPTION = 100001;
    /**
     * 系统异常，请稍后再试
     */
    @QuaririaDKErrorCodeAnnotation(description = "系统异常，请稍后再试")
    public static final int CODE_90001 = 90001;
    /**
     * 系统异常，请稍后再试
     */
    @QuaririaDKErrorCodeAnnotation(description = "系统异常，请稍后再试")
    public static final int CODE_90002 = 90002;
    /**
     * 系统异常，请稍后再试
     */
    @QuaririaDKErrorCodeAnnotation(description = "系统异常，请稍后再试")
    public static final int CODE_90003 = 90003;
    /**
     * 系统异常，请稍后再试
     */
    @QuaririaDKErrorCodeAnnotation(description = "系统异常，请稍后再试")
    public static final int CODE_90004 = 90004;
    /**
     * 网络异常，请稍后重试
     */
    @QuaririaDKErrorCodeAnnotation(description = "网络异常，请稍后重试")
    public static final int UN_RTC = 5114;

    /**
     * 蓝牙升级失败
     */
    @QuaririaDKErrorCodeAnnotation(description = "<b>蓝牙升级失败</b>，请在\"更多-车辆设置-固件版本\"中进行重新升级")
    public static final int VEHICLE_BLE_NEED_UPDATE = 7000;

    /**
     * This field carries both DKErrorCodeAnnotation and QuaririaDKErrorCodeAnnotation. getErrorCodeDes
     * reads only the latter, so code 7009 returns this description.
     */
    @DKErrorCodeAnnotation(description = "数字钥匙固件电池电压供电不足")
    @QuaririaDKErrorCodeAnnotation(description = "数字钥匙固件电池电压供电不足")
    public static final int OTA_VEHICLE_VOLTAGE_LOW = 7009;

    /**
     * Seven codes, 1026 through 1032, share this exact description, so getErrorCodeDes returns the
     * same text for all of them. Code that must react differently to, say, 1030 and 1032 has to
     * compare the int against these constants, since the returned string cannot tell them apart.
     */
    @QuaririaDKErrorCodeAnnotation(description = "钥匙激活失败")
    public static final int KEY_ACTIVATION_FAILED = 1026;

    /**
     * The group is declared as 1026, 1030, 1032, 1031, 1027, 1028, 1029, not in numeric order.
     * This does no harm because each of these values appears once in the class, so exactly one
     * annotated field matches and the order of getDeclaredFields cannot change the result.
     */
    @QuaririaDKErrorCodeAnnotation(description = "钥匙激活失败")
    public static final int KEY_ACTIVATION_FAILED_MOVING_AND_UNIGNITION = 1030;

    /**
     * Worked case: getErrorCodeDes(1032) logs the code and skips every field whose value differs,
     * as well as the unannotated HAS_VALID_KEY. It reaches this field, finds its boxed value 1032
     * equal to the boxed argument, and returns "钥匙激活失败". The constant's name is never logged or
     * returned; only the number is logged and only the description comes back.
     */
    @QuaririaDKErrorCodeAnnotation(description = "钥匙激活失败")
    public static final int KEY_ACTIVATION_FAILED_UNIGNITION = 1032;

    /**
     * The group runs from 1026 to 1032 with no gaps, but the lookup has no notion of ranges.
     * getErrorCodeDes(1033) finds no field holding 1033 and returns the default relogin prompt,
     * not the activation-failure text, even though the neighbouring codes share one message.
     */
    @QuaririaDKErrorCodeAnnotation(description = "钥匙激活失败")
    public static final int KEY_ACTIVATION_FAILED_MOVING = 1031;

    /**
     * Codes in the same thousand do not share a meaning here. PHONE_UNSAFE is 1000 and NOT_INIT is
     * 1010, each with its own text, while 1027 belongs to the activation group. Any grouping lives
     * only in the descriptions, so a caller cannot infer the message from a code's leading digits.
     */
    @QuaririaDKErrorCodeAnnotation(description = "钥匙激活失败")
    public static final int KEY_ACTIVATION_FAILED_MOVING_AND_PHONE_NOT_IN_VEHICLE = 1027;

    /**
     * Unlike most fields in this class, this group has no Javadoc, so the annotation is the only
     * place its text is kept, and it is the only part getErrorCodeDes reads. Editing a constant's
     * Javadoc changes nothing at run time, while editing its description changes the string every
     * caller receives.
     */
    @QuaririaDKErrorCodeAnnotation(description = "钥匙激活失败")
    public static final int KEY_ACTIVATION_FAILED_UNIGNITION_AND_PHONE_NOT_IN_VEHICLE = 1028;

    @QuaririaDKErrorCodeAnnotation(description = "钥匙激活失败")
    public static final int KEY_ACTIVATION_FAILED_PHONE_NOT_IN_VEHICLE = 1029;

    /**
     * 7007 sits inside the 7000 to 7009 block, whose other texts speak of upgrades and update
     * packages, but this text asks the user to keep the phone battery above 30%. That threshold
     * exists only in the message; nothing in this class reads battery level or compares anything
     * against 30.
     */
    @QuaririaDKErrorCodeAnnotation(description = "手机电量低，请保持电量在30%以上。")
    public static final int LOW_PHONE_BATTERY = 7007;

    /**
     * Codes 7001 to 7008 are declared here, after 7000 and 7009 above, and the split does not
     * matter to the lookup. The 7000 description carries HTML bold tags and double quotes.
     * getErrorCodeDes returns such text unchanged, so whether the tags render or show literally
     * depends on the caller.
     */
    @QuaririaDKErrorCodeAnnotation(description = "车辆行驶过程中无法进行升级")
    public static final int OTA_VEHICLE_MOVING = 7001;

    /**
     * 7002 asks the user to keep the vehicle ignition on. As with every entry, getErrorCodeDes
     * returns only text, with no severity or retry flag, so a caller deciding whether to retry
     * must branch on the code itself.
     */
    @QuaririaDKErrorCodeAnnotation(description = "请保持车辆处于点火状态。")
    public static final int OTA_VEHICLE_POWER_OFF = 7002;

    /**
     * 7003, 7004, 7005, 7006 and 7008 all end by asking the user to check for updates and retry,
     * but each has its own opening wording. Unlike the activation group, the returned string
     * therefore does distinguish these codes from one another.
     */
    @QuaririaDKErrorCodeAnnotation(description = "未检测到更新包数据，请检查更新后重试。")
    public static final int OTA_NEW_PACKAGE_NOT_FOUND = 7003;

    @QuaririaDKErrorCodeAnnotation(description = "版本错误，请检查更新后重试。")
    public static final int OTA_PACKAGE_VERSION_INVALID = 7004;

    /**
     * getErrorCodeDes(7005) returns the prompt saying the update package is not valid. The
     * constant's name plays no part in the lookup; only its value and its annotation do.
     */
    @QuaririaDKErrorCodeAnnotation(description = "更新包不合法，请检查更新后重试。")
    public static final int OTA_UPLOAD_FAIL = 7005;

    @QuaririaDKErrorCodeAnnotation(description = "数据校验失败，请检查更新后重试。")
    public static final int OTA_PACKAGE_VERIFY_FAILED = 7006;

    /**
     * Annotated fields must stay static int for the lookup to work as written. field.get is called
     * with the Class object as its receiver, which a static field ignores but an instance field
     * would reject with IllegalArgumentException, and that exception is not caught below. A long
     * or String field would box to Long or String, whose equals never matches an Integer, so such
     * a field could never be found.
     */
    @QuaririaDKErrorCodeAnnotation(description = "车况校验失败，请检查更新后重试。")
    public static final int OTA_VEHICLE_STATUS_CHECK_FAIL = 7008;

    /**
     * 按错误码查找带 QuaririaDKErrorCodeAnnotation 注解的字段，返回其描述；未找到时返回默认提示
     */
    public static String getErrorCodeDes(int code) {
        // The code is logged before the scan, so unknown codes and the success code 0 are logged
        // as well. This log line is the only trace of which number was looked up, since the
        // returned text does not include it.
        DkLogUtils.d(DkElcAppErrorCode.class, "app收到的错误码是：" + code);
        // getDeclaredFields returns every field declared in this class, public or not, but none
        // inherited, in no specified order. The class builds no cache, so each call repeats the
        // reflection and a scan that grows with the number of fields, and a caller looking up
        // codes in a loop pays that cost every time.
        Field[] declaredFields = DkElcAppErrorCode.class.getDeclaredFields();
        // The try covers the whole loop, so an IllegalAccessException from any field ends the scan
        // at that point, and the default text is returned even if a later field would have
        // matched. All fields here are public members of a public class, so reflective reads of
        // them pass the usual access checks.
        try {
            // Worked case: getErrorCodeDes(4001) checks fields in array order until
            // NOT_ENABLE_BLE, whose value is 4001, and returns its description at once.
            // getErrorCodeDes(0) likewise returns the success text of OK, so a success code also
            // gets a message. A negative code matches no field here and gets the default.
            for (Field field : declaredFields) {
                // Fields without QuaririaDKErrorCodeAnnotation are skipped, so a value declared only
                // on such a field falls through to the default. HAS_VALID_KEY (501302) still
                // resolves, because HAVE_WILL_VALID_KEY holds the same value and carries the
                // annotation.
                QuaririaDKErrorCodeAnnotation annotation = field.getAnnotation(QuaririaDKErrorCodeAnnotation.class);
                // field.get ignores its argument for a static field and returns the value boxed as
                // an Integer, and equals boxes code and compares by value. Some codes are declared
                // twice: 100001 as PARAM_INVALID and SERVER_EXCEPTION with different texts, and
                // 14004 as AUTH_FAIL and CODE_14004 with the same text. The first match wins, and
                // getDeclaredFields guarantees no order, so the text for 100001 is not fixed. Give a
                // new constant a value that is not already in use.
                if (annotation != null && field.get(DkElcAppErrorCode.class).equals(code)) {
                    // The description is returned exactly as written in the annotation, including
                    // its full-width punctuation and any embedded markup. No trimming, formatting
                    // or locale selection takes place, so every caller gets the single text stored
                    // here.
                    return annotation.description();
                }
            }
        } catch (IllegalAccessException e) {
            // The exception is logged at error level through DkLogUtils.e and swallowed, not
            // rethrown, and the scan stops at the field that failed. That error log is the only
            // record that the lookup did not complete.
            DkLogUtils.e(DkElcAppErrorCode.class, e);
        }
        // This default covers every code with no annotated field: unknown codes and the
        // IllegalAccessException path. The same text is used by ERROR_APP_PARAMS, INIT_FAIL,
        // TOKEN_TIMEOUT and others, so the string alone does not tell a caller whether the code
        // was known. The method never returns null, because annotation elements cannot be null.
        return "请退出账号并重新登录";
    }

}
