/*
 * Maps action strings from form items to the activity class, title string and layout resource of
 * the screen each one opens, and starts those screens. A single instance is created eagerly and
 * fills five hash maps in its constructor. getNextActivity, getNextFormTitle and
 * getNextFormResourceID read those maps, and prepareNextFormParams bundles their results for
 * gotoNextForm. gotoNextForm then loads the class by name and starts it with the bundle nested
 * under FORM_PARAMS. Unregistered actions fall back to the common web activity and layout. Further
 * helpers clear the access token and restart in a new task, highlight a tab, pick an action for
 * the start-up mode, launch an external activity by intent action, start or stop background
 * services, and clear saved login preferences.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.DialogFactory;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.push.PushUploadInfoService;
import cn.co.alridor.smartGLINKGRHome.net.SingleSignOnService;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;
import cn.co.alridor.smartGLINKGRHome.util.Utility;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.VehicleSpHelp;

import java.util.HashMap;

/**
 * The Class ActivityFactory.<br>
 * 为可跳转的页面提供统一管理和fomItem中action字段的映射关系集合.<br>
 * 该类对象为单例模式.
 */
public class ActivityFactory
{
	/** TAB类别定义. */
	private static enum TabType
	{
		/** 地点检索. */
		SPOT,
		/** 一键转向. */
		OPS,
		/** 全力遝. */
		ZENRYOKU,
		/** 菜单. */
		MENU_GLINK,
		/** 车辆详情. */
		MYCARINFO_GLINK,
		/** 我的经销商. */
		MYDEALER_GLINK,
		/** 拥车生活. */
		LOD_GLINK,
		/** 设置. */
		SETTING_GLINK,
		/**无车菜单 **/
		MENU_NOCAR
	};

	/** 包名 以点号(.)结尾. */
	private static final String PACKAGE_ACTIVITIES = "cn.co.alridor.smartGLINKGRHome.activity.";
	/** action:安全管家首页. */
	public static final String ACTION_G_SECURITY = "g-security";
	/** action:隐私协议页.*/
	public final static String ACTION_PRIVACY_AGREEMENTS = "privacy_agreements"; 
	/** action:版本信息页.*/
	public final static String ACTION_VERSION_INFORMATION = "version_information";
	/** action:账号安全设置页.*/
	public final static String ACTION_MY_SETTING = "my_setting";
	/** action:导航.*/
	public static final String ACTION_NAVI = "navi";
	/** action:途经路线. */
	public static final String ACTION_TOOLBOX_PASS_THROUGH_ROADMAP = "toolbox-pass-through-roadmap";
	/** action:TIMO. */
	public static final String ACTION_TIMO = "timo";
	/** action:菜单页. */
	public static final String ACTION_MENU_TABLE = "menu-table";
	/** action:登录页. */
	public static final String ACTION_LOGIN = "login";
	/**拨号需要使用Activity结果**/
	public static final String ACTION_DIAL_NEED_RESULT = "dial-need-result";
	/** action:拨号. */
	public static final String ACTION_DIAL = "dial";
	/** action:应用市场. */
	public static final String ACTION_MARKET = "market";
	/** action:验证码登录页. */
	public static final String ACTION_LOGIN_MSG = "login-msg";
	/** action:登录启动页. */
	public static final String ACTION_LOGIN_SPLASH = "login-splash";
	/**
	 * action:历史位置.
	 */
	public static final String ACTION_HISTORY_LIST = "history";
	/**
	 * action:傻瓜导航.
	 */
	public static final String ACTION_TRAFFIC = "traffic";
	/**
	 * action:读取更多邮件.
	 */
	public static final String ACTION_READ_MORE_GMAIL = "read-more-gmail";
	/**
	 * 注册页面.
	 */
	public static final String ACTION_REGISTER_G_MEMORY = "reg-memory";
	/**
	 * 傻瓜导航：my路线画面
	 */
	public static final String ACTION_MY_ROUTE_LIST = "myroute";
	/**
	 * 行车计划
	 */
	public static final String ACTION_DRIVE_PLAN = "drivePlan";
	/**
	 * 安全管家:我的车辆设置
	 */
	public static final String ACTION_MYCAR_SET_GSECURITY = "mycar-gsecurity";
	/**
	 * G-BOOK解约
	 */
	public static final String ACTION_G_BOOK_CANCELLATION = "g-book-cancellation";
	/**
	 * Second cancellation action; the constructor registers it only in mapTitle, so it resolves to
	 * the common web activity and layout with its own title.
	 */
	public static final String ACTION_G_BOOK_CANCELLATION_2 = "g-book-cancellation-2";
	/**
	 * Registered only for a title as well, so it also opens the common web page.
	 */
	public static final String ACTION_SMART_G_BOOK_CANCELLATION = "smart-g-book-cancellation";
	/**
	 * Title-only action; without an activity entry it takes the common web fallback.
	 */
	public static final String ACTION_SETTINGS_LOGIN_SIMPLE = "settings-login-simple";
	/**
	 * Password-reset SMS check action; the constructor maps it to an activity and a layout with
	 * title 0, which yields an empty title string.
	 */
	public static final String ACTION_CHANGE_PASSWROD_MSG = "change_passwrod";
	/** action:拥车生活. */
	public static final String ACTION_OWNERS_CARLIFE = "owners-car";
	/** action:网页链接. */
	public static final String ACTION_LINK = "link";
	/** action:邮件. */
	public static final String ACTION_EMAIL = "email";
	/** action:去这里. */
	public static final String ACTION_GO_HERE = "goHere";
	/** action:傻瓜导航 新：路线画面. */
	public static final String ACTION_NEW_TRAFFIC_ROUTE = "new_traffic_route";
	/** action:傻瓜导航 新：交通限制画面. */
	public static final String ACTION_NEW_TRAFFIC_RESTRICTIONS = "new_traffic_restrictions";
	/** action:设置安全密码 */
	public static final String ACTION_SETTING_G_SECURITY_CODE = "setting-g-security-code";
	/** action:修改密码完成页. */
	public static final String ACTION_CHANGE_PASSWROD_OVER = "change_passwrod_over";
	/** action:和谐驾驶导航. */
	public static final String ACTION_HDN = "harmonious-driving-navigator";
	/** action:FAQ. */
	public static final String ACTION_FAQ = "faq";
	/** action:supportAddress. */
	public static final String ACTION_SETTING_SUPPORT_ADLRESS = "setting-support-address";
	/** action:supportAddress-Completion. */
	public static final String ACTION_SETTING_SUPPORT_ADDRESS_COMPLETION = "setting-supportAddress-completion";
	/** action:使用明细. */
	public static final String ACTION_SETTING_DETAILS = "setting-details";
	/** action:G-BOOK */
	public static final String ACTION_GBOOK_CONTRACT_INFO = "G-BOOK_contract_info";
	/** action:我的消息页.*/
	public static final String ACTION_INFORMATION_NOTIFICATION_TOP = "my_information_notification_top"; 
	/** key:模式. */
	public static final String PARAM_STARTUP_MODE = "mode";
	/** key:表单参数. */
	public static final String FORM_PARAMS = "formParams";
	/** key:formId. */
	public static final String PARAM_FORMID = "formId";
	/** key:formClass. */
	public static final String PARAM_FORMCLASS = "formClass";
	/** key:formTitle. */
	public static final String PARAM_FORMTITLE = "formTitle";
	/** key:resId. */
	public static final String PARAM_RESID = "resId";
	/** key:formItem. */
	public static final String PARAM_FORMITEM = "formItem";
	/** key:formData. */
	public static final String FORM_DATA = "formData";
	/** key:g-book用户登录信息. */
	public static final String PARAM_G_BOOK_USER = "gBookUser";
	/** key:全力遝用户登录信息. */
	public static final String PARAM_ZENRYOKU_USER = "zenryokuUser";
	/** action:游客菜单页. */
	public final static String ACTION_MENULIST_TOURIST = "menulist_tourist";
	/** action:信息中心. */
	public final static String ACTION_MESSAGE_CENTER = "message_center";
	/** action:我的页面. */
	public final static String ACTION_MYINFO = "my_info";
	/** action:版本更新链接. */
	public final static String ACTION_VERSION_UP_LINK = "version-up-link";
	/** key:车次绑定手机号. */
	public final static String ACTION_BIND_PHONE_NUMBER_VERIFICATION = "bind_phone_number_verification";
	/** key:车次绑定手机号. */
	public final static String ACTION_BIND_PHONE_NUMBER_BINDING = "bind_phone_number_binding";
	/** action:我的车辆首页. */
	public static final String ACTION_MYCAR_INFO_TOP = "mycar-info-Top";
	/** action:我的车辆. */
	public static final String ACTION_MYCAR_INFO = "mycar-info";
	/** action:我的车辆:远程车控. */
	public static final String ACTION_MYCAR_REMOTE_CHECK = "mycar-remote-check";
	/** action:我的车辆:说明页. */
	public static final String ACTION_MYCAR_EXPLANATION = "mycar-explanation";
	/** action:检测到了车辆 */
	public static final String ACTION_CAR_POSITION = "car-position";
	/** action:检测到了车辆-详情. */
	public static final String ACTION_CAR_POSITION_DETAIL = "car-position-detail";
	/** action:单点登录提示. */
	public final static String ACTION_SINGLESIGNONALERT = "singlesignonalert";
	/** action:intelligentInternetAccount. */
	public static final String ACTION_INTELLIGENT_INTERNET_ACCOUNT = "intelligent_internet_account";
	
