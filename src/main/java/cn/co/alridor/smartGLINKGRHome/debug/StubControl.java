/*
 * Simulates a login and service backend by answering calls from packaged asset files and keeping
 * login and service state in two XML files in app storage. One instance, reached through
 * getInstance, holds a cached login-state object (sSignature) and service definition (sService).
 * loadFile fills both caches lazily before most calls use them. Login calls read an asset reply,
 * parse it into a new service definition, save it, and only then swap it into the cache. The
 * remaining getters and setters hold canned values that requestHttp and other callers read back,
 * and several of them substitute a fixed default for null or empty input.
 */
package cn.co.alridor.smartGLINKGRHome.debug;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.lib.Pickup;
import cn.co.alridor.smartGLINKGRHome.lib.Util;
import cn.co.alridor.smartGLINKGRHome.lib.ServiceInfo;
import cn.co.alridor.smartGLINKGRHome.util.Constants;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stubアクセス
 */
public class StubControl {
	/**
	 * The single shared instance, created when the class is initialised; every public entry point
	 * works on this object's cached state.
	 */
	static private StubControl stubCtrl = new StubControl();
	/**
	 * 状態XMLファイル
	 */
	private static final String SIGNATURE_FILE = "StubSignature.xml";
	/**
	 * 状態情報定義
	 *    IOエラー
	 */
	private static final int STATUS_IO_ERROR = 20;
	/**
	 * 状態情報定義
	 *    データ不正
	 */
	private static final int STATUS_DATA_ERROR = 10;
	/**
	 * 状態情報定義
	 *    正常ステータス
	 */
	private static final int STATUS_SUCCESS = 1;
	/**
	 * Log tag for the warnings written through android.util.Log.
	 */
	private static final String TAG = "StubControl";

	/**
	 * Name used both for the asset that InstallServiceKey copies and for the app-storage file that
	 * loadFile reads and the login methods overwrite.
	 */
	public static final String SERVICE_FILE = "StubService.xml";

	/**
	 * The fields from here to codeEntry are plain holders for the setters and getters below; only
	 * zenryokuStatus is read inside this class, by requestHttp.
	 */
	private String zenryokuStatus = "";
	private String loginStatus = "";
	private String simFlag = "";
	private String number = "09000000001";
	private String code = "";
	private String naviStatus = "";
	private String naviPlan = "";
	private String userId = "";
	private String password = "";
	private String telNo = "";
	private String helpNetStatus = "";
	private String opsCenterTelNo = "";
	private String opsNaviFlag = "";
	private String gSecurityFlag = "";
	private String espoUse = "";
	private String preFlag = "";
	private String codeEntry = "";
	//ログイン状態XML
	private StubSignature sSignature;
	//サービス定義XML
	private StubService sService;

    /**
     * Private constructor, so the instance built in the static field is the only one the class
     * creates.
     */
    private StubControl() {
        stubCtrl = getInstance();
    }

    public static StubControl getInstance() {
        return stubCtrl;
    }

