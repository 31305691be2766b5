/*
 * Holds the SharedPreferences key names and builds per-key entries by appending an identifier to a
 * base name. Each digital key gets its own ticket, encryption-key and access-hash entry, while the
 * public key uses one fixed name.
 */
package com.quariria.key.constants;

/**
 * @Description sharedPreferences的一些常量
 */
public class SpConstants {

    /**
     * 使用Sp的字段存储加密KEY信息
     */
    public static final String KEY_TICKET = "key_ticket";
    public static final String KEY_ENCKEY = "enckey_key";
    public static final String KEY_ACCESS_ENCKEY_HASH = "access_enckey_hash";
    /**
     * 用户行为事件的SP键
     */
    public static final String EVENT_SN = "analysis_event";
    /**
     * 上次连接配置的SP键
     */
    public static final String LAST_CONNECT_CONFIG = "last_connect_confit_flat";
    /**
     * 使用SP存储公钥
     */
    public static final String PUBLIC_HPK = "public_key_hpk";
    /**
     * 本地车辆列表数据的SP键
     */
    public static final String LOCAL_VEHICLE_LIST = "local_vehicle_list";

    public static String getKeyTicket(String identify) {
        // String.valueOf turns a null identify into the text "null" before it is appended; for
        // example, getKeyTicket("V1") gives "key_ticketV1".
        return KEY_TICKET.concat(String.valueOf(identify));
    }


    public static String getKeyEnckey(String identify) {
        return KEY_ENCKEY.concat(String.valueOf(identify));
    }


    public static String getAccessKeyEnckey(String identify) {
        return KEY_ACCESS_ENCKEY_HASH.concat(String.valueOf(identify));
    }

    /**
     * 使用SP存储公钥
     */
    public static String getPublicHpkKey() {
        return PUBLIC_HPK;
    }
}
