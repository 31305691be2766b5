/*
 * Holds shared constant values as public static final fields. All of them are Strings except three
 * ints for air-conditioner settings, and the class has no state or behaviour beyond these fields.
 * The String values come in a few visible shapes: five-character codes of digits, or of a letter
 * and digits, such as "01018" or "H3002"; six-character codes that begin with "0" or "1", such as
 * "075000" or "1F7003"; upper-case key names such as "DDSURL_ANDROID"; and short flags such as "0"
 * or "1". Many names share one value. For example, GET_APP_VER_RESULT,
 * GET_CONTINUED_DIALOG_SHOW_RESULT and GET_PROTOCAL_CONTINUED_INFO_RESULT all hold "0E1000", so an
 * equal value does not show which name was meant.
 */
package cn.co.alridor.smartGLINKGRHome.util;

/**
 * 功能:存放常量字段的类,如KEY值等
 */
public class ConstantsGLink {

    /**
     * Every member is static, so no instance is ever needed, and the private constructor keeps
     * code outside the class from creating one.
     */
    private ConstantsGLink() {
        // 工具类默认不可实例化,也无法继承
    }

    /**
     * Codes such as "B1001" mix a letter with digits, so compare them as Strings with equals.
     * Using == only matches when both sides are the same String object, which a value built at run
     * time usually is not.
     */
    public static final String GET_LOGIN_AUTHCODE = "B1001";
    /**
     * This value equals the name of the standard HTTP Authorization header, unlike the numeric and
     * letter codes around it.
     */
    public static final String APP_CODE = "Authorization";

    // 后台URL显示CODE
    public static final String SERVICE_GET_PLATE_NUMBER = "17004";
    /**
     * 功能:阿里推送相关,VIN码,TOKEN码,SERVICE码和URL
     */
    public static final String ALI_SERVICE = "99006";// 阿里sevice

    //SRID IDV相关
    public static final String VALET_SERVICE_IV = "DDSAESIV";
    /**
     * From here on, many values are upper-case key names rather than codes. Changing a value
     * changes the text every user of the field receives, while the field name stays the same.
     */
    public static final String VALET_SERVICE_KEY = "DDSAESKEY";
    public static final String VALET_SERVICE_DDSURL = "DDSURL_ANDROID";
    public static final String VALET_SERVICE_XID = "DDSXID";
    public static final String VALET_SERVICE_XPASS = "DDSXPASS";
    public static final String VALET_SERVICE_DDSLAUNCH = "DDSLAUNCH";
    /**
     * VALETSERVICE_APP_CODE has no underscore after VALET, unlike the five fields above it, so it
     * must be referenced by that exact spelling.
     */
    public static final String VALETSERVICE_APP_CODE = "DDS_APPCODE";

    public static final String DCM19_ALI_IV = "RENEWAL_AESIV";
    public static final String DCM19_ALI_KEY = "RENEWAL_AESKEY";
    /**
     * DCM19_ALI_FROM and DCM19_ALI_URL hold the same text, so code comparing against either one
     * cannot tell which of the two names was meant.
     */
    public static final String DCM19_ALI_FROM = "NCG_RENEWAL_URL";
    /** 车牌续期获取URL */
    public static final String DCM19_ALI_URL = "NCG_RENEWAL_URL";

    // 阿里相关
    public static final String ALI_TOKEN = "99005";// 阿里TOKEN
    public static final String ALI_RSCURL = "RSCURL";// 阿里RSCURL
    public static final String ALI_RSUURL = "RSUURL";// 阿里RSUURL
    public static final String ALI_PUSH_BASE_URL = "ALI_PUSH_URL";// 阿里推送URL
    /**
     * The field is spelled ASE_KEY, and its value is the literal text ENCRYPTION_KEY, a key name
     * in the same style as the ones above it.
     */
    public static final String ASE_KEY = "ENCRYPTION_KEY";

    //隐私政策
    public static final String PRIVACY_DES_URL = "PRIVACY_DES_URL";

