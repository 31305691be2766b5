/*
 * Storage keys for DKPDMStrategyCache values. Renaming a key leaves data saved under the old name
 * unreachable, so reload falls back to the defaults in DKPDMConstant.
 */
package com.quariria.dk.analysis.dharma.constant;

public class DKPDMKeyValue {
    public static String KEY_BASE_COLLECT_URL = "dkp_key_base_collect_url";
    public static String KEY_CONFIGURATION_URL = "dkp_key_configuration_url";
    public static String KEY_BASE_COLLECT_SWITCH = "dkp_key_base_collect_switch";
    public static String KEY_VEHICLE_STATUS_COLLECT_SWITCH = "dkp_key_vehicle_status_collect_switch";
    public static String KEY_VEHICLE_STATUS_COLLECT_STEP = "dkp_key_vehicle_status_collect_step";
    public static String KEY_VEHICLE_STATUS_COLLECT_URL = "dkp_key_vehicle_status_collect_url";
    public static String KEY_VEHICLE_LOG_SWITCH = "dkp_key_vehicle_log_switch";
    public static String KEY_VEHICLE_LOG_LEVEL = "dkp_key_vehicle_log_level";
}