	/** key:车首页. */
	public static final String ACTION_VEHICLE_HOME = "action_vehicle_home";
	
	/** key:ROL页面. */
	public static final String ACTION_ROL = "action_rol";

	/** 启动Activity页面：登录启动页. */
	private static final String ACTIVITY_LOGIN_SPLASH = "LoginSplashActivity";

	/**车首页 **/
	private static final String ACTIVITY_VEHICLE_HOME = "VehicleHomeActivity";

	/** 启动Activity页面：登录. */
	private static final String ACTIVITY_LOGIN = "LoginActivity";
	/** 启动Activity页面：通用浏览. */
	private static final String ACTIVITY_COMMON_WEB = "CommonWebActivity";
	/** 启动Activity页面：验证码登录. */
	private static final String ACTIVITY_LOGIN_MSG = "LoginMsgActivity";
	/** 启动Activity页面：游客菜单. */
	private static final String ACTIVITY_MENULIST_TOURIST = "MenuListTouristActivity";
	/** 启动Activity页面：修改密码短信验证. */
	private static final String ACTIVITY_CHANGE_PASSWROD_MSG = "ChangePasswrodMsgAuthentyActivity";
	/** 启动Activity页面：信息中心. */
	public final static String ACTIVITY_MESSAGE_CENTER = "MvNoticeTopActivity";
	/** 启动Activity页面：我的消息. */
	public static final String ACTIVITY_INFORMATION_NOTIFICATION_TOP = "InformationNoticationActivity";
	/** 启动Activity页面：拥车生活. */
	public static final String ACTIVITY_OWNERS_CARLIFE = "CarLifeActivity";
	/** 启动Activity页面：傻瓜导航 新：路线画面. */
	public static final String ACTIVITY_NEW_TRAFFIC_ROUTE = "activity_traffic_route";
	/** 启动Activity页面：傻瓜导航 新：交通限制画面. */
	public static final String ACTIVITY_NEW_TRAFFIC_RESTRICTIONS = "activity_traffic_restrictions";
	/** 启动Activity页面：车次手机验证. */
	private static final String ACTIVITY_BIND_PHONE_NUMBER_VERIFICATION = "BindingPhoneVerificationActivity";
	/** 启动Activity页面：车次手机绑定. */
	private static final String ACTIVITY_BIND_PHONE_NUMBER_BINDING = "BindPhoneNumberBindingActivity";

	/** 启动Activity页面：我的设置. */
	private static final String ACTIVITY_MY_SETTING = "MyAccountSecurityActivity";
	/** 启动Activity页面：单点登录提示. */
	private static final String ACTIVITY_SINGLESIGNONALERT = "SingleSignOnAlert";
	/** 启动Activity页面：修改密码完成. */
	private static final String ACTIVITY_CHANGE_PASSWROD_OVER = "ChangePasswordOverActivity";
	/** 启动Activity页面：隐私协议. */
	private static final String ACTIVITY_PRIVACY_AGREEMENTS = "PrivacyAgreementsActivity";
	/** 启动Activity页面：关于. */
	private static final String ACTIVITY_VERSION_INFORMATION = "VersionInformationActivity";
	/** 启动Activity页面：版本更新链接. */
	public static final String ACTIVITY_VERSION_UP_LINK = "VersionUpLinkActivity";
	/** 启动Activity页面：修改密码. */
	private static final String ACTIVITY_SETTING_G_SECURITY_CODE = "ChangePasswordTopActivity";
	/** 启动Activity页面：设置支援商地址 */
	private static final String ACTIVITY_SETTING_SUPPORTADDRESS = "SettingSupportAddressActivity";
	/** 启动Activity页面：设置支援商地址完成 */
	private static final String ACTIVITY_SETTING_SUPPORTADDRESS_COMPLETION = "SettingSupportAddressCompletionActivity";
	/** 启动Activity页面：使用明细 */
	private static final String ACTIVITY_SETTING_USAGE_DETAILS = "SettingUsageDetailesActivity";
	/** 启动Activity页面：智能互联账户 */
	private static final String ACTIVITY_INTELLIGENT_INTERNET_ACCOUNT = "IntelligentInternetAccountActivity";
	/** 启动ROL页面 */
	public static final String ACTIVITY_ROL = "RemoteOperationResultLogActivity";
	/** 启动G-BOOK页面：gbook */
	private static final String ACTIVITY_GBOOK_CONTRACT_INFO = "CommonWebActivity";
	/** 启动maplecar页面：ACTIVITY_CAR_POSITION */
	private static final String ACTIVITY_CAR_POSITION = "CarPositionActivity";
	/** 启动maplecar页面：ACTIVITY_CAR_POSITION_DETAIL */
	public static final String ACTIVITY_CAR_POSITION_DETAIL = "CarPositionDetailActivity";
	/** 启动mycar页面：ACTIVITY_MYCAR_REMOTE_CHECK */
	public static final String ACTIVITY_MYCAR_REMOTE_CHECK = "MyCarInfoRemoteCheckActivity";
	/** 启动mycar页面：ACTIVITY_MYCAR_EXPLANATION */
	public static final String ACTIVITY_MYCAR_EXPLANATION = "MyCarInfoRemoteCheckExplanationActivity";
	/** 启动mycar设置页面：ACTIVITY_MYCAR_SET_GSECURITY */
	private static final String ACTIVITY_MYCAR_SET_GSECURITY = "MyCarSettingGSecurityActivity";
	/** 启动mymine页面：ACTIVITY_MYINFO */
	public static final String ACTIVITY_MYINFO = "MyInfoActivity";

	/** 类型代码. */
	public static final String KEY_TYPE_TYPECODE = "typecode";
	/** 类型值. */
	public static final String KEY_TYPE_VALUE = "typevalue";
	/** 地点名称. */
	public static final String KEY_SPOT_NAME = "spotName";
	/** 电话号码. */
	public static final String KEY_TELNO = "telno";
	/** 消息内容. */
	public static final String KEY_MESSAGE = "message";
	/** 发生时间. */
	public static final String KEY_DATETIME = "datetime";
	/** 发生地点. */
	public static final String KEY_LOCATION = "location";
	/** 是否读取. */
	public static final String KEY_READ = "read";

