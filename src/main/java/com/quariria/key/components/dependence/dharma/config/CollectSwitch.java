package com.quariria.key.components.dependence.dharma.config;

/**
 * 收集开关
 */
public final class CollectSwitch {

    /* --------------收集开关------------- */
    /**
     * 车辆状态收集开关
     */
    public static int VEHICLE_SWITCH_DEFAULT = 1;

    /**
     * 收集开关--打开
     */
    public static int SWITCH_ON = 1;

    /**
     * 收集开关--关闭
     */
    public static int SWITCH_OFF = 0;

    /**
     * 收集开关--禁用
     */
    public static int SWITCH_DISABLED = 0;

    /**
     * 打点总开关默认值
     */
    public static int BASE_SWITCH_DEFAULT = 1;


    /**
     * 收集步长默认值
     */
    public static int COLLECT_STEP_DEFAULT = 10;
}
