/*
 * Fluent settings object for the vehicle BLE connection: each setter returns this, so calls can be
 * chained. Four values (supportDebug, supportDirectConnect, hookCheck and the advertising type)
 * are static, so setting them through any instance changes them for every existing and later
 * instance. The rest belong to each instance.
 */
package com.quariria.key.config;

public class VehicleConnectConfig {

    /**
     * Process-wide defaults: debug and direct connect start off and hook check starts on. They
     * persist across instances until a setter changes them.
     */
    private static boolean supportDebug = false;
    private static boolean supportDirectConnect = false;
    private static boolean hookCheck = true;

    //个性化设置类型
    private int personalizationSettingType = 0;
    //广播名前缀
    private String bleNamePrefix = "";
    //蓝牙定位类型
    private int bleLocationType = 4;
    //建立连接用的mtu
    private int bleMtuSize = 203;
    //广播名类型
    private int bleNameType = 0;
    private static int bleAdvertisingType = 2; //广播方式

    //日历校正类型
    private int rtcCalibrateType = 0;

    /**
     * Instance-level, unlike hookCheck, so each config carries its own debugging check, defaulting
     * to true.
     */
    private boolean debuggingCheck = true;


    public int getPersonalizationSettingType() {
        return personalizationSettingType;
    }

    public VehicleConnectConfig setPersonalizationSettingType(int personalizationSettingType) {
        this.personalizationSettingType = personalizationSettingType;
        return this;
    }

    public String getBleNamePrefix() {
        return bleNamePrefix;
    }

    public VehicleConnectConfig setBleNamePrefix(String bleNamePrefix) {
        this.bleNamePrefix = bleNamePrefix;
        return this;
    }

    public int getBleLocationType() {
        return bleLocationType;
    }

    public VehicleConnectConfig setBleLocationType(int bleLocationType) {
        this.bleLocationType = bleLocationType;
        return this;
    }

    public int getBleAdvertisingType() {
        return bleAdvertisingType;
    }

    /**
     * Writes the static field, so new VehicleConnectConfig().setBleAdvertisingType(1) makes a
     * separately built config report 1 from getBleAdvertisingType as well.
     */
    public VehicleConnectConfig setBleAdvertisingType(int bleAdvertisingType) {
        VehicleConnectConfig.bleAdvertisingType = bleAdvertisingType;
        return this;
    }

    public int getBleMtuSize() {
        return bleMtuSize;
    }

    /**
     * Stored as given with no range check, replacing the default of 203.
     */
    public VehicleConnectConfig setBleMtuSize(int bleMtuSize) {
        this.bleMtuSize = bleMtuSize;
        return this;
    }

    public int getRtcCalibrateType() {
        return rtcCalibrateType;
    }

    public VehicleConnectConfig setRtcCalibrateType(int rtcCalibrateType) {
        this.rtcCalibrateType = rtcCalibrateType;
        return this;
    }

    public boolean isSupportDebug() {
        return supportDebug;
    }

    public VehicleConnectConfig setSupportDebug(boolean supportDebug) {
        VehicleConnectConfig.supportDebug = supportDebug;
        return this;
    }

    public boolean isSupportDirectConnect() {
        return supportDirectConnect;
    }

    public VehicleConnectConfig setSupportDirectConnect(boolean supportDirectConnect) {
        VehicleConnectConfig.supportDirectConnect = supportDirectConnect;
        return this;
    }

    public boolean isHookCheck() {
        return hookCheck;
    }

    public VehicleConnectConfig setHookCheck(boolean hookCheck) {
        VehicleConnectConfig.hookCheck = hookCheck;
        return this;
    }

    public boolean isDebuggingCheck() {
        return debuggingCheck;
    }

    public VehicleConnectConfig setDebuggingCheck(boolean debuggingCheck) {
        this.debuggingCheck = debuggingCheck;
        return this;
    }
}