    //用户协议
    public static final String USERAGREEMENT_DES_URL = "USERAGREEMENT_DES_URL";
    // OPS版本号
    public static final String AUTH_OPS_USE_OK = "0";// AUTH版本可以使用OPS
    /**
     * "0" and "1" also recur in the DRBTN_DISPLAY, VISIBLE_TYPE, NAVI_PLAN, NAVI_STATUS, REALNAME
     * and G_RENEW groups. A bare "0" therefore equals constants from any of those groups, so check
     * a value only against the group its own field belongs to.
     */
    public static final String AUTH_OPS_USE_NG = "1";// AUTH版本可以不使用OPS

    // 标题栏按钮显示状态
    public static final String DRBTN_DISPLAY_0 = "0";
    /**
     * DRBTN_DISPLAY_0 and DRBTN_DISPLAY_1 are the only two values defined for this group.
     */
    public static final String DRBTN_DISPLAY_1 = "1";

    // 标题栏显示状态
    public static final String VISIBLE_TYPE_0 = "0";
    public static final String VISIBLE_TYPE_1 = "1";
    public static final String VISIBLE_TYPE_2 = "2";
    /**
     * VISIBLE_PHEV jumps from "2" to "4". No constant in this group holds "3", so a "3" matches
     * none of them.
     */
    public static final String VISIBLE_PHEV = "4";


    // Navi0 和 1：设置为画面初始位置
    public static final String NAVI_PLAN0 = "0";
    public static final String NAVI_PLAN1 = "1";
    // Navi2：跳转到query位置
    public static final String NAVI_PLAN2 = "2";

    // Navi状态
    public static final String NAVI_STATUS_0 = "0";
    public static final String NAVI_STATUS_1 = "1";
    /**
     * NAVI_STATUS_0 to NAVI_STATUS_2 hold the same texts as NAVI_PLAN0 to NAVI_PLAN2, so a status
     * and a plan with equal text compare as equal. Keep the two kinds in separate fields.
     */
    public static final String NAVI_STATUS_2 = "2";

    // 登录成功显示的画面
    public static final String LOGININ = "serviceLoginRegular";


    /**  注册  */
    public static final String SERVICE_REGIST_ELEXUS_ID = "01018";
    /**
     * Codes such as "01017" start with 0, so they must stay Strings. Parsing one to an int gives
     * 1017 and loses the five-character form.
     */
    public static final String SERVICE_ELEXUS_ID_CHECK = "01017";
    /**  变更ID  */
    public static final String SERVICE_CHANGE_ELEXUS_ID = "01021";
    /**  变更密码  */
    public static final String SERVICE_CHANGE_ELEXUS_PW = "01022";

    /**  忘记密码获取手机号  */
    public static final String SERVICE_FORGOTPASSWORD_GET_PHONE = "33003";
    /**  忘记密码获取认证码  */
    public static final String SERVICE_FORGOTPASSWORD_GET_CODE = "34001";
    /**  忘记密码密码返回  */
    public static final String SERVICE_FORGOTPASSWORD_PASSWORD_BACK= "33002";

    /**  修改密码认证  */
    public static final String CHANGE_PASSWORD_AUTHENTICATION = "75001";
    /**
     * Each request/result pair here has the same shape: "0", then the first two characters of the
     * request code, then "000". For CHANGE_PASSWORD_AUTHENTICATION "75001" that gives "0" + "75" +
     * "000" = "075000".
     */
    public static final String CHANGE_PASSWORD_AUTHENTICATION_CODE = "075000";
    /**  修改密码检查  */
    public static final String CHANGE_PASSWORD_CHECK = "75002";
    /**  修改密码画面  */
    public static final String CHANGE_PASSWORD_TOP = "75001";
    /**
     * CHANGE_PASSWORD_TOP and CHANGE_PASSWORD_TOP_CODE repeat the exact values of the
     * AUTHENTICATION pair. A switch on the value therefore cannot have separate case labels for
     * both names, because Java rejects duplicate case constants.
     */
    public static final String CHANGE_PASSWORD_TOP_CODE = "075000";

    /**  手机号登录获取验证码  */
    public static final String LOGIN_PHONE_NUMBER_CODE = "98001";
    /**
     * This follows the same shape as above: "98001" gives "0" + "98" + "000".
     */
    public static final String LOGIN_PHONE_NUMBER_RECEIVE_CODE = "098000";

    /** 获取用户在GLINK中的文件信息  */
    public static final String SERVICE_GET_TEXT_USER = "31001";
    /**
     * This follows the same shape: "31001" gives "031000".
     */
    public static final String SERVICE_GET_TEXT_USER_CODE = "031000";