	/**
	 * UpdateLoginstatus
	 *
	 * ＜機能＞
	 * 		ログイン状態更新メソッド。
	 * ＜引数＞
	 * 		Context ：コンテキスト。
	 * 		int ：ログイン形態。
	 * ＜戻り値＞
	 * 		int ：処理成否。\n
	 * 			１：正常。\n
	 * 			２０：IOエラー。\n
	 * 			１０：データ不正。\n
	 */
	public int UpdateLoginstatus(Context context, int loginType) {
		//定義ファイルの読み込み
        if (!loadFile(context, false)) {
        	// Without a readable signature and service definition there is no state to compare
        	// against, so the check fails as an I/O error before the argument is even validated.
        	return STATUS_IO_ERROR;
        }

        //ログイン形態の範囲チェック
        if (loginType < 0 || 7 < loginType) {
        	// loginType is a three-bit mask of SAVE (1), LOGINED (2) and G_LOGIN (4), so only 0..7
        	// is accepted.
        	return STATUS_DATA_ERROR;
        }

        boolean checkOK = true;
        // A stored type of 0 or G_LOGIN alone may only move to 0 or G_LOGIN. Any other stored type
        // may change freely, but only while a passport is held. For example, stored 4 and
        // requested 3 returns 10, and stored 3 with a passport and requested 1 is accepted.
        int currentType = sSignature.getLoginType();

        if (currentType == 0 || currentType == LOGIN_TYPE_BIT_G_LOGIN) {
        	if (loginType != 0 && loginType != LOGIN_TYPE_BIT_G_LOGIN) {
        		checkOK = false;
        	}
        }else {
        	if (!sSignature.hasPassport()) {
        		checkOK = false;
        	}
        }

        if (!checkOK) {
        	return STATUS_DATA_ERROR;
        }

        //ログイン状態更新
    	sSignature.setLoginType(loginType);

        //ログイン状態の更新を保存
        File file = context.getFileStreamPath(SIGNATURE_FILE);
        // The new type is already set in memory before this save, so a failed save returns 20
        // while the cache keeps the new value.
        if (!sSignature.saveXML(file)) {
        	return STATUS_IO_ERROR;
        }

        //成功ステータスを返却
        return STATUS_SUCCESS;
	}


	/**
	 * アセットのサービス定義ファイルをアプリ領域へコピーし、読み込み直す。
	 *
	 * @param context
	 * @return
	 */
	public int InstallServiceKey(Context context){
    	// Copies the service asset over the app-storage file and then forces a reload, so later
    	// calls see the packaged definition instead of one saved by a login.
    	OutputStream os = null;
    	InputStream is = null;
    	try {
    	    is = AppMain.getActivity().getAssets().open(SERVICE_FILE);
    	    os = new FileOutputStream(context.getFileStreamPath(SERVICE_FILE));

    		// The stream is copied in 4096-byte chunks until read returns -1; write uses only the
    		// count actually read so the last partial chunk is not padded.
    		byte[] buffer = new byte[4096];
    		int readed;
    		while ((readed = is.read(buffer)) != -1) {
    			os.write(buffer, 0, readed);
    		}
    		os.flush();

    		// The result of this reload is ignored, so the method returns 1 whenever the copy
    		// itself succeeded.
    		loadFile(context, true);
		} catch (Exception e) {
			Log.w(TAG, "", e);
			// Any failure while opening or copying, including a missing asset, maps to 20. The
			// finally block closes both streams even when one of them was never opened.
			return STATUS_IO_ERROR;
		}finally{
			Util.closeQuietly(is);
			Util.closeQuietly(os);
		}

		return STATUS_SUCCESS;
	}

	/**
	 * Bit layout of the stored login type. The default for a first run, with no signature file
	 * yet, is SAVE only, which is the value 1.
	 */
	private static final int LOGIN_TYPE_BIT_SAVE		= 1;	//ログイン時保存BIT
	private static final int LOGIN_TYPE_BIT_LOGINED	= 1<<1;	//ログイン済みBIT
	private static final int LOGIN_TYPE_BIT_G_LOGIN	= 1<<2;	//Gログインデータ取得済みBIT
	private static final int DEFAULT_LOGIN_TYPE = LOGIN_TYPE_BIT_SAVE;

	public int LoginStatus(Context context){
        //定義ファイルの読み込み
        if (!loadFile(context, false)) {
        	// When loading fails the method returns 20, which callers cannot tell apart from a
        	// stored login type, because both share the int return value.
        	return STATUS_IO_ERROR;
        }

        //ログイン状態を取得
        return sSignature.getLoginType();
	}

	/**
	 * @param xml   戻り値のxml
	 * @param sid
	 * @param userid認証User id
	 * @param pass  認証PWD
	 * @param contextコンテキスト
	 * @return
	 */
	public int IDLogin(StringBuilder xml, String sid, String userid, String pass, boolean needSave, Context context ){
		// Thin public entry to login. Passing null for both userid and pass logs in again with the
		// stored passport instead of new credentials.
		return login(xml, sid, userid, pass, needSave, context);
	}

