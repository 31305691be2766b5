/*
 * Switch values, where 1 means open and 0 closed, and defaults for the strategy cache and SDK
 * URLs. The fields are static but not final, so code can reassign them at runtime.
 */
package com.quariria.dk.analysis.dharma.constant;

public class DKPDMConstant {

    public static int SWITCH_OPEN = 1;

    public static int SWITCH_CLOSE = 0;

    public static String DEFAULT_CONFIGURATION_URL = "";

    public static String DEFAULT_CONFIGURATION_EXT_URL = "";

    public static String DEFAULT_UPLOAD_URL = "";

    public static int DEFAULT_VEHICLE_STATUS_COLLECT_STEP = 10;

    public static int DEFAULT_VEHICLE_STATUS_UPLOAD_SWITCH = 1;

    public static String DEFAULT_VEHICLE_STATUS_UPLOAD_URL = "";

    public static int DEFAULT_UPLOAD_SWITCH = 1;

    public static int DEFAULT_VEHICLE_LOG_SWITCH = 0;

    public static int DEFAULT_VEHICLE_LOG_LEVEL = 3;

}