    /**  POSplus用  */
    public static final String SERVICE_REGIST_OPS_SETUP = "01002";
    /**
     * SERVICE_CONTRACT_INFO_SITE ("29001") and SERVICE_CONTACT_INFO_SITE ("04202") differ in name
     * by one letter but hold different codes, so choose by the exact name.
     */
    public static final String SERVICE_CONTRACT_INFO_SITE = "29001"; // 第三方用户协议
    // 计费规则
    public static final String SERVICE_OPS_BILLING_SITE = "04201";
    // 开通协议
    public static final String SERVICE_CONTACT_INFO_SITE = "04202";
    // POS应用平台获取协议
    public static final String SERVICE_GBOOK_CONTRACT_INFO_SITE = "04303";
    // 积分规则
    public static final String SERVICE_INTEGRAL_ONE_INFO_SITE = "52301";
    // 积分明细
    public static final String SERVICE_INTEGRAL_TWO_INFO_SITE = "52302";
    // GBOOK
    public static final String SERVICE_GBOOK_APPLY_INFO_SITE = "04301";	// 申请流程
    /**
     * 04301, 04302 and the 04303 held by SERVICE_GBOOK_CONTRACT_INFO_SITE above form one numbered
     * run, even though they are declared in a different order.
     */
    public static final String SERVICE_GBOOK_PAYMENT_INFO_SITE = "04302"; // 支付协议

    /** 登录时h5 拨打全球呼叫 */
    public static final String TOURIST_G2001 = "G2001";
    /** 登录时h5 拨打G-BOOK */
    public static final String TOURIST_G2002 = "G2002";

    /** 注册绑定车时用的url，获取支持地址  */
    public static final String SERVICE_GET_SUPPORT_ADDRESS = "01012";
    /** 执行注册绑定车    */
    public static final String SERVICE_REGIST_CAR = "01020";
    /** 切换绑定车时用的url，设置支持地址  */
    public static final String SERVICE_SET_SUPPORT_ADDRESS = "01013";
    /**
     * 修改G安全MSG
     */
    public static final String SERVICE_UPDATE_MYCAR_G_SECURITY_MODIFY = "11003";

    /**
     * G安全目的地信息获取
     */
    public static final String SERVICE_GET_MYCAR_G_SECURITY = "11002";
    /**
     * 远程操作提交
     */
    public static final String SERVICE_EXECUTE_MYCAR_REMOTE_OPERATION = "11006";
    /**
     * 查找爱车
     */
    public static final String SERVICE_GET_CAR_FINDER = "11019";
    /** 获取网站路径  */
    public static final String SERVICE_GET_COMMUNITY_URL = "COMMUNITYURL";

    // -----------------查看更多绑定车辆  start-------------------------

    /**
     * 切换车辆,设定默认车辆
     */
    public static final String MV_CAR_SET_DEFAULT = "H1002";

    /**
     * mv获取车辆列表 code
     */
    public static final String MV_CAR_RESULT = "0H1000";

    // -----------------查看更多绑定车辆  end-------------------------

    // ---------------------消息推送系统公告详情-----------------------
    /** 系统公告详情   */
    public static final String MV_NOTICE_DETAIL = "H3002";
    /** 系统推送消息已读未读状态更新   */
    public static final String MV_NOTICE_READ = "H3003";
    /**
     * 删除推送消息
     */
    public static final String MV_NOTICE_DELETE = "H3004";

    /**
     *  消息提示栏红点
     */
    public static final String MV_NOTICE_MENU_RED_POINT = "H3006";

    /**
     *  消息提示栏置顶
     */
    public static final String MV_NOTICE_TOP = "H3008";

    /**
     * CONFIG, 进入我的信息画面
     */
    public static final String MY_INFO_TOP = "E8039";

    /**
     * CONFIG, 进入我的车辆画面
     */
    public static final String SERVICE_GET_MYCAR_INFO_TOP = "E8040";

    /**
     * 获取OPS会员号
     */
    public static final String GET_LOGIN_BAC = "M6001";

    /**
     * 获取个人信息设置信息
     */
    public static final String MY_PERSONAL_TOP_SAVE = "64001";
    /**
     * This pairs with MY_PERSONAL_TOP_SAVE "64001" by the same rule: "0" + "64" + "000".
     */
    public static final String MY_PERSONAL_TOP_SAVE_CODE = "064000";

