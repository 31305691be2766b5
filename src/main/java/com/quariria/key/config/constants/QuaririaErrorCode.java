/*
 * Maps each SDK result code to a text. Every public static int field carries a
 * DKErrorCodeAnnotation, and getErrorCodeDes finds a code's text by scanning those fields through
 * reflection. Most codes come in ranges: 0x3E8 to 0x402 for device and vehicle checks, 0x7D9 to
 * 0x7E2 for token and key states, 0xBB8 to 0xBBB for input and server, 0xFA0 to 0xFAD for network
 * and Bluetooth, and 0x138A upward for vehicle control and versions.
 */
package com.quariria.key.config.constants;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.annotation.DKErrorCodeAnnotation;

import java.lang.reflect.Field;

/**
 * Result codes of the key SDK, each with its description (the wrapper's DSPSDKErrorCode reads
 * these annotations too).
 */
public class QuaririaErrorCode {

    /**
     * OK is 0, the same code Result.success sets, so a successful Result looks up this
     * description.
     */
    @DKErrorCodeAnnotation(description = "执行成功")
    public static final int OK = 0;

    @DKErrorCodeAnnotation(description = "执行失败")
    public static final int FAILED = 0x1;

    @DKErrorCodeAnnotation(description = "抱歉，您的设备当前存在不安全因素，无法进行此项操作")
    public static final int UN_SAFETY = 0x3E8;

    @DKErrorCodeAnnotation(description = "尚未进行安全初始化操作")
    public static final int NOT_INIT = 0x3F2;

    @DKErrorCodeAnnotation(description = "未授权定位权限")
    public static final int ACCESS_COARSE_LOCATION = 0x3F3;

    @DKErrorCodeAnnotation(description = "未授权手机状态权限")
    public static final int READ_PHONE_STATE = 0x3F4;

    @DKErrorCodeAnnotation(description = "未授权写权限")
    public static final int WRITE_EXTERNAL_STORAGE = 0x3F5;

    @DKErrorCodeAnnotation(description = "未授权读权限")
    public static final int READ_EXTERNAL_STORAGE = 0x3F6;

    @DKErrorCodeAnnotation(description = "车辆已被绑定")
    public static final int VEHICLE_IS_BOUND = 0x3FC;

    @DKErrorCodeAnnotation(description = "非自有车辆无法进行此操作")
    public static final int VEHICLE_IS_NOT_BOUND = 0x3FD;

    @DKErrorCodeAnnotation(description = "异常车辆信息，无法进行此项操作")
    public static final int VEHICLE_UN_TRUST = 0x3FE;

    @DKErrorCodeAnnotation(description = "车辆未点火")
    public static final int VEHICLE_UN_IGNITION = 0x400;

    /**
     * 0x3FF is numerically below VEHICLE_UN_IGNITION, which is declared above it; the lookup
     * compares values only, so declaration order does not matter.
     */
    @DKErrorCodeAnnotation(description = "手机未在车内")
    public static final int PHONE_NOT_IN_CAR = 0x3FF;

    @DKErrorCodeAnnotation(description = "钥匙激活超时")
    public static final int KEY_ACTIVATION_TIMEOUT = 0x401;

    @DKErrorCodeAnnotation(description = "激活失败")
    public static final int KEY_ACTIVATION_FAILED = 0x402;

    /**
     * TOKEN_EXPIRED (0x7DA) is declared before KEY_EXPIRED (0x7D9), which again has no effect on
     * lookups.
     */
    @DKErrorCodeAnnotation(description = "Token已过期")
    public static final int TOKEN_EXPIRED = 0x7DA;

    @DKErrorCodeAnnotation(description = "钥匙已过期")
    public static final int KEY_EXPIRED = 0x7D9;

    @DKErrorCodeAnnotation(description = "钥匙无效")
    public static final int KEY_INVALID = 0x7DB;

    @DKErrorCodeAnnotation(description = "钥匙未生效")
    public static final int KEY_UNENFORCED = 0x7DC;

    @DKErrorCodeAnnotation(description = "钥匙已撤销")
    public static final int KEY_REVOKED = 0x7DD;

    @DKErrorCodeAnnotation(description = "钥匙未下载")
    public static final int KEY_UN_DOWNLOAD = 0x7DF;

    @DKErrorCodeAnnotation(description = "钥匙被冻结")
    public static final int KEY_FROZEN = 0x7E0;

    /**
     * 0x7E1 is also the value of ErrorCode.UN_EXIST_KEY.
     */
    @DKErrorCodeAnnotation(description = "钥匙不存在")
    public static final int KEY_NON_EXISTENT = 0x7E1;