    /**
     * 定義ファイルの読み込みを行う。
     * @param context アプリケーション固有のディレクトリを特定するために必要
     * @return true：読み込み成功 false：読み込み失敗
     */
    private boolean loadFile(Context context, boolean forceLoadService) {
    	// One flag gathers failures from both files. If the signature read fails and the service
    	// is also being loaded in this call, the service is discarded as well, and the method
    	// returns false.
    	boolean isIOError = false;

		//Signatureファイル読み込み
		if (sSignature == null) {
	    	File file = context.getFileStreamPath(SIGNATURE_FILE);
	    	sSignature = new StubSignature();

			// Once sSignature is set, later calls skip this block, so the signature file is read
			// at most once per successful load. On a read failure the cache is cleared so the next
			// call tries again.
			if (file.exists()) {
				//ファイールが存在するので、読み込み
		        if (!sSignature.loadXML(file)) {
		        	//読み込みに失敗した場合は破棄
		        	sSignature = null;
		        	isIOError = true;
		        }
			}else {
				//デフォルト状態を初期設定として設定
				sSignature.setLoginType(DEFAULT_LOGIN_TYPE);
			}
		}


		//Serviceファイル読み込み
		if (sService == null || forceLoadService) {
			// The service definition is rebuilt when nothing is cached or when a reload is forced.
			// A missing file counts as an I/O error rather than as an empty definition.
			sService = new StubService();

			try {
				if (!sService.loadXML(context.openFileInput(SERVICE_FILE))) {
					isIOError = true;
				}
			} catch (FileNotFoundException e) {
				Log.w(TAG, "", e);
				isIOError = true;
			}

			if (isIOError) {
				sService = null;
			}
		}

		return !isIOError;
    }

	private int login(StringBuilder ret, String sid, String userid, String pass, boolean needSave, Context context) {
		//定義ファイルの読み込み
        if (!loadFile(context, false)) {
        	return STATUS_IO_ERROR;
        }



		//エラーが定義されている場合はエラーコードを返却
		try {
			// An asset named "error" overrides every login. Its text, with comment and blank lines
			// removed, is parsed as the return code, so an asset holding 10 makes login return 10.
			// A non-numeric asset is logged and the login goes on normally.
			context.getAssets().open("error").close();
			StringBuilder sb = loadXml("error", context);
			return Integer.parseInt(sb.toString());
		} catch (FileNotFoundException e) {
			//ファイルがないのは正常処理
		} catch (NumberFormatException e) {
			Log4z.fatal(e, "StubCotrol#login");
		} catch (IOException e) {
			Log4z.fatal(e, "StubCotrol#login");
		}

		//使用ファイルの取得
		StringBuilder sb;
    	String   file_name;
    	// The reply asset is chosen either by the stored passport or by "userid_pass". For
    	// example, userid "u1" and pass "p9" read "u1_p9.xml", the same string that is later
    	// stored as the passport.
    	if (userid == null && pass == null) {
    		file_name = sSignature.getPassport() + ".xml";
    	}else {
    		file_name = userid + "_" + pass + ".xml";
    	}

    	try {
    		// Opening and closing first turns a missing asset into an IOException here, which
    		// returns 20. loadXml itself swallows read errors.
    		context.getAssets().open(file_name).close();
			sb = loadXml(file_name, context);
		} catch (IOException e) {
			e.printStackTrace();
			return STATUS_IO_ERROR;
		}

    	//サービスの読み込み
    	StubService tmpService = new StubService();
    	// The reply is parsed into a temporary definition, and the cached sService is replaced
    	// only after that definition has been saved to storage. A parse or save failure therefore
    	// leaves the previous definition in use.
    	if (!tmpService.loadXML(sb.toString())) {
    		return STATUS_IO_ERROR;
    	}

        File file = context.getFileStreamPath(SERVICE_FILE);
        if (!tmpService.saveXML(file)) {
        	return STATUS_IO_ERROR;
        }else {
        	sService = tmpService;
        }

        //IDパスワードログインの場合はSignatureを更新
		if (userid != null && pass != null) {
			// Only a login with new credentials rewrites the signature. With isGLogin true the
			// G_LOGIN bit stays clear, so the type becomes LOGINED|SAVE = 3 when needSave is true
			// and LOGINED = 2 when it is false.
			sSignature.setPassport(userid + "_" + pass);
			sSignature.setLoginType(toLoginType(true, true, needSave));

	        file = context.getFileStreamPath(SIGNATURE_FILE);
	        if (!sSignature.saveXML(file)) {
	        	return STATUS_IO_ERROR;
	        }
		}

    	//戻り値処理
    	ret.append(sb.toString());

		return STATUS_SUCCESS;
	}