    /** 查看更多信息   */
    public static final String MESSAGE_RRETURN = "057000";

    /**
     * 经销店信息
     */
    public static final String SERVICE_GET_MYDEALER_SHOP_INFO = "12001";

    /**
     * 获取给我发邮件信息
     */
    public static final String SERVICE_GET_MYDEALER_INFO_CHANGE = "12008";

    /**
     * 给我发邮件用
     */
    public static final String SERVICE_GET_MYDEALER_MAIL_SEND = "12002";
    /**
     * 给我发邮件说明
     */
    public static final String SERVICE_GET_MYDEALER_MAIL_EXPLAIN = "12009";
    /**
     * 理赔查询用
     */
    public static final String SERVICE_GET_MYCAR_CARELESS_HISTORY_DETAIL = "10007";
    /**
     * 维修记录明细
     */
    public static final String SERVICE_GET_MYCAR_MAINTENACE_REPORT = "10003";
    /**
     * 点检结果通知
     */
    public static final String SERVICE_GET_MYCAR_HEALTH_CHECK_REPORT = "10004";
    /**
     * 点检事前安心说明
     */
    public static final String SERVICE_GET_MYCAR_HEALTH_CHECK_EXPLAIN = "10009";
    /**
     * 理赔查询说明
     */
    public static final String SERVICE_GET_MYCAR_EXPLANATION = "10008";

    /**
     * 远程诊断
     */
    public static final String SERVICE_GET_MYCAR_REMOTE_CHECK = "H4002";

    /**
     * Unlike the codes around it, this one starts with two letters followed by three digits.
     */
    public static final String SERVICE_PRIVACYNEW = "PA001";

    /** 车牌注册 OTAurl和code  */
    public static final String FINDIDPASSWORD_PICTURE_URL_CODE = "01052";
    public static final String FINDIDPASSWORD_UP_CODE = "01050";

    // ---------------------消息推送共通编码-----------------------
    /** getToken接口编码（阿里用） */
    public static final String PUSH_ALI_URL = "ALI_BASE_URL";
    /** token匹配编码（阿里用） */
    public static final String PUSH_APP_CODE = "PUSHALI_APPCODE";
    /** Domain的配置的url地址，与getToken接口的host对应。配置在云参数 */
    public static final String PUSH_BDA_URL = "DOMAIN_URL";
    /** 系统公告详情共通（FROG，STG） */
    public static final String VALUE_ARTICLEDATA_KEY = "ARTICLEDATA_KEY";
    /** 临时KEY 跳过登录*/
    public static final String PUSH_TEMP_TOKEN = "TestToken";
    /** UAT系统公告详情共通 */
    public static final String TEXT_LSALLOCKED = "LSALLOCKED";
    public static final String TEXT_PWALSHUTDOWN = "PWALSHUTDOWN";
    public static final String TEXT_HAZBSHUTDOWN = "HAZBSHUTDOWN";
    /**
     * The two toolbox codes come from different numeric ranges, "06402" and "14002". The traffic
     * CN02 value below is only "1", not a five-character code.
     */
    public static final String SERVICE_TOOLBOX_ROADMAP = "06402";
    public static final String SERVICE_TOOLBOX_TRAFFIC = "14002";
    /** portal侧调用的交通画面url */
    public static final String SERVICE_TOOLBOX_TRAFFIC_CN02 = "1";

    /**
     * 状态：未与微信绑定
     */
    public static final String UNBIND_WECHAT = "N1003";
    /**
     * 状态：绑定微信
     */
    public static final String BIND_WECHAT = "N1001";

    /**
     * This is another "1" flag, so it compares equal to many of the switch-style constants in this
     * class.
     */
    public static final String SHOW_CANCELLATION_BTN = "1";


    /**
     * 手机绑定
     */
    public static final String BIND_PHONE_NUMBER_BINDING = "66001";
    /**
     * 手机绑定code
     */
    public static final String BIND_PHONE_NUMBER_BINDING_CODE = "066000";

    // 注册 APPCODE(android market)
    public static final String SERVICE_ANDROID_MARKET3 = "05011";

