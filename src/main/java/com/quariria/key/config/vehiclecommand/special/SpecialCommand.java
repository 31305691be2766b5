/*
 * Maps internal integer command identifiers to the hexadecimal code strings attached through
 * DKValues annotations, choosing the code for a protocol version by reflection. getValue scans the
 * class's own fields, finds the annotated constant equal to the requested identifier and picks one
 * of its values by version; getCommandWord reads the first two hex digits of that string as an
 * integer. Constants without DKValues are ignored, so a new command needs both a constant and an
 * annotation.
 */
package com.quariria.key.config.vehiclecommand.special;

import android.text.TextUtils;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.vehiclecommand.annotation.DKValue;
import com.quariria.key.config.vehiclecommand.annotation.DKValues;

import java.lang.reflect.Field;

/**
 * 特殊指令码值
 *
 */

public class SpecialCommand {

    /**
     * Carries a plain six-digit code and a separate two-digit code marked as version 1.
     */
    @DKValues(description = "", values = {@DKValue("500100"), @DKValue(value = "F5", version = 1)})
    public static final int CAR_ACTIVATE_BIND = 1355;

    @DKValues(description = "", values = {@DKValue("500101"), @DKValue(value = "F6", version = 1)})
    public static final int CAR_ACTIVATE_VERIFY = 1356;

    @DKValues(description = "", values = @DKValue("510100"))
    public static final int SET_BLE_CALIBRATION	= 1400;

    @DKValues(description = "", values = @DKValue("520100"))
    public static final int SET_PERSONALIZATION	= 1401;

    @DKValues(description = "", values = @DKValue("530100"))
    public static final int GET_BLE_CONFIG = 1402;

    @DKValues(description = "用户登录信息(多模块校准数据)上传", values = @DKValue("540100"))
    public static final int SET_LOGIN_SESSION = 1403;

    @DKValues(description = "恢复出厂设置", values = @DKValue("550100"))
    public static final int RESET = 1404;

    @DKValues(description = "下线检测启动", values = @DKValue("560100"))
    public static final int OFFLINE_CHECK_START = 1405;

    @DKValues(description = "下线检测停止", values = @DKValue("560101"))
    public static final int OFFLINE_CHECK_STOP = 1406;

    @DKValues(description = "", values = @DKValue("570100"))
    public static final int STB_WAKE_UP = 1407;

    @DKValues(description = "进行第一步蓝牙校准", values = @DKValue("001601"))
    public static final int DRIVER_SEAT_BEFORE_CHEST = 1408;

    @DKValues(description = "", values = @DKValue("001602"))
    public static final int ON_CENTER_CONSOLE = 1409;

    @DKValues(description = "进行第三步蓝牙校准", values = @DKValue("001603"))
    public static final int ON_ARM_REST_BOX = 1410;

    @DKValues(description = "", values = @DKValue("001604"))
    public static final int ON_PASSENGER_SEAT = 1411;

    @DKValues(description = "批准钥匙列表同步", values = @DKValue("610100"))
    public static final int APPROVED_KEY_LIST_SYNC = 1412;

    @DKValues(description = "自动泊车更新指令", values = @DKValue("620100"))
    public static final int Piloted_PARKING_UPDATE = 1413;

    @DKValues(description = "", values = @DKValue(value = "C5", version = 1))
    public static final int PKI_ACTIVATE = 1414;

    /**
     * Returns an empty string when no annotated field holds commandWord or the matching field
     * lists no values.
     */
    public static String getValue(int commandWord, int version) {
        String value = "";
        Field[] fields = SpecialCommand.class.getDeclaredFields();
        Field field;
        int len = fields.length;
        try {
            for (int i = 0; i < len; i++) {
                field = fields[i];
                // Fields without DKValues are skipped before field.get, so they never reach the
                // comparison.
                DKValues dkValues = field.getAnnotation(DKValues.class);
                if (null == dkValues) {
                    continue;
                }

                // field.get boxes the int constant as an Integer, and equals with the autoboxed
                // commandWord compares the numbers; the argument is ignored for static fields.
                if (field.get(SpecialCommand.class).equals(commandWord)) {
                    DKValue[] valueDefine = dkValues.values();
                    for (DKValue dkValue : valueDefine) {
                        // Exact version match first: CAR_ACTIVATE_BIND with version 1 yields "F5".
                        if (dkValue.version() == version) {
                            value = dkValue.value();
                            break;
                        }
                    }
                    // No exact match, so fall back to an entry whose version is 0, if one exists.
                    if (TextUtils.isEmpty(value)) {
                        for (DKValue dkValue : valueDefine) {
                            if (dkValue.version() == 0) {
                                value = dkValue.value();
                                break;
                            }
                        }

                    }
                    // Last resort is the first declared entry, so PKI_ACTIVATE, whose only entry
                    // is version 1, returns "C5" for any requested version.
                    if (TextUtils.isEmpty(value)) {
                        if (valueDefine.length > 0) {
                            value = valueDefine[0].value();
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            LogUtils.e(SpecialCommand.class,e);
        }
        return value;
    }

    /**
     * Returns 0 when no code is found, the code is shorter than two characters, or its first two
     * characters are not hex; "500100" gives 0x50 = 80 and "F6" gives 0xF6 = 246.
     */
    public static int getCommandWord(int commandWord, int version) {

        try {
            String value = getValue(commandWord, version);
            if (TextUtils.isEmpty(value)) {
                return 0;
            }
            if (value.length() >= 2) {
                return Integer.parseInt(value.substring(0, 2), 16);
            }
        } catch (Exception e) {
            LogUtils.e(SpecialCommand.class,e);
        }

        return 0;

    }

}