	/**
	 * Builds the stored bit mask. For example, (false, true, false) gives G_LOGIN|LOGINED = 4|2 =
	 * 6, and (true, false, true) gives SAVE = 1.
	 */
	private static int toLoginType(boolean isGLogin, boolean isLogined, boolean needSave){
		int ret = 0;

		//Gログインチェック
		if (!isGLogin) {
			ret |= LOGIN_TYPE_BIT_G_LOGIN;
		}

		//ログインチェック
		if (isLogined) {
			ret |= LOGIN_TYPE_BIT_LOGINED;
		}

		//保存チェック
		if (needSave) {
			ret |= LOGIN_TYPE_BIT_SAVE;
		}

		return ret;

	}
	/**
	 * @param ret	戻り値のXML文字列
	 * @param servicesId
	 * @param param
	 * @return	結果コード
	 */
	public int ReqXml(StringBuilder ret, String servicesId, String param,Context context){
		// Returns a canned reply for servicesId. It uses the asset named servicesId + ".xml" and
		// does not look at param or at the cached service definition.
		StringBuilder sb = new StringBuilder();
		String   file_name = servicesId + ".xml";
        boolean  isErrorXmlExists = false;
        boolean  isReqXmlExists = false;
    	int ret_code;

		//エラーXMLファイルが存在しているかを確認
		try {
			context.getAssets().open("error").close();
			isErrorXmlExists = true;
		} catch (FileNotFoundException e) {
			//ファイルがないのは正常処理
		} catch (IOException e) {
			e.printStackTrace();
		}

		//リクエストXMLファイルが存在しているかを確認
		try {
			// The error asset counts only when the request asset also exists. Otherwise the found
			// flag is cleared, so a service that has no reply asset never picks up the error code.
			context.getAssets().open(file_name).close();
			isReqXmlExists = true;
		} catch (FileNotFoundException e) {
			//リクエストXMLがない場合はエラー定義も使用しない
			isErrorXmlExists = false;
		} catch (IOException e) {
			e.printStackTrace();
		}

    	if (isErrorXmlExists) {
    		//エラー定義がある場合の処理
			sb = loadXml("error", context);
			// Result codes: the number in the error asset, 1 when the request asset is used, or 30
			// when neither asset applies; in the last case ret gets an empty string appended.
			ret_code = Integer.parseInt(sb.toString());
		}else if (isReqXmlExists) {
			//リクエストXMLが存在する場合の処理
			sb = loadXml(file_name, context);
			ret_code = STATUS_SUCCESS;
		}else {
			//STUBがない場合は30を返却
			ret_code = 30;
		}

    	//戻り値処理
    	ret.append(sb.toString());

		// Every reply is delayed by one second on the calling thread, so this must not be called
		// from a thread that cannot block.
		sleep(1000);

		return ret_code;
	}