    @DKErrorCodeAnnotation(description = "钥匙下载失败")
    public static final int KEY_DOWNLOAD_FAILED = 0x7E2;

    /**
     * 0xBB8 (3000) is also the value of ErrorCode.INPUT.
     */
    @DKErrorCodeAnnotation(description = "抱歉，您的输入有误")
    public static final int PARAMETER_WRONG = 0xBB8;

    @DKErrorCodeAnnotation(description = "您的操作过于频繁，请稍候再试")
    public static final int RUNNING = 0xBB9;

    @DKErrorCodeAnnotation(description = "操作超时")
    public static final int TIMEOUT = 0xBBA;

    @DKErrorCodeAnnotation(description = "服务端异常")
    public static final int SERVER_EXCEPTION = 0xBBB;

    @DKErrorCodeAnnotation(description = "无此车控权限")
    public static final int COMMAND_NOT_PERMITTED = 0x138B;

    @DKErrorCodeAnnotation(description = "钥匙认证未通过")
    public static final int AUTHENTICATION_FAILED = 0x138A;

    @DKErrorCodeAnnotation(description = "车端SDK状态出错")
    public static final int VEHICLE_STATUS_ERROR = 0x1390;

    @DKErrorCodeAnnotation(description = "车控执行失败")
    public static final int CONTROL_EXECUTION_FAILED = 0x138F;

    @DKErrorCodeAnnotation(description = "RTC校验失败")
    public static final int UN_RTC = 0x13FA;

    @DKErrorCodeAnnotation(description = "手机操作系统版本过低")
    public static final int LOW_VERSION_SYSTEM = 0x1771;

    @DKErrorCodeAnnotation(description = "蓝牙版本过低")
    public static final int LOW_VERSION_BLE = 0x1772;

    @DKErrorCodeAnnotation(description = "网络异常，请检查您的网络状况")
    public static final int NETWORK_ABNORMAL = 0xFA0;

    @DKErrorCodeAnnotation(description = "蓝牙未开启")
    public static final int NOT_ENABLE_BLE = 0xFA1;

    @DKErrorCodeAnnotation(description = "未搜索到车辆")
    public static final int VEHICLE_SCAN_NO_FIND = 0xFAA;

    @DKErrorCodeAnnotation(description = "位置信息未开启")
    public static final int SYSTEM_LOCATION_INFO_DISABLE = 0xFAB;

    @DKErrorCodeAnnotation(description = "自动连接车辆失败")
    public static final int PEER_PAIR_REMOVED_FAILED = 0xFAC;

    @DKErrorCodeAnnotation(description = "蓝牙未授权")
    public static final int VEHICLE_BLE_UNAUTHORIZED = 0xFAD;

    @DKErrorCodeAnnotation(description = "车辆未连接")
    public static final int VEHICLE_DISCONNECT = 0xFA6;

    @DKErrorCodeAnnotation(description = "车辆连接超时")
    public static final int VEHICLE_CONNECT_TIMEOUT = 0xFA7;

    @DKErrorCodeAnnotation(description = "车辆连接失败")
    public static final int VEHICLE_CONNECT_FAIL = 0xFA9;

    /**
     * TA_NOT_INSTALLED (0x3) lies outside every range above.
     */
    @DKErrorCodeAnnotation(description = "TA尚未安装")
    public static final int TA_NOT_INSTALLED = 0x3;

    /**
     * @return the description of the code, or "" for an unknown code
     */
    public static String getErrorCodeDes(int errorCode) {
        // getDeclaredFields returns the fields in an order Java does not specify, and the first
        // match wins, so if two fields ever shared a value, the text returned would depend on that
        // order.
        for (Field field : QuaririaErrorCode.class.getDeclaredFields()) {
            DKErrorCodeAnnotation annotation = field.getAnnotation(DKErrorCodeAnnotation.class);
            // Only annotated int fields count: getInt on a field of another type would throw, and
            // unannotated fields have no text.
            if (annotation == null || field.getType() != int.class) {
                continue;
            }
            try {
                // The fields are static, so getInt takes null as the instance; for example,
                // errorCode 0x7DB stops at KEY_INVALID and returns its description.
                if (field.getInt(null) == errorCode) {
                    return annotation.description();
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read is logged and skipped, and the scan goes on with the
                // remaining fields.
                LogUtils.e(QuaririaErrorCode.class, e);
            }
        }
        // Unlisted codes end up here, such as 0x7DE in the gap between KEY_REVOKED and
        // KEY_UN_DOWNLOAD.
        return "";
    }
}