    // 合同资源画面 android market
    public static final String SERVICE_ANDROID_MARKET5 = "05013";
    public static final String SERVICE_ANDROID_MARKET6 = "05014";
    public static final String SERVICE_ANDROID_MARKET7 = "05015";
    /**
     * The android market codes are 05011 and 05013 to 05016; this class defines no 05012.
     */
    public static final String SERVICE_ANDROID_MARKET8 = "05016";

    /** OPS版本更新检查*/
    public static final String GET_APP_VER = "E1006";
    /** OPS版本更新检查(0E1000)*/
    public static final String GET_APP_VER_RESULT = "0E1000";
    /** OPS获取定位和车辆信息 */
    public static final String GET_LOGINSMARTGLINK_AND_THEACTIVITY = "E6010";
    /** OPS获取定位和车辆信息(0E6000)*/
    public static final String GET_LOGINSMARTGLINK_AND_THEACTIVITY_RESULT = "0E6000";
    /** 获取24小时在线客服token*/
    public static final String ONLINE_SERVICE_TOKEN = "D2002";
    /** 获取24小时在线客服token(0D2000)*/
    public static final String ONLINE_SERVICE_TOKEN_Result = "0D2000";
    /** 获取是否显示继续剩余月 */
    public static final String GET_CONTINUED_DIALOG_SHOW = "E1008";
    /** 是否显示继续使用G安全(0E1000)*/
    public static final String GET_CONTINUED_DIALOG_SHOW_RESULT = "0E1000";
    /** 获取继续剩余月信息 */
    public static final String GET_PROTOCAL_CONTINUED_INFO = "E1007";
    /** 获取继续剩余月信息结果(0E1000)*/
    public static final String GET_PROTOCAL_CONTINUED_INFO_RESULT = "0E1000";
    /** 获取单点登录服务期限延长引导CODE */
    public static final String SINGLESIGN_ON_SERVICE_PERIOD = "C5003";

    //---------------------privacyPolicy起-----------------------------
    public static final String GET_CONNECT_PRIVARY_STATUS = "F6002";
    /**
     * RESULT_GUIDE is declared before the request it pairs with, GET_GUIDE_STATUS "F2004", which
     * gives "0" + "F2" + "000" = "0F2000".
     */
    public static final String RESULT_GUIDE = "0F2000";
    /** 获取用户协议与继续使用状况FLAG */
    public static final String GET_GUIDE_STATUS = "F2004";

    /** 版本检索结果 */
    public static final String VERSION_UPLINK_RESULT = "0F6000";
    /** 更新车联OPS连接状态 */
    public static final String UPDATE_CONNECT_PRIVARY_STATUS = "F6003";
    /** 获取版本更新最新信息 */
    public static final String VERSION_UPLINK = "F6001";

    /**
     * RESULT_0F6000, RESULT_CONNECT_PRIVARY and VERSION_UPLINK_RESULT all hold "0F6000". That is
     * the shape every F6 request here yields (F6001, F6002, F6003 and F6006), so one result value
     * is shared by several requests.
     */
    public static final String RESULT_0F6000 = "0F6000";
    public static final String RESULT_CONNECT_PRIVARY = "0F6000";

    //---------------------privacyPolicy止--------------------------------
    /** 注册所需车的开关状态获取 */
    public static final String GET_AGREEMENTS_NOCAR = "F1001";

    // ---------------------new problem 起-----------------------------
    /** 经营竖线问题跳转url */
    public static final String MY_QUESTION_URL = "63003";

    /** ICP备案查询URL */
    public static final String URL_BEIAN = "ICPSEARCHURL";

    //---------------------new problem 止--------------------------------

    /** 账户注销开关 */
    public static final String ACCOUNT_CANCELLATION_ONOFF = "ACCOUNTCANCELONOFF";
    /** 开关（1:开） */
    public static final String GET_CANCELLATION_CHECK = "F7001";
    /** 获取注销结束信息begin */
    public static final String GET_CANCELLATION_STATUS = "F7002";
    /** 提交注销申请 */
    public static final String GET_CANCELLATION_APPLY = "F7003";
    /** 获取注销结束信息end */
    public static final String GET_CANCELLATION_STATUS_RETURN_1F7003 = "1F7003";
    /** 注销接口结果 */
    public static final String GET_CANCELLATION_RESULT = "0F7000";