	/**
	 * @param web
	 * @param cid
	 * @param contextコンテキスト
	 * @return
	 */
	public int ReqWeb(WebView web, String cid, Context context){
		//定義ファイルの読み込み
        if (!loadFile(context, false)) {
        	return STATUS_IO_ERROR;
        }

		//サービスURLを取得
		ServiceInfo info = sService.getServiceInfo(cid);
		if (info == null) {
			return STATUS_DATA_ERROR;
		}

		String url = info.getUrl();

		//特定サービス固有のURL加工
		if (url != null) {
			// Only these four service codes have their $ownersid$, $framedivision$ and $frameno$
			// placeholders filled from the current user held by AppMain; other URLs are loaded
			// exactly as stored.
			if ("04201".equals(cid)
					|| "52301".equals(cid)
					|| "52302".equals(cid)
					|| "04202".equals(cid)) {
				// URL要素の加工
				String ownersid = AppMain.getGBookUser().getUserId();
				String framedivision = AppMain.getGBookUser().getFrameDivision();
				String frameno = AppMain.getGBookUser().getFrameNo();
				url = url.replace("$ownersid$", ownersid);
				url = url.replace("$framedivision$", framedivision);
				url = url.replace("$frameno$", frameno);
			}
		}

		web.loadUrl(url);

		return STATUS_SUCCESS;
	}

	/**
	 * URLを取得する。
	 */
	public String getServiceUrl(String serviceCode) {
		// Reads sService directly without calling loadFile, so it relies on an earlier call having
		// loaded the definition. An unknown code is logged and gives null.
		ServiceInfo svcInfo = sService.getServiceInfo(serviceCode);
		if (svcInfo == null) {
			Log4z.error("getServiceUrl: serviceInfo(" + serviceCode + ") is null");
			return null;
		}
		
		return svcInfo.getUrl();
	}

	/**
	 * 電話番号を取得する。
	 */
	public String getServiceTel(String serviceCode) {
		// Like getServiceUrl, this reads the cached definition without loading it first, and
		// returns null for an unknown code.
		ServiceInfo svcInfo = sService.getServiceInfo(serviceCode);
		if (svcInfo == null) {
			Log4z.error("getServiceTel: serviceInfo(" + serviceCode + ") is null");
			return null;
		}
		
		return svcInfo.getTel();
	}

	/**
	 * Returns canned bodies for two known URLs, and an empty string for any other URL. Every call
	 * blocks for one second, whatever the URL.
	 */
	public String requestHttp(String url, String param1, String param2) {
		StringBuffer sb = new StringBuffer();
		if (url.equals(Constants.URL_HELPNET)) {
			sb.append("<help-ml><HelpReportRes><EMGKind></EMGKind><SeqNo></SeqNo><Result>");
			sb.append("<Judge>OK</Judge><TelNo>117</TelNo></Result><Reason></Reason><Detail>");
			sb.append("</Detail></HelpReportRes></help-ml>");
		} else if (url.equals(Constants.URL_ZENRYOKU_SERVER)) {
			// Maps the stored status to a two-field quoted reply. Null, empty and "0" all give the
			// "0" form, status "2" gives an empty first field, and any value other than 0 to 4
			// gives an empty body.
			String status = stubCtrl.getZenryokuStatus();
			Log4z.trace("zenryokuStatus: " + status);
			if (status == null || status.equals("")) {
				sb.append("\"dummyid\",\"0\"");
			} else if (status.equals("0")) {
				sb.append("\"dummyid\",\"0\"");
			} else if (status.equals("1")) {
				sb.append("\"dummyid\",\"1\"");
			} else if (status.equals("2")) {
				sb.append("\"\",\"2\"");
			} else if (status.equals("3")) {
				sb.append("\"dummyid\",\"3\"");
			} else if (status.equals("4")) {
				sb.append("\"dummyid\",\"4\"");
			} else {
				sb.append("");
			}
		}
		sleep(1000);
		return sb.toString();
	}

	/**
	 * An interrupt ends the wait early and is swallowed, so the thread's interrupt flag is not
	 * restored.
	 */
	private void sleep(long msec) {
		try {
			Thread.sleep(msec);
		}catch (InterruptedException e) {
		}
	}