	/** 登录启动页. */
	public final static int LAYOUT_LOGIN_SPLASH = R.layout.form_login_splash_layout;
	/** 登录页. */
	private static final int LAYOUT_LOGIN = R.layout.activity_ndms_login;
	/** 启动Activity页面：通用浏览. */
	private static final int LAYOUT_COMMON_WEB = R.layout.form_web_layout;
	/** 游客菜单. */
	private static final int LAYOUT_MENULIST_TOURIST = R.layout.activity_menulist_tourist;
	/** 启动Activity页面：修改密码短信验证. */
	private static final int LAYOUT_CHANGE_PASSWROD_MSG = R.layout.change_psd_msg_authentication_layout;
	/** 信息中心. */
	private static final int LAYOUT_MESSAGE_CENTER = R.layout.activity_mv_msgtype;
	/** 我的消息. */
	private static final int LAYOUT_INFORMATION_NOTIFICATION_TOP = R.layout.information_notifications_top_layout;
	/** 车次绑定手机号. */
	private static final int LAYOUT_BIND_PHONE_NUMBER_VERIFICATION = R.layout.bind_phone_number_verification_layout;
	/** 车次绑定手机号. */
	private static final int LAYOUT_BIND_PHONE_NUMBER_BINDING = R.layout.bind_phone_number_binding_layout;
	/** 启动Activity页面：验证码登录. */
	public final static int LAYOUT_LOGIN_MSG = R.layout.activity_ndms_login_identifyingcode;
	/** 启动Activity页面：修改密码完成. */
	private static final int LAYOUT_CHANGE_PASSWROD_OVER = R.layout.change_password_over;
	/** 启动Activity页面：隐私协议. */
	private static final int LAYOUT_PRIVACY_AGREEMENTS = R.layout.form_privacy_agreements_layout;
	/** 启动Activity页面：关于. */
	private static final int LAYOUT_VERSION_INFORMATION = R.layout.form_version_information_layout;
	/** 启动Activity页面：我的设置. */
	private static final int LAYOUT_MY_SETTING = R.layout.form_my_setting;
	/** 启动Activity页面：单点登录提示. */
	private static final int LAYOUT_SINGLESIGNONALERT = R.layout.layout_singlesignon;
	/** 启动Activity页面：拥车生活. */
	public final static int LAYOUT_OWNERS_CARLIFE = R.layout.activity_sfod3_carlife;
	/** 启动Activity页面：版本更新链接. */
	public static final int LAYOUT_VERSION_UP_LINK = R.layout.form_version_up_link_rayout;
	/** 设置支持商地址修改页面. */
	private static final int LAYOUT_SETTING_SUPPORTADDRESS = R.layout.form_mycar_support_address_edit_layout;
	/** 设置支持商地址完成页面. */
	private static final int LAYOUT_SETTING_SUPPORTADDRESS_COMPLETION = R.layout.form_setting_completion_layout;
	/** 启动明细页面. */
	private static final int LAYOUT_SETTING_USAGE_DETAILS = R.layout.form_setting_usage_detailes_layout;
	/** 启动智能页面 */
	private static final int LAYOUT_INTELLIGENT_INTERNET_ACCOUNT = R.layout.activity_intelligent_internet_account;

	/**车首页 **/
	private static final int LAYOUT_VEHICLE_HOME = R.layout.activity_vehicle_home;

	/** 启动Gbook页面. */
	private static final int LAYOUT_GBOOK_CONTRACT_INFO = R.layout.form_web_layout;
	/** 启动maplecar页面. */
	private static final int LAYOUT_CAR_POSITION = R.layout.form_car_detected_car_position;
	/** 启动maplecar页面. */
	private static final int LAYOUT_CAR_POSITION_DETAIL = R.layout.form_carposition_detail_layout;
	/** 启动mycar页面. */
	private static final int LAYOUT_MYCAR_REMOTE_CHECK = R.layout.form_mycarinfo_remote_check_layout;
	/** 启动mycar页面. */
	private static final int LAYOUT_MYCAR_EXPLANATION = R.layout.form_mycarinfo_remote_check_explanation_layout;
	/** 启动mycar设置页面：安全管家. */
	private static final int LAYOUT_MYCAR_SET_GSECURITY = R.layout.form_mycarsetting_g_security_layout;
	/** 启动修改密码页面. */
	private static final int LAYOUT_SETTING_G_SECURITY_CODE = R.layout.change_passwrod_top_layout;
	/** 启动 Mine 页面. */
	private static final int LAYOUT_MYINFO = R.layout.activity_my_info;

	/** 我的消息标题. */
	public static final int TITLE_INFORMATION_NOTIFICATION_TOP = 0;
	/** 修改密码完成标题. */
	public static final int TITLE_CHANGE_PASSWROD_OVER = 0;
	/** 页面标题. */
	public final static int TITLE_INTELLIGENT_INTERNET_ACCOUNT = R.string.intelligent_internet_account;
	/** 安全管家标题. */
	private static final int TITLE_G_SECURITY = R.string.form_title_g_security;
	/** 重置密码验证页面. */
	public static final int TITLE_CHANGE_PASSWROD_MSG = 0;
	/** 页面标题:信息中心. */
	public final static int TITLE_MESSAGE_CENTER = R.string.mv_msgtype_title;
	/** 页面标题:我的. */
	public final static int TITLE_MYINFO = R.string.form_btn_tab_me;
	/** 页面标题:我的设置. */
	public final static int TITLE_MY_SETTING = 0;
	/** 页面标题:隐私策略. */
	public final static int TITLE_PRIVACY_AGREEMENTS = R.string.me_title_privacy_agreements;
	/** 页面标题:版本信息. */
	public final static int TITLE_VERSION_INFORMATION = R.string.me_title_version_information;
	/** 页面标题:设置支援商地址. Setting support address */
	public final static int TITLE_SUPPORT_ADDRESS = R.string.form_title_setup_of_notice_place;
	/** 页面标题:拥车生活. */
	public final static int TITLE_OWNERS_CARLIFE = R.string.form_btn_tab_carlife;
	/** 页面标题:验证码. */
	public static final int TITLE_BIND_PHONE_NUMBER_VERIFICATION = 0;
	/** 页面标题:车次绑定. */
	public static final int TITLE_BIND_PHONE_NUMBER_BINDING = 0;
	/** 页面标题： 信息明细文言. */
	public final static int TITLE_SETTING_DETAILS = R.string.form_title_customer_statement;
	/** 页面标题： 支援商地址. */
	public final static int TITLE_SETTING_SUPPORT_ADLRESS = R.string.form_title_customer_support;
	/** 页面标题： G-BOOK. */
	public final static int TITLE_GBOOK_CONTRACT_INFO = R.string.form_title_customer_gbook_operator_statement;

	/** 页面标题：车首页 **/
	public final static int TITLE_VEHICLE_HOME = 0;
	/** TIMO. */
	public final static int TITLE_TIMO = R.string.form_title_timo;
	/** 历史位置. */
	public final static int TITLE_HISTORY_LIST = R.string.form_title_history_list;
	/** 我的路线. */
	public final static int TITLE_MY_ROUTE_LIST = R.string.form_title_myroute_list;
	/** 邮件. */
	public final static int TITLE_EMAIL = R.string.form_title_email;
	/** FAQ. */
	public final static int TITLE_FAQ = R.string.form_title_faq;
	/** 网页链接. */
	public final static int TITLE_LINK = R.string.form_title_link;
	/** 行车计划. */
	public final static int TITLE_DRIVE_PLAN = R.string.form_title_drive_plan;
	/** G-BOOK解约. */
	public final static int TITLE_G_BOOK_CANCELLATION = R.string.form_title_g_book_cancellation;
	/** G-BOOK解约. */
	public final static int TITLE_G_BOOK_CANCELLATION_2 = R.string.form_title_g_book_cancellation_2;
	/** G-BOOK解约. */
	public final static int TITLE_SMART_G_BOOK_CANCELLATION = R.string.form_title_smart_g_book_cancellation;
	/** 傻瓜导航设置. */
	private static final int TITLE_TRAFFIC = R.string.form_title_traffic;