    //开关
    public static final String HCR_ON_OFF = "HCR2ONOFF";
    /**
     * The values "HCR2ONOFF", "HCRNEWONOFF" and "HCR1ONOFF" do not line up with the suffixes in
     * the field names, so match on the value text rather than guessing it from the name.
     */
    public static final String HCR_ON_OFF_ALL = "HCRNEWONOFF";
    public static final String HCR_ON_OFF_NOTICE = "HCR1ONOFF";
    public static final String SDS_ON_OFF = "SDSONOFF";

    //---------------------实名认证 开始--------------------------------

    /** 获取实名认证画面的URL (2-1) */
    public static final String REALNAME_AUTH_URL = "H5015";
    /** 获取实名认证画面内容 (2-3) */
    public static final String GET_REALNAME_CONTENT = "F6006";

    /** 实名认证接口key value */
    public static final String REALNAME_AUTH_APPID = "REALNAME_APPID";
    /** 实名认证接口appSecredKey value */
    public static final String REALNAME_AUTH_SECRETKEY = "REALNAME_SECRETKEY";

    /** 实名认证 状态表示：未实名认证 */
    public static final String REALNAME_STATUS_0 = "0";
    /** 实名认证 状态表示：实名认证成功 */
    public static final String REALNAME_STATUS_1 = "1";
    /** 实名认证 状态表示：请实名认证 */
    public static final String REALNAME_STATUS_2 = "2";
    /** 实名认证 状态表示：实名认证失败 */
    public static final String REALNAME_STATUS_3 = "3";


    /** 实名认证的非必须参数为 不显示 的值 */
    public static final String REALNAME_OPTIONAL_0 = "0";
    /** 实名认证的非必须参数为 显示 的值 */
    public static final String REALNAME_OPTIONAL_1 = "1";

    /** app证书的key值 */
    public static final String REALNAME_SDK_APPKEY = "SRID_APP_KEY";
    /** app证书的password值 */
    public static final String REALNAME_SDK_APPPASSWORD = "SRID_APP_PASSWORD";
    /** app证书的secret值 */
    public static final String REALNAME_SDK_APPSECRET = "SRID_APP_SECRET";

    /**
     * This pairs with BIND_PHONE_VERIFICATION_CODE "0E3000" just below, by the same "0" + first
     * two characters + "000" shape.
     */
    public static final String BIND_PHONE_VERIFICATION ="E3001";

    public static final String BIND_PHONE_VERIFICATION_CODE ="0E3000";

    //---------------------实名认证 结束--------------------------------

    //---------------------网约车 开始--------------------------------
    /** 判断网约车锁车操作的CODE */
    public static final String G3002 = "G3002";
    /** 不显示G安全 此处可以使用网约车功能 */
    public static final String G3006 = "G3006";
    /** 非不显示G安全 此处可以使用网约车功能 */
    public static final String G1001 = "G1001";
    public static final String G1008 = "G1008";
    public static final String G1011 = "G1011";

    /** 判断网约车解锁操作的CODE */
    public static final String B5001 = "B5001";
    /** 车辆不是自由状态，此处使用网约车 */
    public static final String G1908 = "G1908";
    /** 车辆正在锁车确认中，此处请重试 */
    public static final String G1909 = "G1909";
    public static final String G1910 = "G1910";
    /** 车辆无法确认锁车结果，目前点火启动 */
    public static final String G1911 = "G1911";
    /** 当前车辆处于休眠状态，连接失败，请稍后重试 */
    public static final String G1012 = "G1012";
    /** 当前车辆GPS信号較弱，暂无法连接，请稍后重试 */
    public static final String G1013 = "G1013";

    /** 状态：正在解锁 */
    public static final String OPEN_LOCK_MSG = "1G1192";

    /** 判断+b正在结束G安全使用的CODE CODE */
    public static final String B5033 = "B5033";

    /** GBOOK相关CONFIG————拨打全球呼叫的号码 */
    public static final String TEL_GBOOK_SUPPORT_CENTER_NEWG = "G0001";
    /** GBOOK相关CONFIG————拨打G-OBOK的号码 */
    public static final String TEL_GBOOK_SUPPORT_CENTER_NEWZ = "G0002";
    /**  1001 不显示G安全时,BLE自动拒绝解锁指令  */
    public static final String G1009 = "G1009";

