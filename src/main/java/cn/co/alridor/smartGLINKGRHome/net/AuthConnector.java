/*
 * Handles login and stored account data: it sends login and auth-code requests through the shared
 * HttpConnector, parses the XML replies with an Android XmlPullParser into a GBookUser, and keeps
 * that user in the private SharedPreferences file "PrefAuth". There is one eagerly built instance,
 * reached through getInstance. Each public receive method walks the reply in one event loop and
 * hands each section element (owner, car, authentication, authorization, session) to a private
 * sub-parser, which returns with the parser on that section's closing tag so the caller's next()
 * resumes after it. The app version stored in "PrefApp" links checkLoginStatus and
 * requestLoginRegular: both treat a missing or older version as a reset case, and in this class
 * only a successful stub-path login writes the current version back. The GBookUser, ZenryokuUser
 * and auto-login entries all live in "PrefAuth", so clearGBookUser wipes all of them.
 */
package cn.co.alridor.smartGLINKGRHome.net;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Xml;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.util.Constants;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;
import cn.co.alridor.smartGLINKGRHome.util.Utility;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AuthConnector {

	/**
	 * Sole instance, built when the class loads; the private constructor binds the HttpConnector
	 * singleton then, so httpConnector is set before any caller can reach getInstance.
	 */
	private static AuthConnector connector = new AuthConnector();
	public static AuthConnector getInstance() { return connector; }
	private HttpConnector httpConnector = null;
	/**
	 * Forwards to the one HttpConnector that every request method of this class also uses; there
	 * is no per-request handle here.
	 */
	public void cancel() {
		httpConnector.cancel();
	}


	// タグ
	private static final String CONNECT 					= "CONNECT";					// 接続
	/**
	 * Element names compared with parser.getName() by the receive methods and the section
	 * sub-parsers; String.equals makes the match exact and case-sensitive.
	 */
	private static final String USER_ID_TAG      			= "USER_ID";					// User_ID
	private static final String CARD_ID_TAG					= "CARD_ID";					// Card_ID
	private static final String SIGNED_STATUS_TAG			= "SIGNED_STATUS";				// 署名ステータス
	private static final String AUTHENTICATION_INFO_TAG		= "AUTHENTICATION_INFO";		// 認証情報
	private static final String NAVI_STATUS_TAG				= "NAVI_STATUS";				// ナビ加入ステータス
	private static final String ESPO_USE_TAG				= "ESPO_USE";					// 重要ポイントプラス利用可否
	private static final String GBML_VERSION_TAG			= "GBML_VERSION";				// 現在のWeb側GbmLバージョン
	/**
	 * The element matched is the constant's value, REMOTE_USE, read inside AUTHENTICATION_INFO.
	 */
	private static final String REMORT_USE_TAG				= "REMOTE_USE";					// リモート利用権
	private static final String NAVI_PLAN_TAG				= "NAVI_PLAN";					// ナビ利用権
	private static final String OPS_USE_TAG					= "OPS_USE";					// OPS利用権
	private static final String OPS_EXP_DATE_TAG			= "OPS_EXP_DATE";				// OPS有効期限

	private static final String AUTHORIZATION_INFO_TAG		= "AUTHORIZATION_INFO";			// 認可情報
	/**
	 * TEL_NO has the same value as OWNER_TEL_NO_TAG and START_DATE the same as GBK_START_DATE_TAG;
	 * they are told apart only by which sub-parser is reading, so TEL_NO inside AUTHORIZATION_INFO
	 * goes to setGlinkTelNo while TEL_NO inside OWNER_INFO goes to setTelNo.
	 */
	private static final String TEL_NO_TAG					= "TEL_NO";						// GBOOK管理TEL番号
	private static final String START_DATE_TAG				= "START_DATE";					// GBOOK有効期間

	private static final String CAR_INFO_TAG				= "CAR_INFO";					// 車両情報
	private static final String CAR_NAME_TAG				= "CAR_NAME";					// 車両名
	private static final String REG_NO_TAG					= "REG_NO";						// 車両番号
	private static final String SALTYP_TAG					= "SALTYP";						// 車両タイプ
	private static final String MOT_EXP_DATE_TAG			= "MOT_EXP_DATE";				// 車検満了日
	/**
	 * Declared with the car tags, but it is read by setOwnerInfo, inside OWNER_INFO.
	 */
	private static final String PAY_METHOD_TAG				= "PAY_METHOD";					// 支払い方法
	/**
	 * Read inside SESSION by setSession into setSalType, and stored under SAL_TYPE_KEY.
	 */
	private static final String DPCCARTYP_TAG	= "DPCCARTYP";					// 販売タイプ(SalType)
	/**
	 * Read inside SESSION; the value is stored under USER_ORENTERPRISE_KEY.
	 */
	private static final String USERORENTERPRISE_TAG	    	= "USERORENTERPRISE";      // 個人/法人区分

	private static final String OWNER_INFO_TAG				= "OWNER_INFO";					// オーナー情報
	private static final String NAME_KNJ_1_TAG				= "NAME_KNJ_1";					// 漢字氏(性)
	private static final String NAME_KNJ_2_TAG				= "NAME_KNJ_2";					// 漢字名(名)
	private static final String LST_NAME_KNA_TAG			= "LST_NAME_KNA";				// ｶﾅ姓(性)
	private static final String FST_NAME_KNA_TAG			= "FST_NAME_KNA";				// ｶﾅ名(名)
	private static final String BRT_DAY_TAG					= "BRT_DAY";					// 誕生日
	private static final String POST_NO_TAG					= "POST_NO";					// 郵便番号
	private static final String ADR_1_TAG					= "ADR_1";						// 住所
	private static final String ADR_2_TAG					= "ADR_2";						// 住所
	private static final String ADR_3_TAG					= "ADR_3";						// 住所
	private static final String OWNER_TEL_NO_TAG			= "TEL_NO";						// 電話番号
	private static final String SEX_CLS_TAG					= "SEX_CLS";					// 性別コード
	private static final String SEX_NAME_TAG				= "SEX_NAME";					// 性別名称
	private static final String CELPHON_NO_TAG				= "CELPHON_NO";					// 携帯番号
	private static final String FAX_NO_TAG					= "FAX_NO";						// Fax番号
	private static final String EML_ADR_TAG					= "EML_ADR";					// メールアドレス
	private static final String NICKNAME_TAG				= "NICKNAME";					// ニックネーム
	private static final String RTA_CAR_NUM_TAG				= "RTA_CAR_NUM";				// 車両保有台数
	private static final String DATA_UPD_DATE_TAG			= "DATA_UPD_DATE";				// 更新日時
	private static final String GBK_START_DATE_TAG			= "START_DATE";					// GBOOK有効期間
	private static final String GBK_EXP_DATE_TAG			= "EXP_DATE";					// GBOOK有効期限


	private static final String SESSION_TAG					= "SESSION";					// 番号連携情報
	private static final String FRAME_DIVISION_TAG			= "FRAME_DIVISION";
	private static final String FRAME_NO_TAG				= "FRAME_NO";
	private static final String VIN_TAG						= "VIN";
	private static final String CARD_KIND_TAG				= "CARD_KIND";
	/**
	 * A preference key, not an element name, although it sits among the tags; it holds the value
	 * read from DPCCARTYP_TAG.
	 */
	private static final String SAL_TYPE_KEY				= "gLinkSalType";				// Preference用
	private static final String USER_IDENTITY_TAG			= "USER_IDENTITY";
	private static final String USER_GUID_TAG				= "USER_GUID";
	/**
	 * Lower-case keys that store the SESSION values of USER_IDENTITY, USERORENTERPRISE, USER_GUID
	 * and ACTIVATED and the four CAR_* permissions, kept apart from the upper-case element names.
	 */
	private static final String USER_ORENTERPRISE_KEY		= "userOrenterprise";
	private static final String USER_IDENTITY_KEY			= "userIdentity";
	private static final String USER_GUID_KEY				= "userGuid";
	private static final String ACTIVATED_TAG				= "ACTIVATED";
	private static final String ACTIVATED_KEY				= "activated";
	private static final String CAR_LOCATION_KEY 			= "car_location";
	private static final String CAR_SETTING_KEY 			= "car_setting";
	private static final String CAR_INFORMATION_KEY 		= "car_information";
	private static final String CAR_REMOTECONTROL_KEY 		= "car_remotecontrol";
	/**
	 * These four are only SESSION element names; their values are stored under the lower-case
	 * CAR_*_KEY constants above.
	 */
	public static final String CAR_LOCATION 				= "CAR_LOCATION";
	public static final String CAR_SETTING 					= "CAR_SETTING";
	public static final String CAR_INFORMATION 				= "CAR_INFORMATION";
	public static final String CAR_REMOTECONTROL 			= "CAR_REMOTECONTROL";
	/**
	 * From here down the strings are themselves preference keys in "PrefAuth"; PHONE_NUMBER,
	 * RULES, USER_NAME, USER_PWD and SERVICE_NAME_DVS are also matched as SESSION element names,
	 * while DCM_TYPE, DCM_MODEL_YEAR, TOKEN_USER_ID and REALNAME_STATUS are read from other
	 * element names.
	 */
	public static final String PHONE_NUMBER					= "PHONE_NUMBER";
	public static final String DCM_TYPE						= "DCM_TYPE";
	public static final String DCM_MODEL_YEAR				= "DCM_MODEL_YEAR";
	public static final String RULES						= "RULES";
	public static final String USER_NAME					= "USERNAME";
	public static final String USER_PWD						= "USER_PWD";
	public static final String TOKEN_USER_ID				= "TOKEN_USER_ID";
	public static final String REALNAME_STATUS				= "realNameStatus";
	/**
	 * WECHAT_SIGN, APP_VER, COM_APP_VER and PRIVACY_SIGNED_STATUS are element names only and are
	 * never written to preferences here.
	 */
	public static final String WECHAT_SIGN					= "WECHATSIGN";
	public static final String APP_VER_TAG					= "APP_VER";
	public static final String COM_APP_VER_TAG				= "COM_APP_VER";
	public static final String PRIVACY_SIGNED_STATUS_TAG = "PRIVACY_SIGNED_STATUS";
	public static final String SERVICE_NAME_DVS					= "SERVICE_NAME_DVS";
	/**
	 * Preference keys only; setSession reads their values from differently spelled elements such
	 * as SERVICE_FLG and SERVICECENTER_NAME.
	 */
	public static final String SERVICEFLG					= "serviceFlg";
	public static final String A001					    = "a001";
	public static final String SERVICE_CENTER_NAME					 = "serviceCenterName";
	public static final String SERVICE_NAME					  = "serviceName";
	public static final String SERVICE_ACCOUNT_NAME					  = "serviceAccountName";
	public static final String SERVICE_USERNAME					  = "serviceUserName";
	public static final String GCOLLECTION_NAME					  = "gcollectionName";
	public static final String SERVICES_NAME					  = "servicesName";
	public static final String SERVICE_STOP					  = "serviceStop";
	public static final String ISHASGBOOKDATA					  = "isHasGbookData";

	// Preferenceキー
	private static final String USER_ID_KEY					= "gLinkUserId";
	/**
	 * Keys in "PrefAuth" used by saveGBookUser and restoreGBookUser; CARD_ID_KEY also marks
	 * whether a user is stored, because restoreGBookUser returns null when it is missing or empty.
	 */
	private static final String CARD_ID_KEY					= "gLinkCardId";
	private static final String GBML_VERSION_KEY			= "gLinkGbmlVersion";
	private static final String NAVI_STATUS_KEY				= "gLinkNaviStatus";
	private static final String OPS_CENTER_TEL_NO_KEY		= "gLinkOpsCenterTelNo";
	private static final String ESPO_USE_KEY				= "gLinkEspoUse";
	private static final String START_DATE_KEY				= "gLinkStartDate";
	private static final String GLINK_TEL_NO_KEY			= "gLinkGlinkTelNo";
	private static final String GLINK_MAIL_ADDRESS_KEY		= "gLinkGlinkMailAddress";
	private static final String CARD_KIND_KEY				= "gLinkCardKind";
	private static final String LAST_NAME_KNJ_KEY			= "gLinkLastNameKnj";
	private static final String FIRST_NAME_KNJ_KEY			= "gLinkFirstNameKnj";
	private static final String LAST_NAME_KANA_KEY			= "gLinkLastNameKana";
	private static final String FIRST_NAME_KANA_KEY			= "gLinkFirstNameKana";
	private static final String BIRTH_DAY_KEY				= "gLinkBirthDay";
	private static final String POST_NO_KEY					= "gLinkPostNo";
	private static final String ADDRESS_KEY					= "gLinkAddress";
	private static final String TEL_NO_KEY					= "gLinkTelNo";
	private static final String SEX_CLS_KEY					= "gLinkSexCls";
	private static final String SEX_NAME_KEY				= "gLinkSexName";
	private static final String CELPHON_NO_KEY				= "gLinkCelphonNo";
	private static final String FAX_NO_KEY					= "gLinkFaxNo";
	private static final String MAIL_ADDRESS_KEY			= "gLinkMailAddress";
	private static final String NICK_NAME_KEY				= "gLinkNickName";
	private static final String RTA_CAR_NUM_KEY				= "gLinkRtaCarNum";
	private static final String DATE_UPD_DATE_KEY			= "gLinkDateUpdDate";
	private static final String CAR_NAME_KEY				= "gLinkCarName";
	private static final String REG_NO_KEY					= "gLinkRegNo";
	private static final String MOT_EXP_DATE_KEY			= "gLinkMotExpDate";
	private static final String PAY_METHOD_KEY				= "gLinkPayMethod";
	private static final String GBK_START_DATE_KEY			= "gLinkGbkStartDate";
	private static final String GBK_EXP_DATE_KEY			= "gLinkGbkExpDate";
	private static final String REMORT_USE_KEY				= "gLinkRemortUse";
	private static final String NAVI_PLAN_KEY				= "gLinkNaviPlan";
	private static final String OPS_USE_KEY					= "gLinkOpsUse";
	private static final String OPS_EXP_DATE_KEY			= "gLinkOpsExpDate";
	private static final String FRAME_DIVISION_KEY			= "gLinkFrameDivision";
	private static final String FRAME_NO_KEY				= "gLinkFrameNo";
	private static final String VIN_KEY						= "gLinkVIN";

	// 結果
	public static final String RESULT_OK					= "001000";		// 成功
	/**
	 * The receive methods return the CODE element text unchanged, so a caller can match it against
	 * these strings.
	 */
	public static final String RESULT_WRONG_ID             = "101002";		// IDまたはPassが違う
	public static final String RESULT_WRONG_INPUT			= "201001";		// ユーザID入力値が不正
	public static final String RESULT_LOGIN_OVERDUE         = "101011";		// GBOOK有効期間が切れている
	public static final String RESULT_NO_ENTRY_1			= "101005";		// エントリー無し
	public static final String RESULT_HAS_ACTIVATION = "101806"; //已激活
	public static final String RESULT_HASNOT_ACTIVATION = "101805"; //未激活
	public static final String RESULT_XML_FORMAT_ERROR     = "201110";		// XML不正
	public static final String RESULT_DB_ERROR             = "201201";		// DB接続エラー
	public static final String RESULT_API_ERROR            = "211501";		// 外部API接続エラー
	public static final String RESULT_DB_ACCESS_ERROR      = "201202";		// DBアクセスエラー
	public static final String RESULT_TELNO_UPDATED		= "101009";		// 电话号码已更新
	public static final String RESULT_SERIAL_ID_UPDATED	= "101008";		// 车辆车架已更新
	public static final String RESULT_ID_UPDATED			= "101010";		// 账号已更新
	public static final String RESULT_DATA_NOT_FOUND		= "101006";		// 系统中找不到您的账号和车檯的组合
	public static final String RESULT_CONTRACT_ID_UPDATED	= "101015";		// 合同ID已更新
	public static final String RESULT_BEFORE_DELIVERY_CARS =  "101016";     // 未收取车辆
	public static final String RESULT_NO_AUDIENCE =  "101017";  			// 未回答
	public static final String RESULT_ACCOUNT_LOCKED = "101001";// ロック状態のアカウント
	public static final String RESULT_INPUT_PARAM_ERROR = "201122";// 入力パラメータエラー
	/**
	 * コンストラクタ

	 */
	private AuthConnector() {
		httpConnector = HttpConnector.getInstance();
	}


	/**
	 * Resets first-run state when the app version stored in "PrefApp" is absent, empty or ranked
	 * below AppMain.getVersion() by Utility.compareTo, then gets the login status from
	 * HttpConnector and wraps the int in LoginStatus. ServiceKey.load() runs after the status
	 * query, and its boolean is ignored.
	 */
	public LoginStatus checkLoginStatus(Context context) {
		SharedPreferences pref = context.getSharedPreferences("PrefApp", Activity.MODE_PRIVATE);
		String lastApp = pref.getString("AppLastVersion", "");
		Log4z.trace("### checkLoginStatus last app version: " + lastApp);
		String curApp = AppMain.getVersion();
		// A fresh install reads "" because of the getString default. The reset uses
		// AppMain.getActivity() rather than the passed context, so that activity must already be
		// set at this point.
		if  ((lastApp == null) || (lastApp.equals("")) || (Utility.compareTo(lastApp, curApp) < 0)) {
			initializeLastAutoLogin(AppMain.getActivity());
			ServiceKey.getInstance().initializeVersion();
		}
		int login = httpConnector.getLoginStatus(context);
		LoginStatus status = new LoginStatus(login);
		ServiceKey.getInstance().load();
		return status;
	}


	/**
	 * Pass-through that returns HttpConnector's int result unchanged.
	 */
	public int updateLoginStatus(Context context, int status) {
		return httpConnector.updateLoginStatus(context, status);
	}


	/**
	 * Returns "1" with no network call when ServiceKey already finds its file and the stub is off;
	 * otherwise HttpConnector's install result is turned into its decimal string, so callers
	 * always get a string.
	 */
	public String installServiceKey(Context context, boolean useStub) {
		if (ServiceKey.getInstance().isFoundServiceFile(context) && !useStub) {
			return Integer.toString(1);
		}
		return Integer.toString(httpConnector.installServiceKey(context));
	}

	/**
	 * Runs the regular login request. It returns the raw response text for result 1, "30" or "31"
	 * for those two results, and "" for any other result. receiveLogin hands "30" back unchanged
	 * and parses anything else as XML.
	 */
	public String requestLoginRegular(String userId, String userPass, String savePass, String autoLogin,
									  String userName, String userAddress, String userPhone, String userGender, String srlid, Context context) {
		Log4z.trace("### AuthConnector.requestLoginRegular id:" + userId + ", isSave:" + savePass);
		String code = "";

		SharedPreferences pref = context.getSharedPreferences("PrefApp", Activity.MODE_PRIVATE);
		String lastApp = pref.getString("AppLastVersion", "");
		Log4z.trace("### requestLoginRegular last app version: " + lastApp);
		// stubEnabled starts from the build constant. When that is off, it is forced on for a
		// fresh or upgraded install whose ServiceKey still holds the default version, and that
		// decides below whether a successful login may record the new app version.
		boolean stubEnabled = Constants.STUB_ENABLED;
		if (!stubEnabled) {
			String curApp = AppMain.getVersion();
			if ((lastApp == null) || (lastApp.equals("")) || (Utility.compareTo(lastApp, curApp) < 0)) {
				if (ServiceKey.getInstance().isVerDefault()) {
					stubEnabled = true;
				}
			}
		}

		// httpResult is filled with the response; httpResultXml is filled with the request body
		// built here before it is passed in.
		StringBuilder httpResult = new StringBuilder();
		StringBuilder httpResultXml = new StringBuilder();
		// srlid goes into GHVEHICLEINFO as given; for srlid "ABC" the body is
		// <SPML><COMMON/><GHVEHICLEINFO>ABC</GHVEHICLEINFO></SPML>.
		httpResultXml.append("<SPML><COMMON/>").append("<GHVEHICLEINFO>").append(srlid).append("</GHVEHICLEINFO></SPML>");

		// Only the exact lower-case "true" turns each flag on; "TRUE", "1" or null all give false.
		boolean isSavePassword = "true".equals(savePass);
		boolean isAutoLogin = "true".equals(autoLogin);
		// The "99001" argument is passed through as given; the int result chooses the branch
		// below.
		int result = httpConnector.loginRegular(httpResult, httpResultXml, "99001", userId, userPass, isSavePassword, isAutoLogin,
				userName, userAddress, userPhone, userGender, context);
		if (result == 1) {
			code = httpResult.toString();
			if (code == null) {
				code = "";
			}

			// Writing AppLastVersion here is the only way this class clears the version-reset
			// condition. It needs the stub path, a successful ServiceKey.load(), and a version
			// that is non-empty and not the default. Any other outcome leaves the stored version
			// as it was, so the next checkLoginStatus and requestLoginRegular see the same stale
			// version again.
			if (stubEnabled) {
				if (ServiceKey.getInstance().load()) {
					String serviceVer = ServiceKey.getInstance().getVer();
					if ((serviceVer != null) && (!serviceVer.equals("")) && !ServiceKey.getInstance().isVerDefault()) {
						// ログイン成功、XMLダウンロード成功時に最終起動バージョンを更新
						SharedPreferences.Editor editor = pref.edit();
						String curApp = AppMain.getVersion();
						editor.putString("AppLastVersion", curApp);
						// commit writes synchronously, so the new version is stored before the
						// method returns.
						editor.commit();
						Log4z.trace("### AuthConnector.requestLoginRegular: last app version was updated");
					}
				}
			} else {
				// On the non-stub path the service key is only reloaded, its result ignored, and
				// AppLastVersion is not touched.
				ServiceKey.getInstance().load();
			}

		} else if (result == 30) {
			// Results 30 and 31 become decimal strings so the caller can tell them from response
			// XML; any other result other than 1 leaves code as "".
			code = Integer.toString(30);
		} else if (result == 31) {
			code = Integer.toString(31);
		}
		return code;
	}

	/**
	 * Sends request "B1002" for the account and returns the raw response text only when
	 * HttpConnector reports 1, otherwise ""; nothing is parsed here.
	 */
	public String getLoginAuthCodeInside(Context context, String account) {
		String code = "";

		StringBuilder httpResult = new StringBuilder();
		int result = httpConnector.requestXml(httpResult, "B1002", account, context);
		if (result == 1) {
			code = httpResult.toString();
		}
		return code;
	}


	/**
	 * Same shape as getLoginAuthCodeInside, but through requestAuthCode with request "B1001" and a
	 * mail address or phone number.
	 */
	public String getLoginAuthCode(Context context, String mailOrPhone) {
		String code = "";

		StringBuilder httpResult = new StringBuilder();
		int result = httpConnector.requestAuthCode(httpResult, "B1001", mailOrPhone, context);
		if (result == 1) {
			code = httpResult.toString();
		}
		return code;
	}

	/**
	 * Scans the whole reply for CODE and VERIFICATIONCODE at any depth, and a later element of the
	 * same name overwrites an earlier one. The VERIFICATIONCODE text goes into the caller's map
	 * under key "phone", so the map must be non-null and mutable whenever that element appears. On
	 * a parse or read error the trace is printed and the CODE read so far, or "", is returned.
	 */
	public String receiveLoginAuthCode(String xml,Map<String, String> openSingleAcountMap) {
		// 結果のデフォルト値
		String code = "";
		String phone = "";
		// パーサーの生成
		XmlPullParser parser = Xml.newPullParser();

		try {
			// 要素をパースする
			parser.setInput(new StringReader(xml));

			// 結果セット取得
			int eventType = parser.getEventType();
			// 結果コードを取得
			while(eventType != XmlPullParser.END_DOCUMENT) {
				String tagString = "";
				switch(eventType) {
					case XmlPullParser.START_TAG:
						tagString = parser.getName();

						// nextText moves the parser to this element's end tag, and the next() at
						// the bottom of the loop then steps past it.
						if("VERIFICATIONCODE".equals(tagString)) {
							phone = parser.nextText();
							openSingleAcountMap.put("phone",phone);
						}
						if("CODE".equals(tagString)) {
							code = parser.nextText();
						}
						break;

					case XmlPullParser.END_TAG:
						tagString = parser.getName();
						break;

					default:
						break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return code;
	}

	/**
	 * Sub-parser for AUTHENTICATION_INFO. It must start with the parser on that start tag; it
	 * copies each known child's text into user and returns at the matching end tag, leaving the
	 * parser there for the caller's next(). It returns true only if NAVI_STATUS appeared, so that
	 * child is required: without it receiveLogin, receiveNewPassport and receiveSetDefaultCar give
	 * up on the reply.
	 */
	private boolean setAuthentiacionInfo(XmlPullParser parser, GBookUser user) throws XmlPullParserException, IOException {
		boolean hasNaviStatus = false;
		// 開始タグの時は"AUTHENTICATION_INFO"であること
		int eventType = parser.getEventType();
		String tagString = "";
		// Guards against direct misuse; every caller in this class calls this method right after
		// seeing the AUTHENTICATION_INFO start tag, so the check passes for them.
		if ((eventType != XmlPullParser.START_TAG) ||
				!AUTHENTICATION_INFO_TAG.equals(parser.getName())) {
			Log4z.fatal("AuthConnector.setAuthentiacionInfo: parser is not " + AUTHENTICATION_INFO_TAG + " tag");
			return false;
		}

		// 規定値"1"
		user.setEspoUse("1");

		// EspoUse is preset to "1" above, so a reply without ESPO_USE keeps that value, which is
		// also restoreGBookUser's default. getName is null for text events, so no name matches
		// them.
		while( eventType != XmlPullParser.END_DOCUMENT) {
			tagString = parser.getName();

			switch(eventType) {
				// Tag Start
				case XmlPullParser.START_TAG:
					if (NAVI_STATUS_TAG.equals(tagString)) {
						// Children read with nextText end on their own end tag, and the following
						// next() steps past it, so their closings never reach the END_TAG case;
						// unknown children's closings do reach it but match nothing.
						user.setNaviStatus(parser.nextText());
						Log.d("ナビステータス:", user.getNaviStatus());
						hasNaviStatus = true;

					} else if (ESPO_USE_TAG.equals(tagString)) {
						user.setEspoUse(parser.nextText());

					} else if (GBML_VERSION_TAG.equals(tagString)) {
						user.setGbmlVersion(parser.nextText());

					} else if (REMORT_USE_TAG.equals(tagString)) {
						user.setRemortUse(parser.nextText());

					} else if (NAVI_PLAN_TAG.equals(tagString)) {
						user.setAuthNaviPlan(parser.nextText());

					} else if (OPS_USE_TAG.equals(tagString)) {
						user.setAuthOpsUse(parser.nextText());

					} else if (OPS_EXP_DATE_TAG.equals(tagString)) {
						user.setAuthOpsExpDate(parser.nextText());

					}
					break;

				// Tag End
				case XmlPullParser.END_TAG:
					// 終了タグの時は"AUTHENTICATION_INFO"であること
					if (AUTHENTICATION_INFO_TAG.equals(tagString)) {
						// Returning on the section's own closing tag keeps the caller in step: its
						// next() resumes right after AUTHENTICATION_INFO.
						return hasNaviStatus;
					}
					break;

				default:
					break;
			}

			// 次XMLを続けて解析
			eventType = parser.next();
		}
		// Reached only if the document ends inside the section; the NAVI_STATUS rule still
		// applies.
		return hasNaviStatus;
	}

	/**
	 * Succeeds only when both TEL_NO and START_DATE appear. For example, a section with TEL_NO but
	 * no START_DATE still stores the trimmed number in user and returns false, so the caller
	 * returns with user already partly updated.
	 */
	private boolean setAuthorizationInfo(XmlPullParser parser, GBookUser user) throws XmlPullParserException, IOException {
		boolean hasTelNo = false;
		boolean hasStartDate = false;
		String tagString = "";
		// 開始タグの時は"AUTHORIZATION_INFO"のみであること
		int eventType = parser.getEventType();
		if ((eventType != XmlPullParser.START_TAG) ||
				!AUTHORIZATION_INFO_TAG.equals(parser.getName())) {
			Log4z.fatal("AuthConnector.setAuthorizationInfo: parser is not " + AUTHORIZATION_INFO_TAG + " tag");
			return false;
		}

		while( eventType != XmlPullParser.END_DOCUMENT) {
			tagString = parser.getName();

			switch(eventType) {
				// Tag Start
				case XmlPullParser.START_TAG:
					if (TEL_NO_TAG.equals(tagString)) {
						// The number is trimmed here but START_DATE is not; both flags are set
						// whatever the text, so an empty element still counts as present.
						user.setGlinkTelNo(parser.nextText().trim());
						hasTelNo = true;

					} else if (START_DATE_TAG.equals(tagString)) {
						user.setStartDate(parser.nextText());
						hasStartDate = true;
					}
					break;

				// Tag End
				case XmlPullParser.END_TAG:
					if (AUTHORIZATION_INFO_TAG.equals(tagString)) {
						return hasTelNo && hasStartDate;
					}
					break;

				default:
					break;
			}

			// 次XMLを続けて解析
			eventType = parser.next();
		}
		return hasTelNo && hasStartDate;
	}

	/**
	 * Copies CAR_NAME (trimmed), REG_NO and MOT_EXP_DATE. No child is required, so after the entry
	 * guard the method can only return true or throw.
	 */
	private boolean setCarInfo(XmlPullParser parser, GBookUser user) throws XmlPullParserException, IOException {
		String tagString = "";
		// 開始タグの時は"CAR_INFO"のみであること
		int eventType = parser.getEventType();
		if ((eventType != XmlPullParser.START_TAG) ||
				!CAR_INFO_TAG.equals(parser.getName())) {
			Log4z.fatal("AuthConnector.setCarInfo: parser is not " + CAR_INFO_TAG + " tag");
			return false;
		}

		while( eventType != XmlPullParser.END_DOCUMENT) {
			tagString = parser.getName();

			switch(eventType) {
				// Tag Start
				case XmlPullParser.START_TAG:
					if (CAR_NAME_TAG.equals(tagString)) {
						user.setCarName(parser.nextText().trim());

					} else if (REG_NO_TAG.equals(tagString)) {
						user.setRegNo(parser.nextText());

					} else if (MOT_EXP_DATE_TAG.equals(tagString)) {
						user.setMotExpDate(parser.nextText());
					}
					break;

				// Tag End
				case XmlPullParser.END_TAG:
					// 終了タグの時は"CAR_INFO"であること
					if (CAR_INFO_TAG.equals(tagString)) {
						return true;
					}
					break;

				default:
					break;
			}

			// 次XMLを続けて解析
			eventType = parser.next();
		}

		return true;
	}

	/**
	 * Copies the owner fields, trimming most text values but not BRT_DAY, SEX_CLS, RTA_CAR_NUM,
	 * DATA_UPD_DATE, PAY_METHOD, START_DATE or EXP_DATE. The three address parts are kept locally
	 * and joined only when the section ends: ADR_1 "X", ADR_2 "Y" and no ADR_3 give
	 * setAddress("XY"). A missing part adds "", and a repeated part keeps its last value.
	 */
	private boolean setOwnerInfo(XmlPullParser parser, GBookUser user) throws XmlPullParserException, IOException {
		String tagString = "";
		String addr1 = "";
		String addr2 = "";
		String addr3 = "";
		// 開始タグの時は"OWNER_INFO"のみであること
		int eventType = parser.getEventType();
		if ((eventType != XmlPullParser.START_TAG) ||
				!OWNER_INFO_TAG.equals(parser.getName())) {
			Log4z.fatal("AuthConnector.setOwnerInfo: parser is not " + OWNER_INFO_TAG + " tag");
			return false;
		}

		while( eventType != XmlPullParser.END_DOCUMENT) {
			tagString = parser.getName();

			switch(eventType) {
				// Tag Start
				case XmlPullParser.START_TAG:
					if (NAME_KNJ_1_TAG.equals(tagString)) {
						user.setLastNameKnj(parser.nextText().trim());

					} else if (NAME_KNJ_2_TAG.equals(tagString)) {
						user.setFirstNameKnj(parser.nextText().trim());

					} else if (LST_NAME_KNA_TAG.equals(tagString)) {
						user.setLastNameKana(parser.nextText().trim());

					} else if (FST_NAME_KNA_TAG.equals(tagString)) {
						user.setFirstNameKana(parser.nextText().trim());

					} else if (BRT_DAY_TAG.equals(tagString)) {
						user.setBirthDay(parser.nextText());

					} else if (POST_NO_TAG.equals(tagString)) {
						user.setPostNo(parser.nextText().trim());

					} else if (ADR_1_TAG.equals(tagString)) {
						addr1 = parser.nextText().trim();

					} else if (ADR_2_TAG.equals(tagString)) {
						addr2 = parser.nextText().trim();

					} else if (ADR_3_TAG.equals(tagString)) {
						addr3 = parser.nextText().trim();

					} else if (OWNER_TEL_NO_TAG.equals(tagString)) {
						// Inside OWNER_INFO, TEL_NO is the owner's phone and goes to setTelNo;
						// START_DATE and EXP_DATE likewise go to the setGbk* setters because this
						// sub-parser is reading them.
						user.setTelNo(parser.nextText().trim());

					} else if (SEX_CLS_TAG.equals(tagString)) {
						user.setSexCls(parser.nextText());

					} else if (SEX_NAME_TAG.equals(tagString)) {
						user.setSexName(parser.nextText().trim());

					} else if (CELPHON_NO_TAG.equals(tagString)) {
						user.setCelphonNo(parser.nextText().trim());

					} else if (FAX_NO_TAG.equals(tagString)) {
						user.setFaxNo(parser.nextText().trim());

					} else if (EML_ADR_TAG.equals(tagString)) {
						user.setMailAddress(parser.nextText().trim());

					} else if (NICKNAME_TAG.equals(tagString)) {
						user.setNickName(parser.nextText().trim());

					} else if (RTA_CAR_NUM_TAG.equals(tagString)) {
						user.setRtaCarNum(parser.nextText());

					} else if (DATA_UPD_DATE_TAG.equals(tagString)) {
						user.setDateUpdDate(parser.nextText());

					} else if (PAY_METHOD_TAG.equals(tagString)) {
						user.setPayMethod(parser.nextText());

					} else if (GBK_START_DATE_TAG.equals(tagString)) {
						user.setGbkStartDate(parser.nextText());

					} else if (GBK_EXP_DATE_TAG.equals(tagString)) {
						user.setGbkExpDate(parser.nextText());
					}
					break;

				// Tag End
				case XmlPullParser.END_TAG:
					// 終了タグの時は"OWNER_INFO"であること
					if (OWNER_INFO_TAG.equals(tagString)) {
						// The address is set on both exits, so even a section cut off by the end
						// of the document stores the joined parts.
						user.setAddress(addr1+addr2+addr3);
						return true;
					}
					break;

				default:
					break;
			}

			// 次XMLを続けて解析
			eventType = parser.next();
		}

		user.setAddress(addr1+addr2+addr3);
		return true;
	}

	/**
	 * Copies each known SESSION child unchanged, trimming only CARD_KIND and DPCCARTYP. It matches
	 * both constants and literal names such as "USERID" and "SERVICESTOPPED", and skips unknown
	 * children. No child is required, so it returns true unless the entry guard fails or the
	 * parser throws.
	 */
	private boolean setSession(XmlPullParser parser, GBookUser user) throws XmlPullParserException, IOException {
		String tagString = "";
		// 開始タグの時は"SESSION"のみであること
		int eventType = parser.getEventType();
		if ((eventType != XmlPullParser.START_TAG) ||
				!SESSION_TAG.equals(parser.getName())) {
			Log4z.fatal("AuthConnector.setSession: parser is not " + SESSION_TAG + " tag");
			return false;
		}

		while( eventType != XmlPullParser.END_DOCUMENT) {
			tagString = parser.getName();

			switch(eventType) {
				// Tag Start
				case XmlPullParser.START_TAG:
					if (FRAME_DIVISION_TAG.equals(tagString)) {
						user.setFrameDivision(parser.nextText());

					} else if (FRAME_NO_TAG.equals(tagString)) {
						user.setFrameNo(parser.nextText());

					} else if (VIN_TAG.equals(tagString)) {
						user.setVIN(parser.nextText());

					} else if (CARD_KIND_TAG.equals(tagString)) {
						user.setCardKind(parser.nextText().trim());

					} else if (DPCCARTYP_TAG.equals(tagString)) {
						user.setSalType(parser.nextText().trim());

					} else if (USER_IDENTITY_TAG.equals(tagString)) {
						user.setUserIdentity(parser.nextText());

					} else if (USERORENTERPRISE_TAG.equals(tagString)) {
						user.setUserOrenterPrise(parser.nextText());

					} else if (USER_GUID_TAG.equals(tagString)) {
						user.setUserGuid(parser.nextText());

					} else if (ACTIVATED_TAG.equals(tagString)) {
						user.setActivated(parser.nextText());

					} else if (CAR_LOCATION.equals(tagString)) {
						user.setCAR_LOCATION(parser.nextText());

					} else if (CAR_SETTING.equals(tagString)) {
						user.setCAR_SETTING(parser.nextText());

					} else if (CAR_INFORMATION.equals(tagString)) {
						user.setCAR_INFORMATION(parser.nextText());

					} else if (CAR_REMOTECONTROL.equals(tagString)) {
						user.setCAR_REMOTECONTROL(parser.nextText());

					} else if (PHONE_NUMBER.equals(tagString)) {
						user.setPHONE_NUMBER(parser.nextText());

					}else if ("SERVICE_NAME".equals(tagString)){
						user.setServiceName(parser.nextText());

					}else if ("SERVICE_FLG".equals(tagString)){
						user.setServiceFlg(parser.nextText());

					}else if ("SERVICECENTER_NAME".equals(tagString)){
						user.setServiceCenterName(parser.nextText());

					}else if ("SERVICES_NAME".equals(tagString)){
						user.setServicesName(parser.nextText());

					}else if ("SERVICEACCOUNT_NAME".equals(tagString)){
						user.setServiceAccountName(parser.nextText());

					}else if ("SERVICEUSER_NAME".equals(tagString)){
						user.setServiceUserName(parser.nextText());

					}else if ("GCOLLECTION_NAME".equals(tagString)){
						user.setGcollectionName(parser.nextText());

					}else if ("DCMTYPE".equals(tagString)){
						// DCMTYPE and DCMMODELYEAR are stored under the DCM_TYPE and
						// DCM_MODEL_YEAR keys, whose own strings are not matched as elements.
						user.setDcmType(parser.nextText());

					}else if ("DCMMODELYEAR".equals(tagString)){
						user.setDcmModelYear(parser.nextText());

					}else if (SERVICE_NAME_DVS.equals(tagString)){
						user.setServiceNameDvs(parser.nextText());

					}else if (RULES.equals(tagString)){
						user.setRules(parser.nextText());

					}else if (USER_NAME.equals(tagString)){
						user.setUserName((parser.nextText()));

					}else if (USER_PWD.equals(tagString)){
						user.setUserPassword(parser.nextText());

					}else if ("USERID".equals(tagString)){
						// The USERID element fills the token user id, stored under TOKEN_USER_ID;
						// it is separate from USER_ID, which receiveLogin reads outside SESSION.
						user.setTokenUserId(parser.nextText());

					}else if ("REALNAME_STATUS".equals(tagString)){
						user.setRealNameStatus(parser.nextText());

					} else if ("SERVICESTOPPED".equals(tagString)){
						user.setServiceStopped(parser.nextText());

					} else if (AuthConnector.CONNECT.equals(tagString)){
						// CONNECT is both this element name and the preference key;
						// restoreGBookUser defaults it to "0".
						user.setConnect(parser.nextText());

					}
					break;

				// Tag End
				case XmlPullParser.END_TAG:
					// 終了タグの時は"SESSION"であること
					if (SESSION_TAG.equals(tagString)) {
						return true;
					}
					break;

				default:
					break;
			}

			// 次XMLを続けて解析
			eventType = parser.next();
		}

		return true;
	}

	/**
	 * Parses a full login reply into user and returns the CODE text. xml must be non-null. Names
	 * are matched at any depth, and the latest occurrence wins. APP_VER and COM_APP_VER go to
	 * AppMain's static setters, not to user. A failed section (no NAVI_STATUS, or a missing TEL_NO
	 * or START_DATE in authorization) returns "" even if CODE was already read.
	 */
	public String receiveLogin(String xml, GBookUser user) {
		// 結果のデフォルト値
		String code = "";

		// 例外チェック
		if (xml.equals("")) {
			return "";
		}

		// The "30" string from requestLoginRegular is handed back unparsed, so the caller sees the
		// same marker.
		if (xml.equals(Integer.toString(30))) {
			return xml;
		}

		// パーサーの生成
		XmlPullParser parser = Xml.newPullParser();

		// The string is encoded with the platform default charset and read as UTF-8; on Android
		// both are UTF-8.
		try {
			// XMLをパースする
			parser.setInput(new ByteArrayInputStream(xml.getBytes()), "UTF-8");

			// 結果セット取得
			String tagString = "";
			int eventType = parser.getEventType();
			// 結果コードを取得
			while(eventType != XmlPullParser.END_DOCUMENT) {
				switch(eventType) {
					// Tag Start
					case XmlPullParser.START_TAG:
						tagString = parser.getName();

						// 結果
						if ("CODE".equals(tagString)) {
							code = parser.nextText();
							// アプリ最新バージョン
						} else if (APP_VER_TAG.equals(tagString)) {
							AppMain.setUpdateVersion(parser.nextText());
						} else if (COM_APP_VER_TAG.equals(tagString)) {
							AppMain.setComUpdateVersion(parser.nextText());
							// User_ID
						} else if (USER_ID_TAG.equals(tagString)) {
							user.setUserId(parser.nextText());
						} else if (SIGNED_STATUS_TAG.equals(tagString)) {
							user.setSignedStatus(parser.nextText());
						} else if (PRIVACY_SIGNED_STATUS_TAG.equals(tagString)) {
							user.setPrivacySignedStatus(parser.nextText());
						} else if (WECHAT_SIGN.equals(tagString)){
							user.setWechat_sign(parser.nextText());
							// Card_ID
						} else if (CARD_ID_TAG.equals(tagString)) {
							user.setCardId(parser.nextText());

						} else if (OWNER_INFO_TAG.equals(tagString)) {
							// Each sub-parser consumes its whole section and stops on the closing
							// tag, so the next() at the bottom of this loop carries on after the
							// section.
							if (!setOwnerInfo(parser, user)) {
								return "";
							}

						} else if (CAR_INFO_TAG.equals(tagString)) {
							if (!setCarInfo(parser, user)) {
								return "";
							}

						} else if (AUTHENTICATION_INFO_TAG.equals(tagString)) {
							if (!setAuthentiacionInfo(parser, user)) {
								return "";
							}

						} else if (AUTHORIZATION_INFO_TAG.equals(tagString)) {
							if (!setAuthorizationInfo(parser, user)) {
								return "";
							}

						} else if (SESSION_TAG.equals(tagString)) {
							if (!setSession(parser, user)) {
								return "";
							}

						} else if ("A001".equals(tagString)) {
							// A001 is read wherever it appears, inside or outside a section, and
							// the last one wins.
							user.setA001(parser.nextText());

						}
						break;

					// Tag End
					case XmlPullParser.END_TAG:
						break;
					default:
						break;
				}

				// 次XMLを続けて解析
				eventType = parser.next();
			}

		} catch (IOException e) {
			// On a parse or read error the loop stops and the CODE read so far is returned; fields
			// already copied into user stay set.
			Log4z.fatal(e, "AuthConnector.receiveLogin");
		} catch (XmlPullParserException e) {
			Log4z.fatal(e, "AuthConnector.receiveLogin");
		}
		return code;
	}


	/**
	 * Returns true only when something inside a NEW_PASSPORT element was taken: COM_APP_VER,
	 * USER_ID, SIGNED_STATUS, PRIVACY_SIGNED_STATUS, CARD_ID, CAR_INFO, either info section,
	 * SESSION, or a non-empty XPASSPORT. OWNER_INFO and A001 are copied but do not make the result
	 * true on their own. Empty input, "30", a failed section or an empty XPASSPORT give false; on
	 * a parse error the flag gathered so far is returned.
	 */
	public Boolean receiveNewPassport(Context context, String xml, GBookUser user) {
		// 結果のデフォルト値
		String passport;

		// 例外チェック
		if (xml.equals("")) {
			return false;
		}

		if (xml.equals(Integer.toString(30))) {
			return false;
		}

		// パーサーの生成
		XmlPullParser parser = Xml.newPullParser();

		// フラグ宣言
		Boolean flag = false;
		Boolean revResult = false;

		try {
			// XMLをパースする
			parser.setInput(new StringReader(xml));

			// 結果セット取得
			String tagString = "";
			int eventType = parser.getEventType();
			// 結果コードを取得
			while(eventType != XmlPullParser.END_DOCUMENT) {
				switch(eventType) {
					// Tag Start
					case XmlPullParser.START_TAG:
						tagString = parser.getName();
						// NEW_PASSPORT情報を取得するためのフラグの開始
						if ("NEW_PASSPORT".equals(tagString)) {
							// flag opens at the NEW_PASSPORT start tag and closes at its end tag,
							// so elements with the same names outside that wrapper are ignored.
							flag = true;
						}

						// These are separate ifs rather than else-if, but tagString was taken
						// before any nextText and the names all differ, so at most one can match
						// for each start tag.
						if (flag) {
							// アプリ最新バージョン
							if (COM_APP_VER_TAG.equals(tagString)) {
								AppMain.setComUpdateVersion(parser.nextText());
								revResult = true;
							}

							// User_ID
							if (USER_ID_TAG.equals(tagString)) {
								user.setUserId(parser.nextText());
								revResult = true;
							}
							if (SIGNED_STATUS_TAG.equals(tagString)) {
								user.setSignedStatus(parser.nextText());
								revResult = true;
							}
							if (PRIVACY_SIGNED_STATUS_TAG.equals(tagString)) {
								user.setPrivacySignedStatus(parser.nextText());
								revResult = true;
							}
							// Card_ID
							if (CARD_ID_TAG.equals(tagString)) {
								user.setCardId(parser.nextText());
								revResult = true;
							}

							// オーナー情報
							if (OWNER_INFO_TAG.equals(tagString)) {
								if (!setOwnerInfo(parser, user)) {
									return false;
								}
							}

							// CAR INFO
							if (CAR_INFO_TAG.equals(tagString)) {
								if (!setCarInfo(parser, user)) {
									return false;
								}
								revResult = true;
							}

							// 認証情報
							if (AUTHENTICATION_INFO_TAG.equals(tagString)) {
								if (!setAuthentiacionInfo(parser, user)) {
									return false;
								}
								revResult = true;
							}

							// 認可情報
							if (AUTHORIZATION_INFO_TAG.equals(tagString)) {
								if (!setAuthorizationInfo(parser, user)) {
									return false;
								}
								revResult = true;
							}

							// 番号連携情報
							if (SESSION_TAG.equals(tagString)) {
								if (!setSession(parser, user)) {
									return false;
								}
								revResult = true;
							}

							// PASSPORT
							if ("XPASSPORT".equals(tagString)) {
								// A non-empty passport is stored through GbmoInterface with the
								// given context. An empty one ends the parse with false, whereas
								// receiveSetDefaultCar just skips it.
								passport = parser.nextText();
								if ((passport != null) && !passport.equals("")) {
									GbmoInterface.setNoCarUserNewPassPort(context, passport);
								} else {
									return false;
								}
								revResult = true;
							}
							if ("A001".equals(tagString)) {
								user.setA001(parser.nextText());
							}
						}
						break;

					// Tag End
					case XmlPullParser.END_TAG:
						// NEW_PASSPORT情報を取得するためフラグを閉じる
						if ("NEW_PASSPORT".equals(parser.getName())) {
							flag = false;
						}
						break;
					default:
						break;
				}

				// 次XMLを続けて解析
				eventType = parser.next();
			}

		} catch (IOException e) {
			Log4z.fatal(e, "AuthConnector.receiveLogin");
		} catch (XmlPullParserException e) {
			Log4z.fatal(e, "AuthConnector.receiveLogin");
		}
		return revResult;
	}

	/**
	 * Same walk and return rules as receiveLogin, with two differences: WECHATSIGN is not read,
	 * and a non-empty XPASSPORT is stored through GbmoInterface while an empty one is skipped
	 * without error.
	 */
	public String receiveSetDefaultCar(Context context, String xml, GBookUser user) {
		// 結果のデフォルト値
		String code = "";

		// 例外チェック
		if (xml.equals("")) {
			return "";
		}

		if (xml.equals(Integer.toString(30))) {
			return xml;
		}

		// パーサーの生成
		XmlPullParser parser = Xml.newPullParser();

		try {
			// XMLをパースする
			parser.setInput(new ByteArrayInputStream(xml.getBytes()), "UTF-8");

			// 結果セット取得
			String tagString = "";
			int eventType = parser.getEventType();
			// 結果コードを取得
			while(eventType != XmlPullParser.END_DOCUMENT) {
				switch(eventType) {
					// Tag Start
					case XmlPullParser.START_TAG:
						tagString = parser.getName();

						// 結果
						if ("CODE".equals(tagString)) {
							code = parser.nextText();
							// アプリ最新バージョン
						} else if (APP_VER_TAG.equals(tagString)) {
							AppMain.setUpdateVersion(parser.nextText());
						} else if (COM_APP_VER_TAG.equals(tagString)) {
							AppMain.setComUpdateVersion(parser.nextText());
							// User_ID
						} else if (USER_ID_TAG.equals(tagString)) {
							user.setUserId(parser.nextText());
							//SIGNED_STATUS
						} else if (SIGNED_STATUS_TAG.equals(tagString)) {
							user.setSignedStatus(parser.nextText());
						} else if (PRIVACY_SIGNED_STATUS_TAG.equals(tagString)) {
							user.setPrivacySignedStatus(parser.nextText());
							// Card_ID
						} else if (CARD_ID_TAG.equals(tagString)) {
							user.setCardId(parser.nextText());

						} else if (OWNER_INFO_TAG.equals(tagString)) {
							if (!setOwnerInfo(parser, user)) {
								return "";
							}

						} else if (CAR_INFO_TAG.equals(tagString)) {
							if (!setCarInfo(parser, user)) {
								return "";
							}

						} else if (AUTHENTICATION_INFO_TAG.equals(tagString)) {
							if (!setAuthentiacionInfo(parser, user)) {
								return "";
							}

						} else if (AUTHORIZATION_INFO_TAG.equals(tagString)) {
							if (!setAuthorizationInfo(parser, user)) {
								return "";
							}

							// 番号連携情報
						} else if (SESSION_TAG.equals(tagString)) {
							// A failed sub-parser returns "" at once, even if CODE was already
							// read.
							if (!setSession(parser, user)) {
								return "";
							}

						} else if ("XPASSPORT".equals(tagString)) {
							String passport = parser.nextText();
							if ((passport != null) && !passport.equals("")) {
								// パスポートを保存
								GbmoInterface.setNoCarUserNewPassPort(context, passport);
							}
						} else if ("A001".equals(tagString)) {
							user.setA001(parser.nextText());
						}

						break;

					// Tag End
					case XmlPullParser.END_TAG:
						break;
					default:
						break;
				}

				// 次XMLを続けて解析
				eventType = parser.next();
			}

		} catch (IOException e) {
			Log4z.fatal(e, "AuthConnector.receiveSetDefaultCar");
		} catch (XmlPullParserException e) {
			Log4z.fatal(e, "AuthConnector.receiveSetDefaultCar");
		}
		return code;
	}


	/**
	 * エントリー受信

	 */
	public String receiveEntry(String xml, GBookUser user) {
		// 結果のデフォルト値
		String code = "";

		// 例外チェック
		if (xml.equals("")) {
			return "";
		}

		// As in receiveLogin, the "30" marker is returned unparsed.
		if (xml.equals(Integer.toString(30))) {
			return xml;
		}

		// パーサーの生成
		XmlPullParser parser = Xml.newPullParser();

		// Only CODE and AUTHORIZATION_INFO are read, and other sections are walked past untouched.
		// A reply whose authorization section lacks TEL_NO or START_DATE returns "" even when CODE
		// came earlier. The input is read through a StringReader, so there is no byte conversion.
		try {
			// XMLをパースする
			parser.setInput(new StringReader(xml));

			// 結果セット取得
			String tagString = "";
			int eventType = parser.getEventType();
			// 結果コードを取得
			while(eventType != XmlPullParser.END_DOCUMENT) {
				switch(eventType) {
					// Tag Start
					case XmlPullParser.START_TAG:
						tagString = parser.getName();

						// 結果
						if ("CODE".equals(tagString)) {
							code = parser.nextText();

						} else if (AUTHORIZATION_INFO_TAG.equals(tagString)) {
							if (!setAuthorizationInfo(parser, user)) {
								return "";
							}
						}

						break;

					// Tag End
					case XmlPullParser.END_TAG:
						break;
					default:
						break;
				}

				// 次XMLを続けて解析
				eventType = parser.next();
			}

		} catch (IOException e) {
			Log4z.fatal(e, "AuthConnector.receiveEntry");
		} catch (XmlPullParserException e) {
			Log4z.fatal(e, "AuthConnector.receiveEntry");
		}

		Log4z.trace("### AuthConnector.receiveEntry result: " + code);
		return code;
	}


	/**
	 * Writes every GBookUser field into "PrefAuth" with one editor and commits synchronously.
	 * synchronized on the singleton keeps it from interleaving with restore or clear. Keys not
	 * written here, such as the ZenryokuUser entries and lastAutoLogin, are left alone. A null
	 * getter value removes that key, so restore falls back to its default. An empty card id saves
	 * but makes restoreGBookUser report no user.
	 */
	public synchronized void saveGBookUser(Activity activity, GBookUser user) {
		SharedPreferences pref = activity.getSharedPreferences("PrefAuth", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		editor.putString(USER_ID_KEY,				user.getUserId());
		editor.putString(CARD_ID_KEY,				user.getCardId());

		editor.putString(GBML_VERSION_KEY,			user.getGbmlVersion());
		editor.putString(NAVI_STATUS_KEY,			user.getNaviStatus());
		// No parser in this class sets OpsCenterTelNo or GlinkMailAddress; they are saved and
		// restored as whatever GBookUser holds.
		editor.putString(OPS_CENTER_TEL_NO_KEY,		user.getOpsCenterTelNo());
		editor.putString(ESPO_USE_KEY,				user.getEspoUse());
		editor.putString(START_DATE_KEY,			user.getStartDate());
		editor.putString(GLINK_TEL_NO_KEY,			user.getGlinkTelNo());
		editor.putString(GLINK_MAIL_ADDRESS_KEY,	user.getGlinkMailAddress());

		editor.putString(CARD_KIND_KEY,				user.getCardKind());
		editor.putString(LAST_NAME_KNJ_KEY,			user.getLastNameKnj());
		editor.putString(FIRST_NAME_KNJ_KEY,		user.getFirstNameKnj());
		editor.putString(LAST_NAME_KANA_KEY,		user.getLastNameKana());
		editor.putString(FIRST_NAME_KANA_KEY,		user.getFirstNameKana());
		editor.putString(BIRTH_DAY_KEY,				user.getBirthDay());
		editor.putString(POST_NO_KEY,				user.getPostNo());
		editor.putString(ADDRESS_KEY,				user.getAddress());
		editor.putString(TEL_NO_KEY,				user.getTelNo());
		editor.putString(SEX_CLS_KEY,				user.getSexCls());
		editor.putString(SEX_NAME_KEY,				user.getSexName());
		editor.putString(CELPHON_NO_KEY,			user.getCelphonNo());
		editor.putString(FAX_NO_KEY,				user.getFaxNo());
		editor.putString(MAIL_ADDRESS_KEY,			user.getMailAddress());
		editor.putString(NICK_NAME_KEY,				user.getNickName());
		editor.putString(RTA_CAR_NUM_KEY,			user.getRtaCarNum());
		editor.putString(DATE_UPD_DATE_KEY,			user.getDateUpdDate());

		editor.putString(CAR_NAME_KEY,				user.getCarName());
		editor.putString(REG_NO_KEY,				user.getRegNo());
		editor.putString(SAL_TYPE_KEY,				user.getSalType());
		editor.putString(MOT_EXP_DATE_KEY,			user.getMotExpDate());
		editor.putString(PAY_METHOD_KEY,			user.getPayMethod());
		editor.putString(GBK_START_DATE_KEY,		user.getGbkStartDate());
		editor.putString(GBK_EXP_DATE_KEY,			user.getGbkExpDate());

		editor.putString(REMORT_USE_KEY,	user.getRemortUse());
		editor.putString(NAVI_PLAN_KEY, 	user.getAuthNaviPlan());
		editor.putString(OPS_USE_KEY,		user.getAuthOpsUse());
		editor.putString(OPS_EXP_DATE_KEY, 	user.getAuthOpsExpDate());
		editor.putString(FRAME_DIVISION_KEY,user.getFrameDivision());
		editor.putString(FRAME_NO_KEY,		user.getFrameNo());
		editor.putString(VIN_KEY,			user.getVIN());
		editor.putString(USER_IDENTITY_KEY,	user.getUserIdentity());
		editor.putString(USER_ORENTERPRISE_KEY,user.getUserOrenterPrise());
		editor.putString(USER_GUID_KEY,		user.getUserGuid());
		editor.putString(ACTIVATED_KEY,		user.getActivated());
		editor.putString(CAR_LOCATION_KEY,	user.getCAR_LOCATION());
		editor.putString(CAR_SETTING_KEY,	user.getCAR_SETTING());
		editor.putString(CAR_INFORMATION_KEY,	user.getCAR_INFORMATION());
		editor.putString(CAR_REMOTECONTROL_KEY,	user.getCAR_REMOTECONTROL());
		editor.putString(PHONE_NUMBER,	user.getPHONE_NUMBER());
		editor.putString(DCM_TYPE,	user.getDcmType());
		editor.putString(DCM_MODEL_YEAR,	user.getDcmModelYear());
		editor.putString(SERVICE_NAME_DVS,	user.getServiceNameDvs());
		editor.putString(RULES,	user.getRules());
		editor.putString(USER_NAME,	user.getUserName());
		editor.putString(USER_PWD, 	user.getUserPassword());
		editor.putString(TOKEN_USER_ID,	user.getTokenUserId());
		// リアルネームが表示するかどうの情報を記載する
		editor.putString(REALNAME_STATUS,	user.getRealNameStatus());
		editor.putString(SERVICEFLG,	user.getServiceFlg());
		editor.putString(A001,			user.getA001());
		editor.putString(SERVICE_CENTER_NAME,			user.getServiceCenterName());
		editor.putString(SERVICE_NAME,			user.getServiceName());
		editor.putString(SERVICE_ACCOUNT_NAME,			user.getServiceAccountName());
		editor.putString(SERVICE_USERNAME,			user.getServiceUserName());
		editor.putString(GCOLLECTION_NAME,			user.getGcollectionName());
		editor.putString(SERVICES_NAME,			user.getServicesName());
		editor.putString(SERVICE_STOP,			user.getServiceStopped());
		editor.putString(CONNECT,			user.getConnect());

		// commit blocks until written, so a restoreGBookUser right after sees the new values.
		editor.commit();
	}

	/**
	 * Rebuilds a user from "PrefAuth", or returns null when no non-empty card id is stored, as
	 * after clearGBookUser or on first run. Missing keys fall back to "", except NaviStatus "0",
	 * EspoUse "1" and CONNECT "0".
	 */
	public synchronized GBookUser restoreGBookUser(Activity activity) {
		SharedPreferences pref = activity.getSharedPreferences("PrefAuth", Activity.MODE_PRIVATE);
		if (pref.getString(CARD_ID_KEY, "").equals("")) {
			return null;
		}
		GBookUser user = new GBookUser();
		user.setUserId(pref.getString(USER_ID_KEY, ""));
		user.setCardId(pref.getString(CARD_ID_KEY, ""));

		user.setGbmlVersion(pref.getString(GBML_VERSION_KEY, ""));
		user.setNaviStatus(pref.getString(NAVI_STATUS_KEY, "0"));
		user.setOpsCenterTelNo(pref.getString(OPS_CENTER_TEL_NO_KEY, ""));
		user.setEspoUse(pref.getString(ESPO_USE_KEY, "1"));
		user.setStartDate(pref.getString(START_DATE_KEY, ""));
		user.setGlinkTelNo(pref.getString(GLINK_TEL_NO_KEY, ""));
		user.setGlinkMailAddress(pref.getString(GLINK_MAIL_ADDRESS_KEY, ""));

		user.setCardKind(pref.getString(CARD_KIND_KEY, ""));
		user.setLastNameKnj(pref.getString(LAST_NAME_KNJ_KEY, ""));
		user.setFirstNameKnj(pref.getString(FIRST_NAME_KNJ_KEY, ""));
		user.setLastNameKana(pref.getString(LAST_NAME_KANA_KEY, ""));
		user.setFirstNameKana(pref.getString(FIRST_NAME_KANA_KEY, ""));
		user.setBirthDay(pref.getString(BIRTH_DAY_KEY, ""));
		user.setPostNo(pref.getString(POST_NO_KEY, ""));
		user.setAddress(pref.getString(ADDRESS_KEY, ""));
		user.setTelNo(pref.getString(TEL_NO_KEY, ""));
		user.setSexCls(pref.getString(SEX_CLS_KEY, ""));
		user.setSexName(pref.getString(SEX_NAME_KEY, ""));
		user.setCelphonNo(pref.getString(CELPHON_NO_KEY, ""));
		user.setFaxNo(pref.getString(FAX_NO_KEY, ""));
		user.setMailAddress(pref.getString(MAIL_ADDRESS_KEY, ""));
		user.setNickName(pref.getString(NICK_NAME_KEY, ""));
		user.setRtaCarNum(pref.getString(RTA_CAR_NUM_KEY, ""));

		user.setDateUpdDate(pref.getString(DATE_UPD_DATE_KEY, ""));

		user.setCarName(pref.getString(CAR_NAME_KEY, ""));
		user.setRegNo(pref.getString(REG_NO_KEY, ""));
		user.setSalType(pref.getString(SAL_TYPE_KEY, ""));
		user.setMotExpDate(pref.getString(MOT_EXP_DATE_KEY, ""));
		user.setPayMethod(pref.getString(PAY_METHOD_KEY, ""));
		user.setGbkStartDate(pref.getString(GBK_START_DATE_KEY, ""));
		user.setGbkExpDate(pref.getString(GBK_EXP_DATE_KEY, ""));

		user.setRemortUse(pref.getString(REMORT_USE_KEY, ""));
		user.setAuthNaviPlan(pref.getString(NAVI_PLAN_KEY, ""));
		user.setAuthOpsUse(pref.getString(OPS_USE_KEY, ""));
		user.setAuthOpsExpDate(pref.getString(OPS_EXP_DATE_KEY, ""));

		user.setFrameDivision(pref.getString(FRAME_DIVISION_KEY, ""));
		user.setFrameNo(pref.getString(FRAME_NO_KEY, ""));
		user.setVIN(pref.getString(VIN_KEY, ""));
		user.setUserIdentity(pref.getString(USER_IDENTITY_KEY, ""));
		user.setUserOrenterPrise(pref.getString(USER_ORENTERPRISE_KEY, ""));
		user.setUserGuid(pref.getString(USER_GUID_KEY, ""));
		user.setActivated(pref.getString(ACTIVATED_KEY, ""));
		user.setCAR_LOCATION(pref.getString(CAR_LOCATION_KEY, ""));
		user.setCAR_SETTING(pref.getString(CAR_SETTING_KEY, ""));
		user.setCAR_INFORMATION(pref.getString(CAR_INFORMATION_KEY, ""));
		user.setCAR_REMOTECONTROL(pref.getString(CAR_REMOTECONTROL_KEY, ""));
		user.setPHONE_NUMBER(pref.getString(PHONE_NUMBER, ""));
		user.setDcmType(pref.getString(DCM_TYPE, ""));
		user.setDcmModelYear(pref.getString(DCM_MODEL_YEAR, ""));
		user.setServiceNameDvs(pref.getString(SERVICE_NAME_DVS,""));
		user.setRules(pref.getString(RULES, ""));
		user.setUserName(pref.getString(USER_NAME, ""));
		user.setUserPassword(pref.getString(USER_PWD, ""));
		user.setTokenUserId(pref.getString(TOKEN_USER_ID, ""));
		user.setRealNameStatus(pref.getString(REALNAME_STATUS, ""));
		user.setServiceFlg(pref.getString(SERVICEFLG, ""));
		user.setA001(pref.getString(A001, ""));
		user.setServiceCenterName(pref.getString(SERVICE_CENTER_NAME, ""));
		user.setServiceName(pref.getString(SERVICE_NAME, ""));
		user.setServiceAccountName(pref.getString(SERVICE_ACCOUNT_NAME, ""));
		user.setServiceUserName(pref.getString(SERVICE_USERNAME, ""));
		user.setGcollectionName(pref.getString(GCOLLECTION_NAME, ""));
		user.setServicesName(pref.getString(SERVICES_NAME, ""));
		user.setServiceStopped(pref.getString(SERVICE_STOP, ""));
		user.setConnect(pref.getString(CONNECT, "0"));

		return user;
	}

	/**
	 * Clears the whole "PrefAuth" file, including the ZenryokuUser entries and the lastAutoLogin
	 * time. Afterwards isNeedAutoLogin reads 0 and returns true, and restoreZenryokuUser returns
	 * its defaults.
	 */
	public synchronized void clearGBookUser(Activity activity) {
		SharedPreferences pref = activity.getSharedPreferences("PrefAuth", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * Stored in the same "PrefAuth" file as GBookUser under literal keys; restoreZenryokuUser
	 * reads the saved status string back through setStatus.
	 */
	public synchronized void saveZenryokuUser(Activity activity, ZenryokuUser user) {
		SharedPreferences pref = activity.getSharedPreferences("PrefAuth", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		editor.putString("zenryokuGBookId", user.getGBookId());
		editor.putString("zenryokuStatus", user.getStatusOriginal());
		editor.commit();
	}

	/**
	 * Always returns a user; with nothing stored, the id is "" and the status "1".
	 */
	public synchronized ZenryokuUser restoreZenryokuUser(Activity activity) {
		ZenryokuUser user = new ZenryokuUser();
		SharedPreferences pref = activity.getSharedPreferences("PrefAuth", Activity.MODE_PRIVATE);

		user.setGBookId(pref.getString("zenryokuGBookId", ""));
		user.setStatus(pref.getString("zenryokuStatus", "1"));
		return user;
	}

	/**
	 * Records the current wall-clock time in milliseconds, which isNeedAutoLogin compares against.
	 */
	public void saveLastAutoLogin(Activity activity) {
		SharedPreferences pref = activity.getSharedPreferences("PrefAuth", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		long time = System.currentTimeMillis();
		editor.putLong("lastAutoLogin", time);
		editor.commit();
	}

	/**
	 * Stores 0 instead of removing the key; checkLoginStatus calls this on a fresh or upgraded
	 * install.
	 */
	public void initializeLastAutoLogin(Activity activity) {
		SharedPreferences pref = activity.getSharedPreferences("PrefAuth", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		editor.putLong("lastAutoLogin", 0);
		editor.commit();
		Log4z.trace("### AuthConnector.initializeLastAutoLogin");

	}

	/**
	 * Returns true when the current time in milliseconds is strictly later than the stored one. A
	 * stored 0 (never set or reset) gives true. Stored 1000 with now 1500 gives diff 500 and true.
	 * A stored time equal to or later than now, as after the clock is set back, gives false.
	 */
	public boolean isNeedAutoLogin(Activity activity) {
		SharedPreferences pref = activity.getSharedPreferences("PrefAuth", Activity.MODE_PRIVATE);
		long time = pref.getLong("lastAutoLogin", 0);

		long now = System.currentTimeMillis();
		long diff = now - time;
		if (diff > 0) {
			return true;
		}
		return false;
	}
}