	/** 简易登录设置标题. */
	private static final int TITLE_SETTINGS_LOGIN_SIMPLE = R.string.form_title_settings_login_simple;
	/** 和谐驾驶导航标题. */
	private static final int TITLE_HDN = R.string.form_title_hdn;

	/** 我的车辆首页标题. */
	private static final int TITLE_MYCAR_INFO_TOP = R.string.form_title_mycar_info_top;
	/** 我的车辆标题. */
	private static final int TITLE_MYCAR_INFO = R.string.form_title_mycar_info;
	/** 我的车辆 :设置标题. */
	public static final int TITLE_MYCAR_SET_GSECURITY = R.string.form_title_g_security;
	/** 我的车辆:远程检查标题. */
	private static final int TITLE_MYCAR_REMOTE_CHECK = R.string.form_title_remote_check;
	/** 我的车辆:说明标题. */
	private static final int TITLE_MYCAR_EXPLANATION = R.string.form_title_explanation;
	/** 检测到车辆标题. */
	public static final int TITLE_CAR_POSITION = R.string.form_title_detected_car_position;
	/** 检测到车辆 详情标题. */
	public static final int TITLE_CAR_POSITION_DETAIL = R.string.form_title_car_position_detail;
	/** 版本更新链接. */
	public static final int TITLE_VERSION_UP_LINK = R.string.form_title_version_up_link;

	/** 单例类. */
	private static ActivityFactory activityFactory = new ActivityFactory();

	/** 启动全力遝的模式-车. */
	public static final String ZENRYOKU_MODE_CAR = "car";

	/** 启动全力遝的模式-步行. */
	public static final String ZENRYOKU_MODE_WALK = "walk";

	/** 启动全力遝的模式-搜索. */
	public static final String ZENRYOKU_MODE_SEARCH = "search";

	/** 启动全力遝的INTENT ACTION. */
	public static final String INTENT_ACTION_ZENRYOKU = "jp.co.ubiqlink.action.GBNavi";

	/** 正常启动时传递的请求码. */
	public final static int REQUEST_NORMAL = 4;
	/** 拨号需要返回数据时传递的请求码. */
	public final static int REQUEST_DIAL = 3;
	/** 通话时传递的请求码． */
	public final static int REQUEST_CALL = 2;
	/** 终端启动正常返回. */
	public final static int RESULT_TERMINATE_ENABLED = 101;

	/** AppMain中启动模式 -- OPS服务. */
	public final static String STARTUP_MODE_OPS_RECEIVES_SERVICE = "opehistory-service";

	/** 集合: action -> Activity(类名). */
	private HashMap<String, String> mapActivity;
	/** 集合: action -> 标题. */
	private HashMap<String, Integer> mapTitle;
	/** 集合: action -> 显示Layout. */
	private HashMap<String, Integer> mapLayout;
	/** 集合: action -> TAB. */
	private HashMap<String, TabType> mapTab;
	/** 集合: 启动模式 -> 启动对应的action. */
	private HashMap<String, String> mapStartUpMode;

