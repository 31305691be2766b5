/*
 * Holds the string constants that both ends of the cross-process link must share: the broadcast
 * actions, the extra names for the command key, value and class name, and the command keys.
 * LebIpcReceiver and the processors match on these exact strings, so a change on one side alone
 * breaks the exchange.
 */
package com.module.communication.ipc.consts;

/**
 * 插件启动
 */
public class DKPlugin {
    public static final String SKB_TOKEN = "skb_token";
    public static final String KEY_SKIP_SKBINIT = "leb_ipc_skb_init";//是否跳过skb初始化
    public static final String KEY_SKIP_SKBHOME = "leb_ipc_skb_home";//是否跳过skb桌面
    /**
     * Extra that carries the command key; LebIpcReceiver switches on it and ignores a message
     * where it is null.
     */
    public static final String KEY = "leb_ipc_key";// 命令标识
    /**
     * 意图
     */
    public static final String ACTION = "intent.action.ACTION_DK_IPC";
    /**
     * Action of the broadcast LebIpcReceiver re-sends for login and logout; it differs from
     * ACTION, so those forwards never reach that receiver again.
     */
    public static final String ACTION_DK = "intent.action.ACTION_DK";
    /**
     * 启动入口
     */
    public static final String ACTION_MAIN = "com.dk.main";
    /**
     * 启动个人车
     */
    public static final String ACTION_HOME = "com.dk.home";
    /**
     * 启动车辆管理
     */
    public static final String ACTION_VEHICLES = "com.dk.vehicles";
    /**
     * 启动好友管理
     */
    public static final String ACTION_FRIEND = "com.dk.friends";
    /**
     * 获取车辆命令
     */
    public static final String KEY_GET_VEHICLE = "leb_ipc_key_get_vehicle";
    /**
     * 获取所有可用控制命令
     */
    public static final String KEY_GET_CONTROLS = "leb_ipc_key_get_controls";
    /**
     * 下发控制
     */
    public static final String KEY_SEND_CONTROL = "leb_ipc_key_send_control";
    /**
     * 获取下发控制结果
     */
    public static final String KEY_CONTROL_RESULT = "leb_ipc_key_control_result";
    /**
     * 获取车辆状态
     */
    public static final String KEY_VEHICLE_STATUS = "leb_ipc_key_vehicle_status";
    /**
     * 车辆VIN
     */
    public static final String KEY_VIN = "leb_ipc_vin";
    /**
     * 数据值
     */
    public static final String KEY_VALUE = "leb_ipc_value";
    /**
     * 登陆数据
     */
    public static final String KEY_LOGIN = "leb_ipc_key_login";
    /**
     * 登录用户Id
     */
    public static final String KEY_USERID = "leb_ipc_userId";
    /**
     * 登录用户密钥
     */
    public static final String KEY_TOKEN = "leb_ipc_token";
    /**
     * 获取登出
     */
    public static final String KEY_LOGOUT = "leb_ipc_key_logout";
    /**
     * 密钥失效
     */
    public static final String KEY_KEY_INVALID = "leb_ipc_key_invalid";
    /**
     * 日志
     */
    public static final String KEY_DK_LOG = "leb_ipc_key_log";
    /**
     * 处理类 名
     */
    public static final String KEY_PROCESSOR_NAME = "leb_ipc_processor_name";
    /**
     * bundle key
     */
    public static final String KEY_BUNDLE = "leb_ipc_bundle";
    /**
     * 类型名
     */
    public static final String KEY_CLASS_NAME = "leb_ipc_class_name";
}
