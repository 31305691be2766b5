package com.quariria.key.components.dependence.dharma.config;

/**
 * sp Keys
 */
public final class SpKeys {

    /**
     * dharma 配置基础收集 数据上传开关
     */
    public static String baseCollectSwitchKey = "key_base_collect_switch";

    /**
     * dharma 配置车车收集 数据上传开关
     */
    public static String vehicleStatusSwitchKey = "key_vehicle_status_collect_switch";

    /**
     * dharma 配置更新的 url
     */
    public static String configurationUrlKey = "key_configuration_url";

    /**
     * dharma 配置车车收集 步长
     */
    public static String vehicleStatusStepKey = "key_vehicle_status_collect_step";

    /**
     * dharma 配置基础收集 url
     */
    public static String baseCollectUrlKey = "key_base_collect_url";

    /**
     * dharma 配置基础收集 数据上传开关--日志开关
     */
    public static String vehicleLogSwitchKey = "key_vehicle_log_switch";

    /**
     * 环境信息
     */
    public static String environmentKey = "ig_toyota_key_environment";

}