	public void setZenryokuStatus(String status) {
		zenryokuStatus = status;
	}

	public String getZenryokuStatus(){
		return zenryokuStatus;
	}

	/**
	 * Here and in the setters below, null or empty input stores a fixed default instead, so the
	 * getters return that default rather than an empty value; for example, an empty login status
	 * becomes "3".
	 */
	public void setLoginStatus(String status) {
		if (status == null || status.equals("")) {
			loginStatus = "3";
			return;
		}
		loginStatus = status;
	}

	public String getLoginStatus(){
		return loginStatus;
	}

	public void setCode(String newCode){
		if (newCode==null||newCode.equals("")){
			code = "001000";
			return;
		}
		code = newCode;
	}

	public String getCode(){
		return code;
	}

	public void setCodeEntry(String newCode){
		if (newCode==null||newCode.equals("")){
			codeEntry = "001000";
			return;
		}
		codeEntry = newCode;
	}

	public String getCodeEntry(){
		return codeEntry;
	}

	public void setNaviStatus(String newStatus) {
		if (newStatus==null||newStatus.equals("")){
			naviStatus = "1";
			return;
		}
		naviStatus = newStatus;
	}

	public String getNaviStatus(){
		return naviStatus;
	}

	public void setNaviPlan(String newPlan) {
		if (newPlan == null||newPlan.equals("")) {
			naviPlan = "0";
			return;
		}
		naviPlan = newPlan;
	}

	public String getNaviPlan() {
		return naviPlan;
	}

	/**
	 * Unlike most setters here, telNo and password are stored exactly as given, null included.
	 */
	public void setTelNo(String newTelNo){
		telNo = newTelNo;
	}

	public String getTelNo(){
		return telNo;
	}

	public void setHelpNetStatus(String newStatus) {
		if (newStatus==null||newStatus.equals("")){
			helpNetStatus = "1";
			return;
		}
		helpNetStatus = newStatus;
	}

	public String getHelpNetStatus(){
		return helpNetStatus;
	}

	public void setOpsNaviFlag(String newOpsNaviFlag) {
		if (newOpsNaviFlag==null||newOpsNaviFlag.equals("")){
			opsNaviFlag = "0";
			return;
		}
		opsNaviFlag = newOpsNaviFlag;
	}

	public String getOpsNaviFlag(){
		return opsNaviFlag;
	}

	public void setEspoUse(String newEspoUse) {
		if (newEspoUse==null||newEspoUse.equals("")){
			espoUse = "0";
			return;
		}
		espoUse = newEspoUse;
	}

	public String getEspoUse(){
		return espoUse;
	}

	public void setgSecurityFlag(String newFlag) {
		if (newFlag==null||newFlag.equals("")){
			gSecurityFlag = "0";
			return;
		}
		gSecurityFlag = newFlag;
	}

	public String getgSecurityFlag(){
		return gSecurityFlag;
	}

	public void setPreFlag(String newFlag) {
		if (newFlag==null||newFlag.equals("")){
			preFlag = "0";
			return;
		}
		preFlag = newFlag;
	}

	public String getPreFlag(){
		return preFlag;
	}

	public void setOpsCenterTelNo(String newOpsCenterTelNo) {
		if (newOpsCenterTelNo==null||newOpsCenterTelNo.equals("")){
			opsCenterTelNo = "117";
			return;
		}
		opsCenterTelNo = newOpsCenterTelNo;
	}

	public String getOpsCenterTelNo(){
		return opsCenterTelNo;
	}

	public void setUserId(String newUserId) {
		if (newUserId==null||newUserId.equals("")){
			userId = "GB#200001010001";
			return;
		}
		userId = newUserId;
	}

	public String getUserId(){
		return userId;
	}