    /** 当前页面不显示提示框 */
    public static final String NOT_SHOW_TIPS_DIALOG = "1";

    //---------------------网约车 结束--------------------------------

    /** G books Station */
    public static final String G_BOOK_BRURNING_FEE = "58001";
    //---------------------PHEV充电站 开始-----------------------------

    /** PHEV充电站改版-playCharging */
    public static final String PHEV_STATION_MSG = "1G1014";

    //---------------------ALI RENEWAL 起-----------------------------
    /**
     * code/url
     */
    public static final String CODE_OTA_URL = "OTA01";
    /**
     * G_RENEW_1 and G_RENEW_0 reuse the "1" and "0" texts of the other flag groups, so equals
     * alone cannot tell a renewal flag from the others.
     */
    public static final String G_RENEW_1 = "1";
    public static final String G_RENEW_0 = "0";
    //---------------------ALI RENEWAL 止--------------------------------

    //---------------------好友车 开始-----------------------------

    /** 车系 */
    public static final String CONTRACT_LEXUS_OWNER = "2";
    /** 车联车主 */
    public static final String CONTRACT_LEXUS_OWNER_GLINK = "1";
    /** 服务车主 */
    public static final String CONTRACT_SERVICE_GLINK = "3";

    /** freind car apply msg */
    public static final String E5003 = "E5003";
    /** freind car 错误码 */
    public static final String ERROR_CODE_2 = "175613";
    //---------------------好友车 结束--------------------------------

    //----------------厂商专属设备------------------------------
    /** BLE-OPS求车辆保存状况画面URL表示取得 */
    public static final String GET_CONTINUED_DIALOG_SHOW_21MM = "G1033";
    /** 是否展示g安全继续表示取得 */
    public static final String GET_CONTINUED_DIALOG_SHOW_21MM_RELUST = "0G1000";

    /** G安全启动中 */
    public static final String G1901 = "G1901";
    /** GPS弱,无法连接 */
    public static final String G1912 = "G1912";
    /** 黑框显示的画面(onClickListener) */
    public static final String G1915 = "G1915";
    /** 黑框显示的画面(onKeyDownListener) */
    public static final String G1916 = "G1916";
    /** 请求时按钮显示 */
    public static final String G1918 = "G1918";

    /** 当前车辆化身控制 */
    public static final String G1913 = "G1913";

    /** WAMASG使用状态变化 */
    public static final String GBOOK_STATUS_IS_CHANGE_1 = "1";

    /** 告知机V注册的时候必须校验"证件校验FLAG"，并且需要设置为"1"，且成功结果为"0"， 只有这样，V点对应的"证件校验FLAG"才会被设置为"1"，
     * 后续车辆必须输入VIN码和手机号进行校验，且成功结果为"0"，该车辆才会被设置"车辆校验FLAG"为"1"，后续的车辆才能对应一个特定的V点  */
    public static final String SERVICE_VIN_GET_VERIFICATION = "33004";

    //---------------C2001---------------
    /** 统计系统开关 */
    public static final String PIWIK_ON_OFF = "C2001";

    //-----------------------------------

    /** DMS关闭时的提示信息 */
    public static final String DMS_CLOSED_ON_MSG = "DMS_CLOSED_ON_MSG";
    /** DMS关闭开关 */
    public static final String DMS_CLOSED_SWITCH = "DMS_CLOSED_SWITCH";

    /** 跳过编码的CODE */
    public static final String CODE_SKIP_ENCODE = "SKIP";

    /** 空调设定状态 */
    public static final int STATUS_AIRCON_SET_AVAILABLE = 1;
    /**
     * These three are ints, not Strings, so compare them with ==. Available is 1, disable is -1
     * and not available is 0, which means an int field left at its default 0 already equals
     * STATUS_AIRCON_SET_NOT_AVAILABLE.
     */
    public static final int STATUS_AIRCON_SET_DISABLE = -1;
    public static final int STATUS_AIRCON_SET_NOT_AVAILABLE = 0;

    // 车牌续期小红点控制
    public static final String GET_MESSAGE_VER = "57001";

    /** 车牌新增获取MSG列表 */
    public static final String GET_MESSAGE = "57002";
    /** 系统公告接口结果 */
    public static final String MV_NOTICE_RESULT = "0H3000";
}