	/**
	 * 构造函数.
	 */
	private ActivityFactory()
	{
		// 构造函数中完成初始化变量
		/** 集合: fid -> Activity(类名). */
		mapActivity = new HashMap<String, String>();
		/** 集合: fid -> 标题. */
		mapTitle = new HashMap<String, Integer>();
		/** 集合: fid -> 显示Layout. */
		mapLayout = new HashMap<String, Integer>();
		/** 集合: fid -> TAB. */
		mapTab = new HashMap<String, TabType>();
		/** 集合: 启动模式 -> 启动对应的fid. */
		mapStartUpMode = new HashMap<String, String>();
		// 根据action设置Activity
		mapActivity.put(ACTION_BIND_PHONE_NUMBER_VERIFICATION, ACTIVITY_BIND_PHONE_NUMBER_VERIFICATION);
		// Title 0 means no title: getNextFormTitle turns a 0 entry into an empty string rather
		// than looking up a resource.
		mapTitle.put(ACTION_BIND_PHONE_NUMBER_VERIFICATION, TITLE_BIND_PHONE_NUMBER_VERIFICATION);
		mapLayout.put(ACTION_BIND_PHONE_NUMBER_VERIFICATION, LAYOUT_BIND_PHONE_NUMBER_VERIFICATION);

		// Each screen action goes into the maps under one shared key, so prepareNextFormParams
		// gets a class, title and layout that belong together. If one map lacks the key, that
		// getter falls back on its own, e.g. a missing layout entry yields the common web layout.
		mapActivity.put(ACTION_BIND_PHONE_NUMBER_BINDING, ACTIVITY_BIND_PHONE_NUMBER_BINDING);
		mapTitle.put(ACTION_BIND_PHONE_NUMBER_BINDING, TITLE_BIND_PHONE_NUMBER_BINDING);
		mapLayout.put(ACTION_BIND_PHONE_NUMBER_BINDING, LAYOUT_BIND_PHONE_NUMBER_BINDING);
		// 根据action设置Activity
		mapActivity.put(ACTION_INFORMATION_NOTIFICATION_TOP, ACTIVITY_INFORMATION_NOTIFICATION_TOP);
		// My-messages is also a start-up target, registered under its activity name in
		// mapStartUpMode further down.
		mapTitle.put(ACTION_INFORMATION_NOTIFICATION_TOP, TITLE_INFORMATION_NOTIFICATION_TOP);
		mapLayout.put(ACTION_INFORMATION_NOTIFICATION_TOP, LAYOUT_INFORMATION_NOTIFICATION_TOP);
		// 根据action设置Activity
		mapActivity.put(ACTION_CHANGE_PASSWROD_OVER, ACTIVITY_CHANGE_PASSWROD_OVER);
		mapTitle.put(ACTION_CHANGE_PASSWROD_OVER, TITLE_CHANGE_PASSWROD_OVER);
		mapLayout.put(ACTION_CHANGE_PASSWROD_OVER, LAYOUT_CHANGE_PASSWROD_OVER);
		// 根据action设置Activity
		mapActivity.put(ACTION_CHANGE_PASSWROD_MSG, ACTIVITY_CHANGE_PASSWROD_MSG);
		mapTitle.put(ACTION_CHANGE_PASSWROD_MSG, TITLE_CHANGE_PASSWROD_MSG);
		mapLayout.put(ACTION_CHANGE_PASSWROD_MSG, LAYOUT_CHANGE_PASSWROD_MSG);
		// 根据action设置Activity
		mapActivity.put(ACTION_MY_SETTING, ACTIVITY_MY_SETTING);
		mapTitle.put(ACTION_MY_SETTING, TITLE_MY_SETTING);
		mapLayout.put(ACTION_MY_SETTING, LAYOUT_MY_SETTING);
		// 根据action设置Activity
		mapLayout.put(ACTION_SINGLESIGNONALERT, LAYOUT_SINGLESIGNONALERT);
		// No title entry is made for the single-sign-on alert, so its title comes out empty while
		// class and layout are still set.
		mapActivity.put(ACTION_SINGLESIGNONALERT, ACTIVITY_SINGLESIGNONALERT);
		// 根据action设置Activity
		mapLayout.put(ACTION_LOGIN_MSG, LAYOUT_LOGIN_MSG);
		// Code login keeps class and layout in step; it has no title entry either.
		mapActivity.put(ACTION_LOGIN_MSG, ACTIVITY_LOGIN_MSG);
		// 根据action设置Activity
		mapLayout.put(ACTION_MENULIST_TOURIST, LAYOUT_MENULIST_TOURIST);
		mapActivity.put(ACTION_MENULIST_TOURIST, ACTIVITY_MENULIST_TOURIST);
		// The class name registered for the message center is later moved to another package by
		// getNextActivity.
		mapTitle.put(ACTION_MESSAGE_CENTER, TITLE_MESSAGE_CENTER);
		mapLayout.put(ACTION_MESSAGE_CENTER, LAYOUT_MESSAGE_CENTER);
		mapActivity.put(ACTION_MESSAGE_CENTER, ACTIVITY_MESSAGE_CENTER);
		// My-info is also the start-up target for mode MyInfoActivity and the action whose tab is
		// highlighted as MYDEALER_GLINK.
		mapActivity.put(ACTION_MYINFO, ACTIVITY_MYINFO);
		mapTitle.put(ACTION_MYINFO, TITLE_MYINFO);
		mapLayout.put(ACTION_MYINFO, LAYOUT_MYINFO);
		mapActivity.put(ACTION_PRIVACY_AGREEMENTS, ACTIVITY_PRIVACY_AGREEMENTS);
		mapTitle.put(ACTION_PRIVACY_AGREEMENTS, TITLE_PRIVACY_AGREEMENTS);
		mapLayout.put(ACTION_PRIVACY_AGREEMENTS, LAYOUT_PRIVACY_AGREEMENTS);
		mapActivity.put(ACTION_VERSION_INFORMATION, ACTIVITY_VERSION_INFORMATION);
		mapTitle.put(ACTION_VERSION_INFORMATION, TITLE_VERSION_INFORMATION);
		mapLayout.put(ACTION_VERSION_INFORMATION, LAYOUT_VERSION_INFORMATION);
		// An empty class name marks actions that open no activity through this factory.
		// getNextActivity returns an empty string for them instead of the common web fallback, and
		// their layout entries below are 0.
		mapActivity.put(ACTION_DIAL, "");
		/**拨号需要Activity返回执行结果，此处传入空字符串**/
		mapActivity.put(ACTION_DIAL_NEED_RESULT, "");
		mapActivity.put(ACTION_GO_HERE, "");
		// Login and login-splash get class and layout but no title entry, so their form titles are
		// empty.
		mapActivity.put(ACTION_LOGIN, ACTIVITY_LOGIN);
		mapActivity.put(ACTION_LOGIN_SPLASH, ACTIVITY_LOGIN_SPLASH);
		mapActivity.put(ACTION_MARKET, "");
		mapActivity.put(ACTION_NAVI, "");
		mapActivity.put(ACTION_REGISTER_G_MEMORY, "");
		// Values are simple class names; getNextActivity prepends the activity package to them.
		mapActivity.put(ACTION_MYCAR_SET_GSECURITY, ACTIVITY_MYCAR_SET_GSECURITY);
		// Car life appears in the activity, title, layout and tab maps and as a start-up target.
		// Its tab kind LOD_GLINK is one that setTabMenuSelected leaves unchanged.
		mapActivity.put(ACTION_OWNERS_CARLIFE, ACTIVITY_OWNERS_CARLIFE);
		mapActivity.put(ACTION_SETTING_G_SECURITY_CODE, ACTIVITY_SETTING_G_SECURITY_CODE);
		// 根据fid设置Activity
		mapActivity.put(ACTION_MYCAR_REMOTE_CHECK, ACTIVITY_MYCAR_REMOTE_CHECK);
		mapActivity.put(ACTION_MYCAR_EXPLANATION, ACTIVITY_MYCAR_EXPLANATION);
		mapActivity.put(ACTION_CAR_POSITION, ACTIVITY_CAR_POSITION);
		mapActivity.put(ACTION_CAR_POSITION_DETAIL, ACTIVITY_CAR_POSITION_DETAIL);
		mapActivity.put(ACTION_VERSION_UP_LINK, ACTIVITY_VERSION_UP_LINK);
		// 根据fid设置标题
		mapTitle.put(ACTION_DRIVE_PLAN, TITLE_DRIVE_PLAN);
		// Actions registered only for a title get no activity or layout entry, so they open
		// CommonWebActivity with form_web_layout. For example "faq" yields the common web class,
		// layout form_web_layout and the FAQ title string.
		mapTitle.put(ACTION_EMAIL, TITLE_EMAIL);
		mapTitle.put(ACTION_HDN, TITLE_HDN);
		mapTitle.put(ACTION_FAQ, TITLE_FAQ);
		mapTitle.put(ACTION_G_BOOK_CANCELLATION, TITLE_G_BOOK_CANCELLATION);
		mapTitle.put(ACTION_G_BOOK_CANCELLATION_2, TITLE_G_BOOK_CANCELLATION_2);
		mapTitle.put(ACTION_G_SECURITY, TITLE_G_SECURITY);
		mapTitle.put(ACTION_HISTORY_LIST, TITLE_HISTORY_LIST);
		mapTitle.put(ACTION_LINK, TITLE_LINK);
		mapTitle.put(ACTION_MY_ROUTE_LIST, TITLE_MY_ROUTE_LIST);
		// The my-car-info action has only a title here, so it too opens the common web page.
		mapTitle.put(ACTION_MYCAR_INFO, TITLE_MYCAR_INFO);
		mapTitle.put(ACTION_SETTINGS_LOGIN_SIMPLE, TITLE_SETTINGS_LOGIN_SIMPLE);
		mapTitle.put(ACTION_SMART_G_BOOK_CANCELLATION, TITLE_SMART_G_BOOK_CANCELLATION);
		mapTitle.put(ACTION_TIMO, TITLE_TIMO);
		mapTitle.put(ACTION_TRAFFIC, TITLE_TRAFFIC);
		// The g-security and my-car g-security actions resolve to the same string resource.
		mapTitle.put(ACTION_MYCAR_SET_GSECURITY, TITLE_MYCAR_SET_GSECURITY);
		mapTitle.put(ACTION_OWNERS_CARLIFE, TITLE_OWNERS_CARLIFE);
		// 根据fid设置标题
		mapTitle.put(ACTION_MYCAR_INFO_TOP, TITLE_MYCAR_INFO_TOP);
		mapTitle.put(ACTION_MYCAR_REMOTE_CHECK, TITLE_MYCAR_REMOTE_CHECK);
		mapTitle.put(ACTION_MYCAR_EXPLANATION, TITLE_MYCAR_EXPLANATION);
		mapTitle.put(ACTION_CAR_POSITION, TITLE_CAR_POSITION);
		mapTitle.put(ACTION_CAR_POSITION_DETAIL, TITLE_CAR_POSITION_DETAIL);
		mapTitle.put(ACTION_VERSION_UP_LINK, TITLE_VERSION_UP_LINK);

		// 根据action设置页面显示Layout
		mapLayout.put(ACTION_DIAL, 0);
		// Layout 0 pairs with the empty class names above. getNextFormResourceID returns 0 for
		// these rather than the common web layout because the key is present.
		mapLayout.put(ACTION_DIAL_NEED_RESULT, 0);
		mapLayout.put(ACTION_GO_HERE, 0);
		mapLayout.put(ACTION_LOGIN, LAYOUT_LOGIN);
		mapLayout.put(ACTION_LOGIN_SPLASH, LAYOUT_LOGIN_SPLASH);
		mapLayout.put(ACTION_MARKET, 0);
		mapLayout.put(ACTION_NAVI, 0);
		mapLayout.put(ACTION_REGISTER_G_MEMORY, 0);
		mapLayout.put(ACTION_MYCAR_SET_GSECURITY, LAYOUT_MYCAR_SET_GSECURITY);
		mapLayout.put(ACTION_SETTING_G_SECURITY_CODE, LAYOUT_SETTING_G_SECURITY_CODE);
		mapLayout.put(ACTION_VERSION_UP_LINK, LAYOUT_VERSION_UP_LINK);
		mapLayout.put(ACTION_OWNERS_CARLIFE, LAYOUT_OWNERS_CARLIFE);
		// 根据fid设置页面显示Layout
		mapLayout.put(ACTION_MYCAR_REMOTE_CHECK, LAYOUT_MYCAR_REMOTE_CHECK);
		mapLayout.put(ACTION_MYCAR_EXPLANATION, LAYOUT_MYCAR_EXPLANATION);
		mapLayout.put(ACTION_CAR_POSITION, LAYOUT_CAR_POSITION);
		mapLayout.put(ACTION_CAR_POSITION_DETAIL, LAYOUT_CAR_POSITION_DETAIL);
		// 根据fid设置TAB
		mapTab.put(ACTION_MENU_TABLE, TabType.MENU_GLINK);
		// Tab entries matter only to setTabMenuSelected, which acts on just the menu and dealer
		// tab kinds. The car-info, car-life and setting entries are stored but change nothing
		// there.
		mapTab.put(ACTION_MYCAR_INFO_TOP, TabType.MYCARINFO_GLINK);
		mapTab.put(ACTION_MYCAR_REMOTE_CHECK, TabType.MYCARINFO_GLINK);
		mapTab.put(ACTION_MYCAR_EXPLANATION, TabType.MYCARINFO_GLINK);
		// My-info and read-more-mail share the dealer tab, so both highlight the same tab button.
		mapTab.put(ACTION_MYINFO, TabType.MYDEALER_GLINK);
		mapTab.put(ACTION_READ_MORE_GMAIL, TabType.MYDEALER_GLINK);
		mapTab.put(ACTION_OWNERS_CARLIFE, TabType.LOD_GLINK);
		mapTab.put(ACTION_SETTING_G_SECURITY_CODE, TabType.SETTING_GLINK);

		// 根据启动模式设置启动fid
		mapStartUpMode.put(ACTIVITY_MYINFO, ACTION_MYINFO);
		// Start-up keys are activity class names and values are actions. For example, a start-up
		// mode of "MyInfoActivity" gives action "my_info" through getStartUpAction.
		mapStartUpMode.put(ACTIVITY_OWNERS_CARLIFE, ACTION_OWNERS_CARLIFE);
		mapStartUpMode.put(ACTIVITY_INFORMATION_NOTIFICATION_TOP,ACTION_INFORMATION_NOTIFICATION_TOP);
		// ROL and the two traffic actions have no activity entry, so if passed through
		// getNextActivity they resolve to CommonWebActivity.
		mapStartUpMode.put(ACTIVITY_ROL, ACTION_ROL);
		// The traffic keys are the lowercase names held in the ACTIVITY_NEW_TRAFFIC constants, so
		// the start-up mode must match those strings exactly.
		mapStartUpMode.put(ACTIVITY_NEW_TRAFFIC_ROUTE, ACTION_NEW_TRAFFIC_ROUTE);
		mapStartUpMode.put(ACTIVITY_NEW_TRAFFIC_RESTRICTIONS, ACTION_NEW_TRAFFIC_RESTRICTIONS);
		// Mode "MvNoticeTopActivity" gives action "message_center", which getNextActivity later
		// maps into the other package.
		mapStartUpMode.put(ACTIVITY_MESSAGE_CENTER, ACTION_MESSAGE_CENTER);
		mapActivity.put(ACTION_VEHICLE_HOME, ACTIVITY_VEHICLE_HOME);
		// 根据action设置Activity
		mapTitle.put(ACTION_VEHICLE_HOME, TITLE_VEHICLE_HOME);
		// 根据action设置Activity
		mapLayout.put(ACTION_VEHICLE_HOME, LAYOUT_VEHICLE_HOME);
		// 根据action设置Activity
		mapActivity.put(ACTION_INTELLIGENT_INTERNET_ACCOUNT, ACTIVITY_INTELLIGENT_INTERNET_ACCOUNT);
		mapTitle.put(ACTION_INTELLIGENT_INTERNET_ACCOUNT, TITLE_INTELLIGENT_INTERNET_ACCOUNT);
		mapLayout.put(ACTION_INTELLIGENT_INTERNET_ACCOUNT, LAYOUT_INTELLIGENT_INTERNET_ACCOUNT);
		// 根据action设置Activity
		mapActivity.put(ACTION_GBOOK_CONTRACT_INFO, ACTIVITY_GBOOK_CONTRACT_INFO);
		// G-BOOK contract info is registered with the same class and layout the fallback would
		// pick, but this way it also gets its own title.
		mapTitle.put(ACTION_GBOOK_CONTRACT_INFO, TITLE_GBOOK_CONTRACT_INFO);
		mapLayout.put(ACTION_GBOOK_CONTRACT_INFO, LAYOUT_GBOOK_CONTRACT_INFO);

		mapActivity.put(ACTION_SETTING_SUPPORT_ADLRESS, ACTIVITY_SETTING_SUPPORTADDRESS);
		mapTitle.put(ACTION_SETTING_SUPPORT_ADLRESS, TITLE_SETTING_SUPPORT_ADLRESS);
		mapLayout.put(ACTION_SETTING_SUPPORT_ADLRESS, LAYOUT_SETTING_SUPPORTADDRESS);

		// The completion page reuses the notice-place title rather than the support-address title
		// that the edit page above uses.
		mapActivity.put(ACTION_SETTING_SUPPORT_ADDRESS_COMPLETION, ACTIVITY_SETTING_SUPPORTADDRESS_COMPLETION);
		mapTitle.put(ACTION_SETTING_SUPPORT_ADDRESS_COMPLETION, TITLE_SUPPORT_ADDRESS);
		mapLayout.put(ACTION_SETTING_SUPPORT_ADDRESS_COMPLETION, LAYOUT_SETTING_SUPPORTADDRESS_COMPLETION);
		// Usage details is the last registration; any action not registered in the constructor
		// relies on the fallbacks in the getters.
		mapActivity.put(ACTION_SETTING_DETAILS, ACTIVITY_SETTING_USAGE_DETAILS);
		mapTitle.put(ACTION_SETTING_DETAILS, TITLE_SETTING_DETAILS);
		mapLayout.put(ACTION_SETTING_DETAILS, LAYOUT_SETTING_USAGE_DETAILS);
	}

