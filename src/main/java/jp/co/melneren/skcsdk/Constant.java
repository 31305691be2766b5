/*
 * Shared string constants: the preference file name, the SDK's own error codes, and the key names
 * used to read and write JSON fields.
 */
package jp.co.melneren.skcsdk;

public class Constant {

    static final String SP_NAME = "SKCSDK";

    /**
     * 网络异常
     */
    static final String NETWORK_ERROR = "1003";
    /**
     * 服务端异常
     */
    static final String SERVER_ERROR = "1002";
    /**
     * 未知异常
     */
    static final String UNKNOW_ERROR = "1001";
    /**
     * skb存储异常
     */
    static final String STORE_SKB_FAIL = "9001";

    /**
     * JSON keys are matched exactly, letter case included, so each value must match the field name
     * in the JSON text.
     */
    static final String JSON_CODE = "code";
    static final String JSON_RESULT = "result";
    static final String JSON_VEHICLEID = "vehicleId";
    static final String JSON_TOKEN = "token";
    static final String JSON_VIN = "vin";
    static final String JSON_LAT = "lat";
    static final String JSON_LON = "lon";
    static final String JSON_FROMETIME = "fromTime";
    static final String JSON_TOTIME = "toTime";
    static final String JSON_TSYNCIME = "syncTime";
    static final String JSON_AUTHORITY = "authority";
    static final String JSON_AUTHID = "authId";
    static final String JSON_SKBTIMEINFO = "skbTimeInfo";
    static final String JSON_JSONRESULT = "jsonResult";
    static final String JSON_SKBLOG = "skbLog";
    static final String JSON_TIMELIST = "timeList";

    /**
     * Kept as a string so the leading zero stays; parsed as an int it would become 11000 and no
     * longer equal a code read as text.
     */
    static final String JSON_CODE_011000 = "011000";
}