	/**
	 * The stored flag, after its default is applied, also drives setNumber, so setting the flag
	 * changes the value that getNumber returns.
	 */
	public void setSimFlag(String newSimFlag){
		if (newSimFlag==null||newSimFlag.equals("")){
			simFlag = "0";
		}else {
			simFlag = newSimFlag;
		}
		setNumber(simFlag);
	}

	public String getSimFlag(){
		return simFlag;
	}

	public void setNumber(String flag){
		// Flag "0" sets one fixed number and "1" clears it. Any other flag leaves the previous
		// number in place. A null flag cannot reach this method through setSimFlag, but a direct
		// null call would throw.
		if (flag.equals("0")) {
			number = "09012345678";
		}else if(flag.equals("1")) {
			number = "";
		}
		Log4z.trace("simFlag: " + flag);
		Log4z.trace("number: " + number);
	}

	public String getNumber(){
		return number;
	}

	public void setPassword(String pass){
		password = pass;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * アセットのXMLを読み込み、コメント行と空行を除いて連結する。
	 *
	 * @param fileName
	 * @return
	 */
	private StringBuilder loadXml(String fileName, Context context) {
		// Trims each line and drops blank lines and lines that start with "<!--", then joins the
		// rest with no separators. For example, "  <a>", "<!-- x -->", "" and "<b/>" give
		// "<a><b/>". Only the opening line of a multi-line comment is dropped.
		InputStream is;
		InputStreamReader isr;
		BufferedReader br;
		String line;
		StringBuilder ret = new StringBuilder();

		try {
	    	is  = context.getAssets().open(fileName);
			isr = new InputStreamReader(is);
			br = new BufferedReader(isr);
			while (true) {
				if ((line = br.readLine()) == null) break;
				line = line.trim();
				int len = line.length();

				String comment;
				if (len >= 4) {
					comment = line.substring(0, 4);
					if (comment.equals("<!--")) continue;
				}

				if (line.equals("")) continue;

				ret.append(line);
			}

			// A read error skips this close and returns whatever text was gathered so far, which
			// may be empty.
			br.close();
		} catch (IOException e) {
		}

		return ret;
	}

	/**
	 * ポーリングリクエスト時の回数とインターバルを取得する。
	 * @param reqType リクエストファイル名
	 */
	public String[] getPollingInfo(String reqType){
		// 戻り値初期化
		String[] ret = new String[2];
		// Both slots start as empty strings, so callers always get a two-element array, even when
		// the service definition is not loaded or reqType is unknown.
		ret[0] = "";
		ret[1] = "";

		if (sService == null) {
			return ret;
		}

		// サービス定義XMLからサービス情報を取得する
		ServiceInfo serviceInfo = sService.getServiceInfo(reqType);
		if (serviceInfo != null) {
			ret[0] = serviceInfo.getCount();
			ret[1] = serviceInfo.getInterval();
		}

		return ret;
	}

	/**
	 * Returns the return URL of the first pickup entry that matches, or "" when none matches or no
	 * definition is loaded.
	 */
	public String getReplacementUrl(String presentUrl, String url) {
		if (sService == null) {
			return "";
		}

		// サービス定義XMLからpickup url情報を取得する
		ArrayList<Pickup> pickupList = sService.getPickupList();
		if (pickupList != null) {
			for (Pickup pickup : pickupList) {
				// An entry with a presentUrl needs both prefixes to match, for example a
				// presentUrl starting with "A/" and a url starting with the pickup URL. An entry
				// without one matches on the url prefix alone, and only when its pickup URL is
				// non-empty.
				if (pickup.getPresentUrl() != null && !pickup.getPresentUrl().equals("")) {
					if (presentUrl != null && presentUrl.startsWith(pickup.getPresentUrl())) {
						if (url != null && url.startsWith(pickup.getUrl())){
							return pickup.getReturnUrl();
						}
					}
				} else {
					if (!pickup.getUrl().equals("") && url != null && url.startsWith(pickup.getUrl())) {
						return pickup.getReturnUrl();
					}
				}
			}
		}

		return "";
	}
	
	/**
	 * ReqXml の代替になる処理
	 * 自動ログイン設定対応
	 *
	 * @param ret
	 * @param serviceId
	 * @param param
	 * @param userName
	 * @param pin
	 * @param context
	 * @return
	 */
	public int reqXmlWithAuth(StringBuilder ret, String serviceId, String param, String userName, String pin,Context context){
		StringBuilder sb = new StringBuilder();

		//使用ファイルの取得
		String   file_name;
		// Service 01018 reads the credentials asset with its name uppercased; for example, "abc"
		// and "12" give "ABC_12.xml". Three fixed codes read their own asset. Any other code has
		// no file, so it ends with code 30.
		if ("01018".equals(serviceId)) {
			file_name = (userName + "_" + pin).toUpperCase() + ".xml";
		}else if("01021".equals(serviceId))
		{
			file_name = serviceId + ".xml";
		}else if("01022".equals(serviceId))
		{
			file_name = serviceId + ".xml";
		}else if ("01020".equals(serviceId)) {
			file_name = serviceId + ".xml";
		}
		else{
			file_name = null;
		}

		//定義ファイルの読み込み
        if (!loadFile(context, false)) {
        	return STATUS_IO_ERROR;
        }

		boolean  isErrorXmlExists = false;
        boolean  isReqXmlExists = false;
    	int ret_code;

		//エラーXMLファイルが存在しているかを確認
		try {
			context.getAssets().open("error").close();
			isErrorXmlExists = true;
		} catch (FileNotFoundException e) {
			//ファイルがないのは正常処理
		} catch (IOException e) {
			e.printStackTrace();
		}

		//リクエストXMLファイルが存在しているかを確認
		try {
			// A null file name is sent down the same path as a missing asset, which also turns off
			// the error override.
			if (file_name == null) {
				throw new FileNotFoundException();
			}
			context.getAssets().open(file_name).close();
			isReqXmlExists = true;
		} catch (FileNotFoundException e) {
			//リクエストXMLがない場合はエラー定義も使用しない
			isErrorXmlExists = false;
		} catch (IOException e) {
			e.printStackTrace();
		}

    	if (isErrorXmlExists) {
    		//エラー定義がある場合の処理
			sb = loadXml("error", context);
			ret_code = Integer.parseInt(sb.toString());
		}else if (isReqXmlExists) {
			//リクエストXMLが存在する場合の処理
			sb = loadXml(file_name, context);
			ret_code = STATUS_SUCCESS;
		}else {
			//STUBがない場合は30を返却
			ret_code = 30;
		}

    	//サービスの読み込み
    	StubService tmpService = new StubService();
    	// Unlike ReqXml, every reply here, including the error code text or an empty reply, is
    	// parsed as a service definition and must parse and save before ret_code is returned.
    	if (!tmpService.loadXML(sb.toString())) {
    		return STATUS_IO_ERROR;
    	}

        File file = context.getFileStreamPath(SERVICE_FILE);
        if (!tmpService.saveXML(file)) {
        	return STATUS_IO_ERROR;
        }else {
        	sService = tmpService;
        }

        //IDパスワードログインの場合はSignatureを更新
		if (userName != null && pin != null) {
			// Any call with non-null credentials stores "userName_pin" as the passport, without
			// the uppercasing used for the file name. It always sets the login type to
			// LOGINED|SAVE = 3, whatever the service code.
			sSignature.setPassport(userName + "_" + pin);
			sSignature.setLoginType(toLoginType(true, true, true));

	        file = context.getFileStreamPath(SIGNATURE_FILE);
	        if (!sSignature.saveXML(file)) {
	        	return STATUS_IO_ERROR;
	        }
		}

    	//戻り値処理
    	ret.append(sb.toString());

		// The one-second delay comes after both files are saved, so the state on storage is
		// already updated while the caller is still waiting.
		sleep(1000);

		return ret_code;
	}
}