	/**
	 * 取得单例对象.
	 *
	 * @return  返回 单例对象
	 */
	public static ActivityFactory getInstance()
	{
		// The instance is created once during class initialization. Every caller shares its maps,
		// including titles changed through setTitle.
		return activityFactory;
	}

	/**
	 * 取得即将打开的Activity对象名称.
	 *
	 * @param formItem  参数: 菜单对象
	 * @return  返回 activity对象
	 */
	public String getNextActivity(FormItem formItem)
	{
		// There are three outcomes. A null action gives an empty string, a registered action gives
		// its mapped name (possibly empty), and any other action gives the common web activity.
		String activity = "";

		// formItem must not be null; its action alone selects the result.
		String action = formItem.getAction();

		if (action != null)
		{
			// A key present with value "" (dial, navi, market and similar) is not null here, so it
			// keeps the empty name and skips the fallback.
			activity = mapActivity.get(action);

			// 未登记的action使用通用浏览页面
			if (activity == null)
			{
				activity = ACTIVITY_COMMON_WEB;
			}
		}
		else
		{
			activity = "";
		}

		// The package prefix is added only to non-empty names, so callers can test the result for
		// emptiness. For example, "login" becomes the activity package followed by LoginActivity.
		if (!activity.equals(""))
		{
			activity = PACKAGE_ACTIVITIES + activity;
		}

		// MvNoticeTopActivity lives in the multiplevehicles package rather than the activity
		// package, so the prefix added above is swapped. For example, "message_center" becomes
		// "cn.co.alridor.smartGLINKGRHome.activity.MvNoticeTopActivity", which is then rewritten
		// to "cn.co.alridor.smartGLINKGRHome.multiplevehicles.MvNoticeTopActivity".
		if (activity.contains("MvNoticeTopActivity"))
		{
			activity = activity.replace(PACKAGE_ACTIVITIES, "cn.co.alridor.smartGLINKGRHome.multiplevehicles.");
		}

		return activity;
	}

