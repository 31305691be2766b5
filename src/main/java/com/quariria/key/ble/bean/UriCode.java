package com.quariria.key.ble.bean;

/**
 * URI codes: the first two bytes of a message body, the same numbers as the codes in the beans'
 * {@code @ProtocolFlags}. VEHICLE_REQUEST_RE_AUTH and VEHICLE_LOG_SEND have no bean; they take
 * the free codes 0x15 and 0x23, which the vehicle stand-in uses too.
 */
public final class UriCode {
    public static final short LITE_AUTH = 0x01;
    public static final short FULL_SK_VERIFY = 0x02;
    public static final short COMMAND = 0x11;
    public static final short PROFILES_SEND = 0x12;
    public static final short VEHICLE_STATUS = 0x13;
    public static final short VEHICLE_REQUEST_RE_AUTH = 0x15;
    public static final short CALIBRATION_SEND = 0x16;
    public static final short INVALID_KEYS_SEND = 0x17;
    public static final short VEHICLE_NOTIFICATION = 0x19;
    public static final short VEHICLE_LOG_SEND = 0x23;
    public static final short RTC_SEND = 0x25;
    public static final short CALIBRATION_DEBUG_SEND = 0x26;
    public static final short CALIBRATION_DEBUG_RESPONSE = 0x27;
    public static final short POWER_SAVE_MODEL = 0x29;
    public static final short AUTH_CODE_REQUEST = 0x30;
    public static final short AUTH_CODE_RESPONSE = 0x31;
    public static final short RPA_CODE_RESPONSE = 0x42;

    private UriCode() {
    }
}