	/**
	 * 取得即将打开的表单ID.
	 *
	 * @param formItem  表单数据对象
	 * @return  菜单的ID值
	 */
	public String getNextFormId(FormItem formItem)
	{
		// The form ID is the raw action, possibly null; no map is consulted.
		String strResults = formItem.getAction();

		return strResults;
	}

	/**
	 * 取得即将使用的Activity的标题.
	 *
	 * @param formItem  表单数据对象
	 * @return  标题
	 */
	public String getNextFormTitle(FormItem formItem)
	{
		String action = formItem.getAction();
		// 0 stands for "no title", both when the action is unknown and when it is registered with
		// 0.
		int iTitle = 0;

		// Checking get for null first avoids unboxing a missing Integer into int, which would
		// throw a NullPointerException.
		if (action != null && mapTitle.get(action) != null)
		{
			iTitle = mapTitle.get(action);
		}

		// Only nonzero IDs are looked up, because getString with resource ID 0 throws
		// Resources.NotFoundException.
		if (iTitle != 0)
		{
			return AppMain.getApp().getString(iTitle);
		}

		// Empty rather than null, so callers can store and display it directly.
		return "";
	}

	/**
	 * 取得即将使用的Activity的Layout资源ID值.
	 *
	 * @param formItem  表单数据对象
	 * @return  Layout资源ID
	 */
	public int getNextFormResourceID(FormItem formItem)
	{

		// Unlike the title lookup, an unknown action here yields the common web layout, matching
		// getNextActivity's fallback so the web activity gets its layout. Only a null action gives
		// 0.
		String action = formItem.getAction();

		if (action != null)
		{
			if (mapLayout.get(action) != null)
			{
				// The registered value is returned as is, including 0 for actions that open no
				// activity.
				return mapLayout.get(action);
			}
			else
			{
				return LAYOUT_COMMON_WEB;
			}
		}

		// 0 for a null action; prepareNextFormParams passes it on under "resId".
		return 0;
	}

	/**
	 * 根据表单数据对象,准备将要传递的参数对象.
	 *
	 * @param formItem  参数: 菜单对象
	 * @return  返回 参数集合
	 */
	public Bundle prepareNextFormParams(FormItem formItem)
	{
		// The bundle holds the four values a target form reads: form ID, full class name, title
		// text and layout ID. The literal "resId" key equals PARAM_RESID.
		Bundle params = new Bundle();

		params.putString(PARAM_FORMID, getNextFormId(formItem));
		// gotoNextForm later loads this class name with Class.forName, so the bundle should reach
		// it unchanged.
		params.putString(PARAM_FORMCLASS, getNextActivity(formItem));
		params.putString(PARAM_FORMTITLE, getNextFormTitle(formItem));
		params.putInt("resId", getNextFormResourceID(formItem));

		return params;
	}

	/**
	 * 跳转到下一界面(不带返回).
	 *
	 * @param activity  当前activity
	 * @param params  要跳转的activity的参数
	 */
	public void gotoNextForm(Activity activity, Bundle params)
	{
		// Default: no result is expected, and activities above an existing instance of the target
		// are cleared.
		gotoNextForm(activity, params, false, false);
	}

	/**
	 * 跳转到下一界面(带返回).
	 *
	 * @param activity  当前activity
	 * @param params  要跳转的activity的参数
	 * @param isNeedResult  true:需要返回值 false:不转入返回值
	 */
	public void gotoNextForm(Activity activity, Bundle params, boolean isNeedResult)
	{
		// Keeps the CLEAR_TOP behavior; only the result mode varies.
		gotoNextForm(activity, params, isNeedResult, false);
	}

	/**
	 * 打开下一界面.
	 *
	 * @param activity  参数: 当前activity
	 * @param params  参数: 要跳转的activity的参数
	 * @param needResult  参数: true:需要返回值 false:不转入返回值
	 * @param isAllHistories  参数:  true:保留上层Activity(不设置CLEAR_TOP)
	 */
	public void gotoNextForm(Activity activity, Bundle params, boolean needResult, boolean isAllHistories)
	{

		Bundle form = null;

		try
		{
			// params must not be null. A null class name starts nothing. An empty one, as produced
			// for dial-like actions, reaches Class.forName and lands in the ClassNotFoundException
			// handler, so nothing starts.
			String className = params.getString(PARAM_FORMCLASS);

			if (className != null)
			{

				// The caller's bundle is nested under FORM_PARAMS rather than merged, so the
				// target reads it back with getBundle(FORM_PARAMS).
				form = new Bundle();

				// The intent names the loaded class with the application context, so the class
				// must be part of this app's package for the launch to resolve.
				Intent intent = new Intent(AppMain.getApp().getApplicationContext(), Class.forName(className));
				form.putBundle(FORM_PARAMS, params);
				intent.putExtras(form);

				// Without isAllHistories, CLEAR_TOP finishes the activities above an existing
				// instance of the target in the task instead of stacking a duplicate on top.
				if (!isAllHistories)
				{
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}

				if (needResult)
				{
					// Results come back to the caller's onActivityResult with request code
					// REQUEST_NORMAL (4).
					activity.startActivityForResult(intent, REQUEST_NORMAL);
				}
				else
				{
					activity.startActivity(intent);
				}
			} // if(className != null) end
		} // try end
		catch (ClassNotFoundException ex)
		{
			// Both failures are only logged; the caller stays on its current screen and is not
			// told.
			Log4z.fatal(ex, "ActivityFactory.gotoNextForm");
		}
		catch (ActivityNotFoundException e)
		{
			Log4z.fatal(e, "ActivityFactory.gotoNextForm");
		}
	}

	/**
	 * Goto finish form.
	 * 清除访问令牌后在新任务中打开界面.
	 *
	 * @param activity  参数: 当前activity
	 * @param params  参数: 要跳转的activity的参数
	 */
	public void gotoFinishForm(Activity activity, Bundle params)
	{
		// Clearing the token is the first step inside try, so it holds even when the class is
		// missing or cannot be started.
		try
		{
			// 退出登录
			VehicleSpHelp.setAccessToken(activity, null);

			String className = params.getString(PARAM_FORMCLASS);

			// As in gotoNextForm, a null class name starts nothing, but here the token is already
			// cleared by then.
			if (className != null)
			{

				Bundle form = new Bundle();

				Intent intent = new Intent(AppMain.getApp().getApplicationContext(), Class.forName(className));
				form.putBundle(FORM_PARAMS, params);
				intent.putExtras(form);

				// NEW_TASK together with CLEAR_TASK finishes every activity of the existing task
				// before the target starts, so Back cannot return to earlier screens.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

				activity.startActivity(intent);

			} // if(className != null) end

		}
		catch (ClassNotFoundException e)
		{
			// The log tag names gotoNextForm even though it comes from gotoFinishForm.
			Log4z.fatal(e, "ActivityFactory.gotoNextForm");
		}
		catch (ActivityNotFoundException e)
		{
			Log4z.fatal(e, "ActivityFactory.gotoNextForm");
		}
	}

	/**
	 * 设置TAB选中时图标和文字的颜色。.
	 *
	 * @param activity  当前界面activity
	 * @param fid  当前界面的ID值
	 */
	public void setTabMenuSelected(Activity activity, String fid)
	{
		// Unknown IDs, including null, give null from the map and leave the views untouched.
		if (mapTab.get(fid) != null)
		{

			TabType tab = mapTab.get(fid);
			TextView textView;
			ImageView imageView;
			// Only the menu and dealer tab kinds change any view; every other kind reaches
			// default. Each active case sets the pressed icon and a dark text color on one tab and
			// leaves the others alone.
			switch (tab)
			{
			// MENU_NOCAR shares the menu branch, although no action maps to it in the constructor.
			case MENU_NOCAR:
			case MENU_GLINK:
				// findViewById returns null when the current layout has no such view, and the
				// text-view check then skips the change.
				textView = (TextView) activity.findViewById(R.id.GLink_ButtonMenu);
				imageView = (ImageView) activity.findViewById(R.id.img_tab_menu);
				if (textView != null)
				{
					imageView.setImageResource(R.drawable.tab_icon_home_pre);
					// Color.parseColor would throw IllegalArgumentException on a malformed string;
					// this literal is a well-formed hex color.
					textView.setTextColor(Color.parseColor("#333333"));
				}
				break;
			case MYDEALER_GLINK:
				textView = (TextView) activity.findViewById(R.id.GLink_ButtonMyDealer);
				imageView = (ImageView) activity.findViewById(R.id.img_tab_mine);
				if (textView != null)
				{
					imageView.setImageResource(R.drawable.tab_icon_my_pre);
					textView.setTextColor(Color.parseColor("#333333"));
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 根据启动模式取得启动返回对应的fid.
	 *
	 * @return  返回 启动mode节点对应的fid
	 */
	public String getStartUpAction()
	{
		// Returns an empty string when the mode from AppMain is null or not registered; a HashMap
		// lookup with a null key simply returns null.
		String strResult = "";
		String startUp = AppMain.getStartUpMode();

		if (mapStartUpMode.get(startUp) != null)
		{
			strResult = mapStartUpMode.get(startUp);
		}

		return strResult;
	}

	/**
	 * 启动全力遝.
	 *
	 * @param activity  当前activity
	 * @return  true or false
	 */
	public boolean runZenryoku(Activity activity)
	{
		// An implicit intent addressed only by the action in INTENT_ACTION_ZENRYOKU, so any
		// installed activity with a matching filter may receive it.
		try
		{
			Intent intent = new Intent(INTENT_ACTION_ZENRYOKU);

			// This method always passes search mode; the car and walk mode constants are not
			// passed here.
			intent.putExtra(ActivityFactory.PARAM_STARTUP_MODE, ActivityFactory.ZENRYOKU_MODE_SEARCH);
			// Extras sent: the mode under "mode", the CPU ID from Utility under "cpuid", and a
			// fixed caller tag under "cpapp".
			intent.putExtra("cpuid", Utility.getCpuId(activity));
			intent.putExtra("cpapp", "glink");

			// NEW_TASK runs the target in its own task rather than on top of this app's back
			// stack.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

			// startActivity throws ActivityNotFoundException synchronously when nothing matches,
			// which is why true can be returned right after it.
			activity.startActivity(intent);
			return true;
		}
		catch (ActivityNotFoundException e)
		{
			// With no matching activity, an error dialog is shown and false returned, so callers
			// can branch on the result.
			DialogFactory.show(activity, DialogFactory.DialogType.ERROR, R.string.dlg_msg_no_zenryoku);
			Log4z.fatal(e, "ActivityFactory.runZenryoku");

			return false;
		}
	}

	/**
	 * 启动上传推送信息的后台Service.
	 *
	 * @param context  参数:  Activity Context
	 */
	public void startUploadService(Context context)
	{
		// Explicit intent to the push upload service. The extra uses the same string as key and
		// value, and startService delivers it to onStartCommand, creating the service if it is not
		// running.
		Intent intent = new Intent(context, PushUploadInfoService.class);
		intent.putExtra("uploadPushInfo", "uploadPushInfo");
		context.startService(intent);
	}

	/**
	 * 启动sso的后台Service.
	 *
	 * @param activity  参数:  Activity Context
	 */
	public void startSSOService(Activity activity)
	{
		// Calling this while the service runs does not create a second instance; the running one
		// receives another onStartCommand.
		activity.startService(new Intent(activity, SingleSignOnService.class));
	}

	/**
	 * Stop sso service.
	 *
	 * @param activity  参数: activity
	 */
	public void stopSSOService(Activity activity)
	{
		// stopService stops the service however many start calls preceded it.
		activity.stopService(new Intent(activity, SingleSignOnService.class));
	}

	/**
	 * Stop sso service.
	 *
	 * @param application  参数: application对象
	 */
	public void stopSSOService1(Application application)
	{
		// Same effect as stopSSOService, but callable with the Application object where no
		// Activity is at hand.
		application.stopService(new Intent(application, SingleSignOnService.class));
	}

	/**
	 * 会话过期时清除登录信息.
	 *
	 * @param context  当前context
	 */
	public void clearLogin1(Context context)
	{

		// Every key in the "PrefAuth" file is removed, not only a session value; MODE_PRIVATE is
		// the Context constant reached through Activity.
		SharedPreferences share = context.getSharedPreferences("PrefAuth", Activity.MODE_PRIVATE);

		SharedPreferences.Editor shareEd = share.edit();
		shareEd.clear();
		// commit writes synchronously on the calling thread and returns whether the write
		// succeeded; the result is ignored here.
		shareEd.commit();
	}
	
	/**
	 * 会话过期时清除登录信息.
	 *
	 * @param activity  当前activity
	 */
	public void clearLogin(Activity activity)
	{

		// Same clearing as clearLogin1, taking an Activity instead of a Context.
		SharedPreferences share = activity.getSharedPreferences("PrefAuth",
				Activity.MODE_PRIVATE);

		SharedPreferences.Editor shareEd = share.edit();
		shareEd.clear();
		shareEd.commit();
	}
	
	/**
	 * 清除访问令牌后在新任务中打开界面.
	 *
	 * @param context  当前context
	 * @param params  要跳转的activity的参数
	 */
	public void gotoFinishForm1(Context context, Bundle params)
	{
		// Context version of gotoFinishForm. Android requires NEW_TASK when starting an activity
		// from a non-Activity context, and the flags below include it, so this works from a
		// service or the application.
		try
		{
			// 退出登录
			VehicleSpHelp.setAccessToken(context, null);

			// With a null class name the token is still cleared but nothing starts.
			String className = params.getString(PARAM_FORMCLASS);

			if (className != null)
			{

				Bundle form = new Bundle();

				Intent intent = new Intent(AppMain.getApp().getApplicationContext(), Class.forName(className));
				form.putBundle(FORM_PARAMS, params);
				intent.putExtras(form);

				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

				context.startActivity(intent);

			} // if(className != null) end

		}
		catch (ClassNotFoundException e)
		{
			Log4z.fatal(e, "ActivityFactory.gotoNextForm");
		}
		catch (ActivityNotFoundException e)
		{
			Log4z.fatal(e, "ActivityFactory.gotoNextForm");
		}
	}

	/**
	 * 设置action对应的标题.
	 *
	 * @param activity  操作的action
	 * @param title  设置的标题
	 */
	public void setTitle(String activity, int title)
	{
		// mapTitle is assigned in the constructor, so this check passes once the singleton exists.
		if (null != mapTitle)
		{
			// Adds or overrides the title for an action on the shared instance. Later
			// getNextFormTitle calls for that action use the new value, and passing 0 makes the
			// title empty.
			mapTitle.put(activity, title);
		}
	}
	

}
