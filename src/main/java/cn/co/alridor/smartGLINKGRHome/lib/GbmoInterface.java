/*
 * Sends the app's requests to remote services whose URLs come from a service list. Along the way
 * it attaches device, version, token and login headers, and keeps the login passport and
 * login-type bits between calls. Each method that sends an HTTP request first calls loadFile,
 * which lazily reads the signature file and the service file from app storage into the static
 * sSignature and sService. It then builds a header map, posts the body (usually Base64 encoded)
 * and maps the outcome to a status code. The login methods also parse the response as a service
 * list, replace the stored list when its version sorts later, and save any passport from the
 * X-Set-Passport response header together with bits from toLoginType. The lookup helpers read
 * sService directly, so they return useful data only after some call has run loadFile
 * successfully.
 */
package cn.co.alridor.smartGLINKGRHome.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.GlobalUtils;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.util.PermissionHelp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * All state is held in static fields, so every caller in the process shares one signature, one
 * service list and one debug flag, and a change made by one method is seen by the next.
 */
public class GbmoInterface {
    private static final String TAG = "GbmoInterface";
    /**
     * File in the app's private files directory, resolved through getFileStreamPath, that
     * GbmoSignature reads and writes; it holds the passport and login type set through that
     * object.
     */
    private static final String SIGNATURE_FILE = "GBSignature.xml";
    /**
     * Service list file; loadFile reads the app's private copy, and InstallServiceKey overwrites
     * that copy from the assets under SERVICE_ASSETS_PATH.
     */
    public static final String SERVICE_FILE = "KensyoService.xml";
    public static final int STATUS_HTTP_IO_ERROR = 30; // HttpClientで例外がでた
    public static final int STATUS_HTTP_STATUS_ERROR = 31; // HTTPステータスが200以外
    /**
     * InstallServiceKey opens SERVICE_ASSETS_PATH + SERVICE_FILE directly, so this prefix must
     * keep its trailing slash.
     */
    private static final String SERVICE_ASSETS_PATH = "server/jz/";

    /**
     * Response header that carries a new passport; getResPassport looks it up by its lower-cased
     * name.
     */
    private static final String HTTP_RES_HEADER_PASSPORT = "X-Set-Passport";
    /**
     * Request header carrying the stored passport, written by addPassportHeader.
     */
    public static final String HTTP_REQ_HEADER_KEY_PASSPORT = "X-Passport";
    private static final String HTTP_REQ_HEADER_KEY_SEND_URL = "sendURL";
    public static final String HTTP_REQ_HEADER_KEY_SMART_GBOOK = "X-Smartgbook";
    public static final String HTTP_REQ_HEADER_KEY_AUTH = "Authorization";
    public static final String HTTP_REQ_HEADER_KEY_SERVICE_KEY = "X-Servicekey";

    private static final String HTTP_REQ_HEADER_FORMAT_PASSPORT = "{0}";
    /**
     * Field layout of the X-Smartgbook header filled by addSmartGBookHeader; MessageFormat fills
     * {0} to {9} by position, so the argument order in that call must match the field order here.
     */
    private static final String HTTP_REQ_HEADER_FORMAT_SMART_GBOOK = "ver={0};Device=Android {1};Serial={2};Tel={3};sysver=Android {4};lang={5};appver={6};sToken={7};aToken={8};rToken={9}";
    /**
     * Same layout without the three token fields, used by addSmartGBookHeaderFirstLoginAgreement
     * before the privacy agreement.
     */
    private static final String HTTP_REQ_HEADER_FORMAT_SMART_GBOOK_NO_TOKEN = "ver={0};Device=Android {1};Serial={2};Tel={3};sysver=Android {4};lang={5};appver={6}";
    /**
     * Plain-text ID credentials; addIDAuthorizationHeader fills all seven fields and sends the
     * result Base64 encoded as the Authorization value.
     */
    private static final String HTTP_REQ_HEADER_FORMAT_ID_AUTH = "GBOOK ID={0};PASS={1};PIN={2};LOGINTYPE={3};ACCESSCODE={4};WECHATCODE={5};UNIONID={6};";
    /**
     * G-PIN credentials; this text is sent as it is, with the PIN field fixed at 1.
     */
    private static final String HTTP_REQ_HEADER_FORMAT_G_AUTH = "GBOOK GPIN={0};PIN=1";
    private static final String HTTP_REQ_HEADER_FORMAT_SERVICE_KEY = "{0}";
    private static final String HTTP_REQ_HEADER_FORMAT_SEND_URL = "{0}";

    private static final String SERVICE_KEY_WEB_LOGIN = "99003";
    /**
     * Entry whose URL ReqXml, ReqAuthCodeXml and ReqXmlDiscern post to; the caller's own key
     * travels in the X-Servicekey header instead of choosing the URL.
     */
    private static final String SERVICE_KEY_DISPACHER = "99002";
    /**
     * Entry whose URL reqXmlWithAuth posts to, used the same way as the dispatcher entry.
     */
    private static final String SERVICE_KEY_AUTH_DISPACHER = "99001";
    /**
     * Only 200 counts as success; any other response code yields STATUS_HTTP_STATUS_ERROR and the
     * body is not passed back.
     */
    private static final int HTTP_RES_CODE_SUCCESS = 200;
    /**
     * Status codes returned by the request methods: 1 for success, 10 for missing data such as a
     * passport or service entry, and 20 for file or parse failures; 30 and 31 above cover HTTP
     * failures.
     */
    private static final int STATUS_SUCCESS = 1;
    private static final int STATUS_IO_ERROR = 20;
    private static final int STATUS_DATA_ERROR = 10;

    /**
     * Passport and login-type holder loaded lazily by loadFile; it is set back to null when its
     * file fails to load, so the next call retries.
     */
    private static GbmoSignature sSignature;
    /**
     * Service list loaded lazily by loadFile, reloaded when InstallServiceKey forces it, and
     * replaced by the login methods when the server returns a later version.
     */
    private static GbmoService sService;
    /**
     * Debuggable flag cached by isDebug on first use; null means it has not been read yet.
     */
    private static Boolean sIsDebug;

    /** Login type used when no signature file exists yet. */
    private static final int DEFAULT_LOGIN_TYPE = 1;

    /** LoginType bit: logged in by G-PIN rather than by ID. */
    private static final int LOGIN_TYPE_BIT_G_LOGIN = 0x0004;

    /** LoginType bit: login is saved. */
    private static final int LOGIN_TYPE_BIT_SAVE = 0x0001;

    /** LoginType bit: a passport has been obtained. */
    private static final int LOGIN_TYPE_BIT_LOGINED = 0x0002;

    /**
     * ID login that forwards to login with isId true and no G-PIN; there, requestContents is
     * always Base64 encoded into the body.
     */
    public static int IDLogin(StringBuilder responseContents, StringBuilder requestContents,
                              String keyId, String id, String password, boolean isController, boolean testLogin,
                              String loginType, String accessCode, String wechatCode, String unionId, Context context) {
        return login(responseContents, requestContents, keyId, true, id, password, null, isController, testLogin, loginType, accessCode, wechatCode, unionId, context);
    }

    /**
     * ID login without a body; addIDAuthorizationHeaderOriginal sends the extra login fields as
     * empty strings.
     */
    public static int IDLoginOriginal(StringBuilder responseContents,
                                      String keyId, String id, String password, boolean isController, boolean testLogin, Context context) {
        return loginOriginal(responseContents, keyId, true, id, password, null, isController, testLogin, context);
    }

    /**
     * G-PIN login; it passes an empty StringBuilder as the body and testLogin false, so the
     * request carries either a G-PIN or the saved passport.
     */
    public static int GLogin(StringBuilder responseContents, String keyId, String pinCode,
                             boolean isController, String loginType, String accessCode, String wechatCode, String unionId, Context context) {
        return login(responseContents, new StringBuilder(), keyId, false, null, null, pinCode, isController, false, loginType, accessCode, wechatCode, unionId, context);
    }

    /**
     * Sends an XML request through the dispatcher service.
     * The listed service keys are sent without a passport.
     */
    public static int ReqXml(StringBuilder responseContents,
                             String keyId, String requestContents, Context context) {
        // A load failure returns 20 before any header is built, because sSignature and sService
        // are dereferenced below.
        if (!loadFile(context, false)) {
            return STATUS_IO_ERROR;
        }
        // Keys in this list may be sent before login; any other key needs a stored passport, or
        // the method returns 10 without sending. The same list is repeated at the header step
        // below, so the two lists must be changed together.
        if (!keyId.equals("01017") && !keyId.equals("33002") && !keyId.equals("34001") && !keyId.equals("33004") && !keyId.equals("33003") && !keyId.equals("01050") && !keyId.equals("98001")
                && !keyId.equals("57001") && !keyId.equals("57002") && !keyId.equals("01052")
                && !keyId.equals("E1006") && !keyId.equals("F1001") && !keyId.equals("F6001") && !keyId.equals("E6010")
                && !keyId.equals("G2001") && !keyId.equals("G2002")) {
            if (!sSignature.hasPassport()) {
                return STATUS_DATA_ERROR;
            }
        }
        // The request always goes to the dispatcher entry's URL, never to an entry chosen by
        // keyId.
        ServiceInfo serviceInfo = sService.getServiceInfo(SERVICE_KEY_DISPACHER);
        if (serviceInfo == null) {
            return STATUS_DATA_ERROR;
        }
        HttpMessage httpMessage = new HttpMessage();
        HashMap<String, String> headers = new HashMap<>();
        // Listed keys get no X-Passport header at all, rather than an empty one.
        if (!keyId.equals("01017") && !keyId.equals("33002") && !keyId.equals("34001") && !keyId.equals("33004") && !keyId.equals("33003") && !keyId.equals("01050") && !keyId.equals("98001")
                && !keyId.equals("57001") && !keyId.equals("57002") && !keyId.equals("01052")
                && !keyId.equals("E1006") && !keyId.equals("F1001") && !keyId.equals("F6001") && !keyId.equals("E6010")
                && !keyId.equals("G2001") && !keyId.equals("G2002")) {
            addPassportHeader(context, headers, sSignature);
        }
        // All headers go into one map, so their order does not matter, but a later put with the
        // same name overwrites an earlier one.
        addSmartGBookHeader(context, headers, sService);
        addServiceKeyHeader(context, headers, keyId);
        addMACHeader(context, headers);
        addUUIDORIMEIHeader(context, headers);
        headers.put("IDFA", "");
        httpMessage.setHttpHeaders(headers);
        httpMessage.setContentType("text/xml;charset=UTF-8");

        if (requestContents != null) {
            // checkIsEncode returns false only for SKIP, so ordinary keys send the body as
            // Base64.DEFAULT text, which wraps long output into lines and ends with a line break.
            boolean isEncode = checkIsEncode(keyId);
            String result = requestContents;
            if (isEncode) {
                // String.getBytes() uses the platform default charset, which is UTF-8 on Android,
                // matching the declared content type.
                result = Base64.encodeToString(requestContents.getBytes(), Base64.DEFAULT);
            }
            httpMessage.setRawPostData(result.getBytes());
        }
        // HttpUtil.getContents fills httpMessage with the response; a false result is reported as
        // 30, and any throwable it recorded is logged.
        if (!HttpUtil.getContents(serviceInfo.getUrl(), httpMessage, isDebug(context))) {
            if (httpMessage.getThrowable() != null) {
                Log.w(TAG, "", httpMessage.getThrowable());
            }
            return STATUS_HTTP_IO_ERROR;
        }
        if (httpMessage.getResponseCode() != HTTP_RES_CODE_SUCCESS) {
            return STATUS_HTTP_STATUS_ERROR;
        }
        // The response is appended rather than assigned, so callers should pass an empty builder.
        responseContents.append(httpMessage.getResponseContents());
        return STATUS_SUCCESS;
    }

    /**
     * Loads the URL of the given service into the WebView, filling in the user's placeholders.
     */
    public static int ReqWeb(WebView webView, String keyId, Context context) {
        if (!loadFile(context, false)) {
            return STATUS_IO_ERROR;
        }
        // Unlike ReqXml, the keyId itself selects the service entry whose URL is loaded.
        ServiceInfo serviceInfo = sService.getServiceInfo(keyId);
        if (serviceInfo == null) {
            return STATUS_DATA_ERROR;
        }
        String url = serviceInfo.getUrl();
        // The two key groups use different placeholder names for the frame fields, while the user
        // id fills $ownersid$ in both. For example, $frameno$ is replaced under key 04201, but
        // under 04301 only $carframeno$ is. String.replace throws on a null replacement, so the
        // user's id and frame fields must be non-null here.
        if (null != url
                && ("04201".equals(keyId) || "04202".equals(keyId) || "52301".equals(keyId) || "52302".equals(keyId) || "29001".equals(keyId))) {
            String ownersid = AppMain.getGBookUser().getUserId();
            String framedivision = AppMain.getGBookUser().getFrameDivision();
            String frameno = AppMain.getGBookUser().getFrameNo();
            url = url.replace("$ownersid$", ownersid).replace("$framedivision$", framedivision).replace("$frameno$", frameno);
        } else if (null != url
                && ("04301".equals(keyId) || "04302".equals(keyId) || "04303".equals(keyId))) {
            String ownersid = AppMain.getGBookUser().getUserId();
            String framedivision = AppMain.getGBookUser().getFrameDivision();
            String frameno = AppMain.getGBookUser().getFrameNo();
            url = url.replace("$ownersid$", ownersid).replace("$carframedvs$", framedivision).replace("$carframeno$", frameno);
        }
        // WebView.loadUrl only starts loading, so success here means the URL was handed over, not
        // that the page loaded.
        webView.loadUrl(url);
        return STATUS_SUCCESS;
    }

    /**
     * Returns the saved login type bits, or STATUS_IO_ERROR if the files cannot be loaded.
     */
    public static int LoginStatus(Context context) {
        if (!loadFile(context, false)) {
            return STATUS_IO_ERROR;
        }
        // The result uses two ranges: login-type bits 0 to 7 on success and 20 on load failure, so
        // a caller can tell them apart by value.
        return sSignature.getLoginType();
    }

    /**
     * Updates the saved login type (0 to 7).
     */
    public static int UpdateLoginstatus(Context context, int newLoginType) {
        if (!loadFile(context, false)) {
            return STATUS_IO_ERROR;
        }
        // The three bits (save 1, logged in 2, G-PIN 4) give the valid range 0 to 7; anything
        // outside returns 10 without touching the file.
        if (newLoginType < 0 || 7 < newLoginType) {
            return STATUS_DATA_ERROR;
        }
        // Without a login only the types 0 and 4 may be set
        int currentLoginType = sSignature.getLoginType();
        // Types 0 and 4 carry neither the logged-in bit nor the save bit. From them, a request for
        // 6, for example, returns 10. The allowed changes need no passport.
        if (currentLoginType == 0
                || currentLoginType == LOGIN_TYPE_BIT_G_LOGIN) {
            if (newLoginType == 0
                    || newLoginType == LOGIN_TYPE_BIT_G_LOGIN) {
                sSignature.setLoginType(newLoginType);
                File signatureFile = context.getFileStreamPath(SIGNATURE_FILE);
                // The new type is already set in memory before the save, so after a 20 the
                // in-memory signature and the file can differ.
                if (!sSignature.saveXML(signatureFile)) {
                    return STATUS_IO_ERROR;
                }
                return STATUS_SUCCESS;
            }
            return STATUS_DATA_ERROR;
        }
        // From any other current type, the change is accepted and saved only when a passport is
        // stored.
        if (!sSignature.hasPassport()) {
            return STATUS_DATA_ERROR;
        }

        sSignature.setLoginType(newLoginType);

        File signatureFile = context.getFileStreamPath(SIGNATURE_FILE);
        if (!sSignature.saveXML(signatureFile)) {
            return STATUS_IO_ERROR;
        }
        return STATUS_SUCCESS;
    }

    /**
     * Copies the service file from the assets into the app's files and reloads it.
     */
    public static int InstallServiceKey(Context context) {
        // Both streams are passed to Util.closeQuietly in the finally block, whether or not the
        // copy finished.
        InputStream in = null;
        OutputStream out = null;
        try {
            // The asset comes from AppMain's activity, while the output goes to the files
            // directory of context; FileOutputStream truncates any existing service file.
            AssetManager asset = AppMain.getActivity().getAssets();
            in = asset.open(SERVICE_ASSETS_PATH + SERVICE_FILE);
            out = new FileOutputStream(context.getFileStreamPath(SERVICE_FILE));
            // Copies in 4096-byte chunks until read returns -1; only size bytes of each chunk are
            // written, since the last read is usually shorter.
            byte[] buff = new byte[4096];
            int size;
            while ((size = in.read(buff)) != -1) {
                out.write(buff, 0, size);
            }
            out.flush();
            // Forces loadFile to re-read the new file even when sService is already loaded. Its
            // boolean result is not checked, so the return value reflects only the copy.
            loadFile(context, true);
            return STATUS_SUCCESS;
        } catch (Exception e) {
            Log.w(TAG, "", e);
            return STATUS_IO_ERROR;
        } finally {
            Util.closeQuietly(in);
            Util.closeQuietly(out);
        }


    }

    /**
     * Logs in by ID or by G-PIN and stores the returned passport.
     */
    private static int login(StringBuilder responseContents, StringBuilder requestContents,
                             String keyId, boolean isId, String userName, String password, String gPin, boolean isController, boolean testLogin, String loginType, String accessCode, String wechatCode, String unionId, Context context) {

        if (!loadFile(context, false)) {
            return STATUS_IO_ERROR;
        }

        ServiceInfo serviceInfo = sService.getServiceInfo(keyId);

        if (serviceInfo == null) {
            return STATUS_DATA_ERROR;
        }

        HttpMessage httpMessage = new HttpMessage();
        HashMap<String, String> headers = new HashMap<>();


        // Bit 2 of the stored login type records whether a passport was obtained before; it
        // decides between sending fresh credentials and reusing the saved passport.
        boolean hasLogined = (LoginStatus(context) & LOGIN_TYPE_BIT_LOGINED) == LOGIN_TYPE_BIT_LOGINED ? true
                : false;
        // A test login sends only the saved passport, with no credentials.
        if (testLogin) {
            addPassportHeader(context, headers, sSignature);
        } else {
            if (isId) {
                // Once logged in, credentials are needed to authorize again
                if (!hasLogined || (userName != null && password != null)) {
                    addIDAuthorizationHeader(context, headers, userName, password, loginType, accessCode, wechatCode, unionId);
                } else {
                    addPassportHeader(context, headers, sSignature);
                    // The stored last login id is Base64 decoded and sent as the Phone header;
                    // when that preference is absent, no Phone header is added.
                    SharedPreferences prefs = context
                            .getSharedPreferences("tellnum",
                                    Context.MODE_PRIVATE);
                    if (prefs.contains("lastLoginId")) {

                        String last_id = prefs.getString("lastLoginId", "");
                        headers.put("Phone",
                                new String(Base64.decode(last_id,
                                        Base64.DEFAULT)));
                    }
                }
            } else {
                // A non-null G-PIN forces G-PIN authorization even when a login is already
                // recorded.
                if (!hasLogined || gPin != null) {
                    addGAuthorizationHeader(context, headers, gPin);
                } else {
                    addPassportHeader(context, headers, sSignature);
                    SharedPreferences prefs = context
                            .getSharedPreferences("tellnum",
                                    Context.MODE_PRIVATE);
                    if (prefs.contains("lastLoginId")) {

                        String last_id = prefs.getString("lastLoginId", "");
                        headers.put("Phone",
                                new String(Base64.decode(last_id,
                                        Base64.DEFAULT)));
                    }
                }
            }
        }
        addSmartGBookHeader(context, headers, sService);
        addMACHeader(context, headers);
        addUUIDORIMEIHeader(context, headers);
        headers.put("IDFA", "");
        httpMessage.setHttpHeaders(headers);

        // Here the body is always Base64 encoded, without the SKIP check; GLogin passes an empty
        // builder.
        if (requestContents != null) {
            httpMessage.setRawPostData(Base64.encodeToString(requestContents.toString().getBytes(),
                    Base64.DEFAULT).getBytes());
        }

        if (!HttpUtil.getContents(serviceInfo.getUrl(), httpMessage, isDebug(context))) {
            if (httpMessage.getThrowable() != null) {
                Log.w(TAG, "", httpMessage.getThrowable());
            }
            return STATUS_HTTP_IO_ERROR;
        }
        if (httpMessage.getResponseCode() != HTTP_RES_CODE_SUCCESS) {
            return STATUS_HTTP_STATUS_ERROR;
        }

        // Even a 200 response must parse as a service list; a body that does not parse yields 20,
        // and no passport is saved.
        GbmoService tempService = new GbmoService();
        if (!tempService.loadXML(httpMessage.getResponseContents())) {
            return STATUS_IO_ERROR;
        }
        // Versions are compared as strings with compareTo, so the server's list replaces the
        // current one only when its version sorts later, for example 1.2 over 1.1. A null server
        // version keeps the current list.
        if (tempService.getVer() != null && sService.getVer().compareTo(tempService.getVer()) < 0) {
            // Keep the newer service list
            File serviceFile = context.getFileStreamPath(SERVICE_FILE);
            // The new list is saved before it becomes sService, so a failed save keeps the old
            // list in memory and returns 20 before any passport is stored.
            boolean result = tempService.saveXML(serviceFile);
            if (!result) {
                return STATUS_IO_ERROR;
            }
            sService = tempService;
        }


        // A missing or empty X-Set-Passport header leaves the passport and login type as they
        // were, and the call still returns success.
        String myPassport = getResPassport(httpMessage);
        boolean hasPassport = myPassport != null && myPassport.length() != 0 ? true
                : false;
        if (hasPassport) {
            sSignature.setPassport(myPassport);
            // For example, an ID login with isController true stores 1 | 2 = 3, and a G-PIN login
            // with isController false stores 4 | 2 = 6.
            sSignature.setLoginType(toLoginType(isId, hasPassport, isController));
            File signatureFile = context.getFileStreamPath(SIGNATURE_FILE);
            if (!sSignature.saveXML(signatureFile)) {
                return STATUS_IO_ERROR;
            }
        }
        responseContents.append(httpMessage.getResponseContents());
        return STATUS_SUCCESS;
    }

    /**
     * Same flow as login, except that no body and no content type are set and the ID Authorization
     * carries empty extra fields.
     */
    private static int loginOriginal(StringBuilder responseContents,
                                     String keyId, boolean isId, String userName, String password, String gPin, boolean isController, boolean testLogin, Context context) {

        if (!loadFile(context, false)) {
            return STATUS_IO_ERROR;
        }

        ServiceInfo serviceInfo = sService.getServiceInfo(keyId);

        if (serviceInfo == null) {
            return STATUS_DATA_ERROR;
        }

        HttpMessage httpMessage = new HttpMessage();
        HashMap<String, String> headers = new HashMap<String, String>();


        boolean hasLogined = (LoginStatus(context) & LOGIN_TYPE_BIT_LOGINED) == LOGIN_TYPE_BIT_LOGINED ? true
                : false;
        if (testLogin) {
            addPassportHeader(context, headers, sSignature);
        } else {
            if (isId) {
                if (!hasLogined || (userName != null && password != null)) {
                    addIDAuthorizationHeaderOriginal(context, headers, userName, password);
                } else {
                    addPassportHeader(context, headers, sSignature);
                    SharedPreferences prefs = context
                            .getSharedPreferences("tellnum",
                                    Context.MODE_PRIVATE);
                    if (prefs.contains("lastLoginId")) {

                        String last_id = prefs.getString("lastLoginId", "");
                        headers.put("Phone",
                                new String(Base64.decode(last_id,
                                        Base64.DEFAULT)));
                    }
                }
            } else {
                if (!hasLogined || gPin != null) {
                    addGAuthorizationHeader(context, headers, gPin);
                } else {
                    addPassportHeader(context, headers, sSignature);
                    SharedPreferences prefs = context
                            .getSharedPreferences("tellnum",
                                    Context.MODE_PRIVATE);
                    if (prefs.contains("lastLoginId")) {

                        String last_id = prefs.getString("lastLoginId", "");
                        headers.put("Phone",
                                new String(Base64.decode(last_id,
                                        Base64.DEFAULT)));
                    }
                }
            }
        }
        addSmartGBookHeader(context, headers, sService);
        addMACHeader(context, headers);
        addUUIDORIMEIHeader(context, headers);
        headers.put("IDFA", "");
        httpMessage.setHttpHeaders(headers);

        if (!HttpUtil.getContents(serviceInfo.getUrl(), httpMessage, isDebug(context))) {
            if (httpMessage.getThrowable() != null) {
                Log.w(TAG, "", httpMessage.getThrowable());
            }
            return STATUS_HTTP_IO_ERROR;
        }


        if (httpMessage.getResponseCode() != HTTP_RES_CODE_SUCCESS) {
            return STATUS_HTTP_STATUS_ERROR;
        }

        GbmoService tempService = new GbmoService();
        if (!tempService.loadXML(httpMessage.getResponseContents())) {
            return STATUS_IO_ERROR;
        }
        if (tempService.getVer() != null && sService.getVer().compareTo(tempService.getVer()) < 0) {
            File serviceFile = context.getFileStreamPath(SERVICE_FILE);
            boolean result = tempService.saveXML(serviceFile);
            if (!result) {
                return STATUS_IO_ERROR;
            }
            sService = tempService;
        }


        String myPassport = getResPassport(httpMessage);
        boolean hasPassport = myPassport != null && myPassport.length() != 0 ? true
                : false;
        if (hasPassport) {
            sSignature.setPassport(myPassport);
            sSignature.setLoginType(toLoginType(isId, hasPassport, isController));
            File signatureFile = context.getFileStreamPath(SIGNATURE_FILE);
            if (!sSignature.saveXML(signatureFile)) {
                return STATUS_IO_ERROR;
            }
        }
        responseContents.append(httpMessage.getResponseContents());
        return STATUS_SUCCESS;
    }

    /**
     * Adds the MAC header; a fixed value is sent until the privacy agreement is accepted.
     *
     * @param context  context
     * @param headers header map to fill
     */
    private static void addMACHeader(Context context, HashMap<String, String> headers) {
        try {
            // Before the privacy agreement a fixed value is sent and headMac is left untouched, so
            // the real address is still read once agreement is given.
            if (AppMain.getInstance().isFirstLoginPrivacyAgree) {
                // headMac -1 means the address has not been read yet; any other value, including
                // an empty one, is reused without asking WifiManager again.
                if (!"-1".equals(AppMain.getInstance().headMac)) {//if mac have get before, we need to set it from application
                    headers.put("MAC", MvUtils.nullSafe(AppMain.getInstance().headMac));
                    return;
                }
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi.getConnectionInfo();
                String macAddress = null;
                // The address is read only when connection info exists and PermissionHelp approves
                // FINE_LOCATION; otherwise macAddress stays null and an empty value is sent and
                // cached.
                if (info != null && PermissionHelp.checkPrivacyPermission(context, "FINE_LOCATION")) {
                    macAddress = info.getMacAddress().trim();
                }
                if (info == null || macAddress == null) {
                    headers.put("MAC", "");
                    AppMain.getInstance().headMac = "";
                    return;
                }

                // This fixed address is sent and cached as empty, just like having no address.
                if ("02:00:00:00:00:00".equals(macAddress)) {
                    headers.put("MAC", "");
                    AppMain.getInstance().headMac = "";
                } else {
                    headers.put("MAC", macAddress);
                    AppMain.getInstance().headMac = macAddress;
                }
            } else {
                headers.put("MAC", "fixedvalue");
                return;
            }
        } catch (
                SecurityException securityException) {
            // A SecurityException from the Wi-Fi calls also sends and caches an empty value.
            headers.put("MAC", "");
            AppMain.getInstance().headMac = "";
        }
    }

    private static void addUUIDORIMEIHeader(Context context, HashMap<String, String> headers) {
        // headUuid -1 means no id has been chosen yet. Once set, it is sent on every later call
        // whichever branch produced it, including fixedvalue chosen before the privacy agreement.
        if (!"-1".equals(AppMain.getInstance().headUuid)) {//if mac have get before, we need to set it from application
            headers.put("UUID_OR_IMEI", AppMain.getInstance().headUuid);
            return;
        }
        String deviceId;
        if (AppMain.getInstance().isFirstLoginPrivacyAgree) {
            // The Android ID is read only after the privacy agreement.
            deviceId = Settings.System.getString(AppMain.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            deviceId = "fixedvalue";
        }
        if (deviceId == null || deviceId.equals("")) {
            // Without an Android ID, use a stored generated number
            SharedPreferences setting = context.getSharedPreferences("tagtext", Context.MODE_PRIVATE);
            // The generated id is kept in the tagtext preferences, so later calls and restarts
            // send the same value.
            if (setting.contains("randomNumber")) {
                deviceId = setting.getString("randomNumber", "");
            } else {
                // current time followed by a seven digit random number
                deviceId = String.valueOf(System.currentTimeMillis())
                        + (new Random().nextInt(8999999) + 1000000);
                // commit writes synchronously, so the id is stored before it is first sent.
                setting.edit().putString("randomNumber", deviceId).commit();
            }
        }
        headers.put("UUID_OR_IMEI", deviceId);
        AppMain.getInstance().headUuid = deviceId;
    }

    /**
     * Public entry to addUUIDORIMEIHeader for callers building their own header maps; it shares
     * the same cached headUuid.
     */
    public static void openAddUUIDORIMEIHeader(Context context, HashMap<String, String> headers) {
        addUUIDORIMEIHeader(context, headers);
    }

    /**
     * Returns false on any failure. result becomes true on a failure and is shared by the
     * signature step and the service step.
     */
    private static boolean loadFile(Context context, boolean loadServiceFileForce) {
        boolean result = false;
        // The signature is read once per process, unless a failed load set it back to null.
        // Without a file, a new signature starts with login type 1 and is not written here.
        if (sSignature == null) {
            File signatureFile = context.getFileStreamPath(SIGNATURE_FILE);
            sSignature = new GbmoSignature();
            if (!signatureFile.exists()) {
                sSignature.setLoginType(DEFAULT_LOGIN_TYPE);
            } else {
                boolean loadResult = sSignature.loadXML(signatureFile);
                if (!loadResult) {
                    // A failed read discards the signature so that the next call tries again.
                    sSignature = null;
                    result = true;
                }
            }
        }

        // The service list is read again when it is absent or when the caller forces a reload.
        if (sService == null || loadServiceFileForce) {
            sService = new GbmoService();
            try {
                FileInputStream fileInputStream = context.openFileInput(SERVICE_FILE);
                if (!sService.loadXML(fileInputStream)) {
                    result = true;
                }
            } catch (FileNotFoundException e) {
                Log.w(TAG, "", e);
                result = true;
            }

            // Any load failure discards the service data
            if (result) {
                sService = null;
            }
        }
        // Because result is shared, a signature failure in this call also discards a service list
        // loaded in the same call; a list loaded by an earlier call survives.
        if (result) {
            return false;
        }
        return true;
    }

    private static void addSmartGBookHeader(Context context, HashMap<String, String> headers, GbmoService service) {
        String ver = nullSafe(service.getVer());
        String device = Build.MODEL;

        String deviceAndroidId;
        if (AppMain.getInstance().isFirstLoginPrivacyAgree) {
            // androidId -1 marks a value not yet read; the first read after agreement is cached in
            // AppMain, with null turned into an empty string.
            if (AppMain.getInstance().androidId.equals("-1")) {
                AppMain.getInstance().androidId = nullSafe(Settings.System.getString(AppMain.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID));
            }
            deviceAndroidId = AppMain.getInstance().androidId;
        } else {
            deviceAndroidId = "fixedvalue";
        }

        String specific = "";
        // The Tel field always carries this eleven-zero string.
        String num = "00000000000";

        if (num.indexOf("+") >= 0) {
            num = num.substring(3);
        }
        specific = nullSafe(num);
        String sysver = nullSafe(Build.VERSION.RELEASE);
        String lang = nullSafe(Locale.getDefault().getLanguage());
        String appver = nullSafe(getVersionName(context));
        // Tokens come from AppMain's static fields at call time and are empty when null, so
        // headers built before a token is set carry it empty.
        String sToken = nullSafe(AppMain.S_TOKEN);
        String aToken = nullSafe(AppMain.A_TOKEN);
        String rToken = nullSafe(AppMain.R_TOKEN);
        // For example, with version 3, Android release 12 and language en, the value contains
        // ver=3, sysver=Android 12 and lang=en, followed by the app version and the three tokens.
        headers.put(
                HTTP_REQ_HEADER_KEY_SMART_GBOOK,
                MessageFormat.format(HTTP_REQ_HEADER_FORMAT_SMART_GBOOK, ver,
                        device, deviceAndroidId, specific, sysver, lang, appver, sToken,
                        aToken, rToken));
    }

    private static void addPassportHeader(Context context, HashMap<String, String> headers, GbmoSignature signature) {
        // MessageFormat with the pattern {0} yields the passport text itself; a missing passport
        // is sent as an empty header rather than being left out.
        headers.put(HTTP_REQ_HEADER_KEY_PASSPORT, MessageFormat.format(HTTP_REQ_HEADER_FORMAT_PASSPORT, nullSafe(signature.getPassport())));
    }

    private static void addIDAuthorizationHeader(Context context, HashMap<String, String> headers, String userName, String password, String loginType, String accessCode, String wechatCode, String unionId) {
        // The PIN field is fixed to 0. Only userName and password pass through nullSafe, so
        // MessageFormat writes a null login type, access code or other extra field as the text
        // null.
        String s = MessageFormat.format(HTTP_REQ_HEADER_FORMAT_ID_AUTH, nullSafe(userName), nullSafe(password), "0", loginType, accessCode, wechatCode, unionId);
        // NO_WRAP keeps the Base64 value on one line, since a header value cannot contain line
        // breaks.
        headers.put(HTTP_REQ_HEADER_KEY_AUTH, (s != null && !"".equals(s)) ? Base64.encodeToString(s.getBytes(), Base64.NO_WRAP) : "");
    }

    private static void addIDAuthorizationHeaderOriginal(Context context, HashMap<String, String> headers, String userName, String password) {
        // The extra fields are empty strings, so the encoded text ends with
        // LOGINTYPE=;ACCESSCODE=;WECHATCODE=;UNIONID=;.
        String s = MessageFormat.format(HTTP_REQ_HEADER_FORMAT_ID_AUTH, nullSafe(userName), nullSafe(password), "0", "", "", "", "");
        headers.put(HTTP_REQ_HEADER_KEY_AUTH, (s != null && !"".equals(s)) ? Base64.encodeToString(s.getBytes(), Base64.NO_WRAP) : "");
    }

    private static void addGAuthorizationHeader(Context context, HashMap<String, String> headers, String gPin) {
        // Unlike the ID header, the G-PIN credential is not Base64 encoded.
        headers.put(HTTP_REQ_HEADER_KEY_AUTH, MessageFormat.format(HTTP_REQ_HEADER_FORMAT_G_AUTH, nullSafe(gPin)));
    }

    private static void addServiceKeyHeader(Context context, HashMap<String, String> headers, String serviceKey) {
        // Carries the caller's key to the dispatcher, whose URL comes from its own entry.
        headers.put(HTTP_REQ_HEADER_KEY_SERVICE_KEY, MessageFormat.format(HTTP_REQ_HEADER_FORMAT_SERVICE_KEY, nullSafe(serviceKey)));
    }

    private static void addSendURLHeader(Context context, HashMap<String, String> headers, String sendURL) {
        headers.put(HTTP_REQ_HEADER_KEY_SEND_URL, MessageFormat.format(HTTP_REQ_HEADER_FORMAT_SEND_URL, nullSafe(sendURL)));
    }

    private static String getResPassport(HttpMessage httpMessage) {
        String res = null;
        // Looks up the header list under the lower-cased name, so it matches only if the response
        // header map stores names in lower case. The first value wins, and null means no passport.
        List<String> headers = httpMessage.getResponseHeaders().get(
                HTTP_RES_HEADER_PASSPORT.toLowerCase());
        if (headers != null && headers.size() > 0)
            res = headers.get(0);
        return res;
    }

    private static String getVersionName(Context context) {
        return GlobalUtils.getVersionName(context);
    }

    // null to empty string
    private static String nullSafe(String str) {
        return str == null ? "" : str;
    }

    private static boolean isDebug(Context context) {
        // Reads FLAG_DEBUGGABLE from the app's ApplicationInfo once and caches it; if the package
        // lookup fails, flags stay 0 and the flag is false. The result is passed to
        // HttpUtil.getContents.
        if (sIsDebug == null) {
            int flags = 0;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                flags = info.flags;
            } catch (PackageManager.NameNotFoundException e) {
            }
            sIsDebug = (flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE ? true : false;
        }
        return sIsDebug;
    }

    /**
     * Returns the polling settings of a service.
     *
     * @param SID service key
     * @return [0] count, [1] interval
     */
    public static String[] getPollingInfo(String SID) {
        // Both slots start empty, so a missing service list or entry yields two empty strings
        // rather than null.
        String[] pollingInfo = {"", ""};
        // Reads sService without calling loadFile, so it depends on an earlier successful load.
        GbmoService gbmoService = sService;
        if (null != gbmoService) {
            ServiceInfo serviceInfo = gbmoService.getServiceInfo(SID);
            if (null != serviceInfo) {
                pollingInfo[0] = serviceInfo.getCount();
                pollingInfo[1] = serviceInfo.getInterval();
            }
        }
        return pollingInfo;
    }

    /**
     * Returns the replacement URL for a matching pickup entry, or an empty string.
     *
     * @param level  current URL
     * @param url    requested URL
     * @return replacement URL
     */
    public static String getReplacementUrl(String level, String url) {
        GbmoService gbmoService = sService;
        if (null != gbmoService) {
            ArrayList<Pickup> pickupList = gbmoService.getPickupList();
            if (null != pickupList) {
                // Entries are checked in list order, and the first match returns.
                for (Pickup pickup : pickupList) {
                    // Entries with a present URL also need the current URL to match
                    if (null == pickup.getPresentUrl() || pickup.getPresentUrl().equals("")) {
                        if (null != url && url.startsWith(pickup.getUrl())) {
                            return pickup.getReturnUrl();
                        }
                    } else {
                        if (null != level && level.startsWith(pickup.getPresentUrl())) {
                            if (null != url && url.startsWith(pickup.getUrl())) {
                                return pickup.getReturnUrl();
                            }
                        }
                    }
                }
            }

        }
        // An empty string means no replacement, also when no service list is loaded.
        return "";
    }

    public static String getServiceUrl(String SID) {
        GbmoService gbmoService = sService;
        // Returns null for a null SID, an unloaded list or a missing entry, and logs only the
        // missing-entry case.
        if (null != gbmoService && null != SID) {
            ServiceInfo serviceInfo = gbmoService.getServiceInfo(SID);
            if (null == serviceInfo) {
                Log.w(TAG, "getServiceUrl: serviceInfo(" + SID + ") is null");
                return null;
            }
            return serviceInfo.getUrl();
        }
        return null;
    }

    public static String getServiceTel(String SID) {
        // Dereferences sService directly, so an earlier loadFile call must have loaded it.
        ServiceInfo serviceInfo = sService.getServiceInfo(SID);
        if (null == serviceInfo) {
            Log.w(TAG, "getServiceTel: serviceInfo(" + SID + ") is null");
            return null;
        }
        return serviceInfo.getTel();
    }

    public static String getServiceSId(String serviceKey) {
        // Same precondition as getServiceTel; returns the entry's Sid, or null when the entry is
        // missing.
        ServiceInfo serviceInfo = sService.getServiceInfo(serviceKey);
        if (null == serviceInfo) {
            Log.w(TAG, "getServiceTel: serviceInfo(" + serviceKey + ") is null");
            return null;
        }
        return serviceInfo.getSid();
    }

    public static String getServiceKey(String serviceKey) {
        // Same precondition as getServiceTel; returns the entry's key, or null when the entry is
        // missing.
        ServiceInfo serviceInfo = sService.getServiceInfo(serviceKey);
        if (null == serviceInfo) {
            Log.w(TAG, "getServiceTel: serviceInfo(" + serviceKey + ") is null");
            return null;
        }
        return serviceInfo.getKey();
    }

    public static String getServiceVal(String SID) {
        GbmoService gbmoService = sService;
        if (null != gbmoService) {
            ServiceInfo serviceInfo = gbmoService.getServiceInfo(SID);
            if (null == serviceInfo) {
                Log.w(TAG, "getServiceVal: serviceInfo(" + SID + ") is null");
                return null;
            }
            return serviceInfo.getVal();
        }
        return null;
    }


    public static String getServiceValue(String SID) {
        GbmoService gbmoService = sService;
        ServiceInfo serviceInfo = null;
        // Unlike getServiceVal, a null SID also returns null, and the warning is logged for every
        // null result.
        if (null != gbmoService && null != SID) {
            serviceInfo = gbmoService.getServiceInfo(SID);
        }
        if (null == serviceInfo) {
            Log.w(TAG, "getServiceVal: serviceInfo(" + SID + ") is null");
            return null;
        }
        return serviceInfo.getValue();
    }

    /**
     * Sends a request through the auth dispatcher; key 01018 authorizes by ID, others by passport.
     */
    public static int reqXmlWithAuth(StringBuilder responseContents,
                                     String keyID, String requestBody, String id, String password, String loginType, String accessCode, String wechatCode, String unionId, Context context) {
        if (!loadFile(context, false)) {
            return STATUS_IO_ERROR;
        }

        ServiceInfo serviceInfo = sService.getServiceInfo(SERVICE_KEY_AUTH_DISPACHER);
        if (serviceInfo == null) {
            return STATUS_DATA_ERROR;
        }
        HashMap<String, String> headers = new HashMap<String, String>();
        // Only key 01018 sends ID credentials; other keys send the saved passport, which is not
        // checked with hasPassport here and may be empty.
        if ("01018".equals(keyID)) {
            addIDAuthorizationHeader(context, headers, id, password, loginType, accessCode, wechatCode, unionId);
        } else {
            addPassportHeader(context, headers, sSignature);
        }
        // No MAC, UUID_OR_IMEI or IDFA headers are added on this path.
        addSmartGBookHeader(context, headers, sService);
        addServiceKeyHeader(context, headers, keyID);
        HttpMessage httpMessage = new HttpMessage();
        httpMessage.setHttpHeaders(headers);
        httpMessage.setContentType("text/xml;charset=UTF-8");
        if (requestBody != null) {
            boolean isEncode = checkIsEncode(keyID);
            String result = requestBody;
            if (isEncode) {
                result = Base64.encodeToString(requestBody.getBytes(), Base64.DEFAULT);
            }
            httpMessage.setRawPostData(result.getBytes());
        }
        if (!HttpUtil.getContents(serviceInfo.getUrl(), httpMessage, isDebug(context))) {
            if (httpMessage.getThrowable() != null) {
                Log.w(TAG, "", httpMessage.getThrowable());
            }
            return STATUS_HTTP_IO_ERROR;
        }
        if (httpMessage.getResponseCode() != HTTP_RES_CODE_SUCCESS) {
            return STATUS_HTTP_STATUS_ERROR;
        }

        // As in login, even a 200 response must parse as a service list, or the method returns 20.
        GbmoService tempService = new GbmoService();
        if (!tempService.loadXML(httpMessage.getResponseContents())) {
            return STATUS_IO_ERROR;
        }
        if (tempService.getVer() != null && sService.getVer().compareTo(tempService.getVer()) < 0) {
            File serviceFile = context.getFileStreamPath(SERVICE_FILE);
            boolean result = tempService.saveXML(serviceFile);
            if (!result) {
                return STATUS_IO_ERROR;
            }
            sService = tempService;
        }
        String myPassport = getResPassport(httpMessage);
        boolean hasPassport = myPassport != null && myPassport.length() != 0 ? true
                : false;
        if (hasPassport) {
            sSignature.setPassport(myPassport);
            // Any key that returns a passport stores type 3: the logged-in and save bits, as an ID
            // login.
            sSignature.setLoginType(toLoginType(true, hasPassport, true));
            File signatureFile = context.getFileStreamPath(SIGNATURE_FILE);
            if (!sSignature.saveXML(signatureFile)) {
                return STATUS_IO_ERROR;
            }
        }
        responseContents.append(httpMessage.getResponseContents());
        return STATUS_SUCCESS;
    }

    public static String getSreviceKey(String SID) {
        // Returns the entry's URL, not its key, or an empty string when the entry is missing;
        // sService must already be loaded.
        ServiceInfo serviceInfo = sService.getServiceInfo(SID);
        if (serviceInfo != null)
            return serviceInfo.getUrl();
        else
            return "";
    }

    /**
     * Sends a request through the dispatcher service without a passport.
     *
     * @param responseContents response body
     * @param keyId            service key
     * @param requestContents  request body
     * @return status code
     */
    public static int ReqAuthCodeXml(StringBuilder responseContents,
                                     String keyId, String requestContents, Context context) {
        if (!loadFile(context, false)) {
            return STATUS_IO_ERROR;
        }
        ServiceInfo serviceInfo = sService.getServiceInfo(SERVICE_KEY_DISPACHER);
        if (serviceInfo == null) {
            return STATUS_DATA_ERROR;
        }
        HttpMessage httpMessage = new HttpMessage();
        HashMap<String, String> headers = new HashMap<String, String>();
        // No passport header and no passport check, so this can run before login.
        addSmartGBookHeader(context, headers, sService);
        addServiceKeyHeader(context, headers, keyId);
        addMACHeader(context, headers);
        addUUIDORIMEIHeader(context, headers);
        headers.put("IDFA", "");
        httpMessage.setHttpHeaders(headers);
        httpMessage.setContentType("text/xml;charset=UTF-8");

        if (requestContents != null) {
            boolean isEncode = checkIsEncode(keyId);
            String result = requestContents;
            if (isEncode) {
                result = Base64.encodeToString(requestContents.getBytes(), Base64.DEFAULT);
            }
            httpMessage.setRawPostData(result.getBytes());
        }

        if (!HttpUtil.getContents(serviceInfo.getUrl(), httpMessage, isDebug(context))) {
            if (httpMessage.getThrowable() != null) {
                Log.w(TAG, "", httpMessage.getThrowable());
            }
            return STATUS_HTTP_IO_ERROR;
        }
        if (httpMessage.getResponseCode() != HTTP_RES_CODE_SUCCESS) {
            return STATUS_HTTP_STATUS_ERROR;
        }
        responseContents.append(httpMessage.getResponseContents());
        return STATUS_SUCCESS;
    }

    /**
     * Sends a request to the OCR service.
     */
    public static int ReqXmlDiscern(StringBuilder responseContents,
                                    String keyId, String requestContents, Context context) {
        if (!loadFile(context, false)) {
            return STATUS_IO_ERROR;
        }
        // Only five keys are exempt from the passport check here, fewer than in ReqXml; key 01050,
        // for example, returns 10 here without a passport.
        if (!keyId.equals("01017") && !keyId.equals("33002") && !keyId.equals("34001") && !keyId.equals("33004") && !keyId.equals("33003")) {
            if (!sSignature.hasPassport()) {
                return STATUS_DATA_ERROR;
            }
        }


        ServiceInfo serviceInfo = sService.getServiceInfo(SERVICE_KEY_DISPACHER);
        if (serviceInfo == null) {
            return STATUS_DATA_ERROR;
        }
        HttpMessage httpMessage = new HttpMessage();
        HashMap<String, String> headers = new HashMap<String, String>();
        if (!keyId.equals("01017") && !keyId.equals("33002") && !keyId.equals("34001") && !keyId.equals("33004") && !keyId.equals("33003")) {
            addPassportHeader(context, headers, sSignature);
        }
        addSmartGBookHeader(context, headers, sService);
        addServiceKeyHeader(context, headers, keyId);
        addMACHeader(context, headers);
        addUUIDORIMEIHeader(context, headers);
        headers.put("IDFA", "");
        httpMessage.setHttpHeaders(headers);
        httpMessage.setContentType("text/xml;charset=UTF-8");

        if (requestContents != null) {
            boolean isEncode = checkIsEncode(keyId);
            String result = requestContents;
            if (isEncode) {
                result = Base64.encodeToString(requestContents.getBytes(), Base64.DEFAULT);
            }
            httpMessage.setRawPostData(result.getBytes());
        }
        if (!HttpUtil.getContents(serviceInfo.getUrl(), httpMessage, isDebug(context))) {
            if (httpMessage.getThrowable() != null) {
                Log.w(TAG, "", httpMessage.getThrowable());
            }
            return STATUS_HTTP_IO_ERROR;
        }
        if (httpMessage.getResponseCode() != HTTP_RES_CODE_SUCCESS) {
            return STATUS_HTTP_STATUS_ERROR;
        }

        responseContents.append(httpMessage.getResponseContents());
        return STATUS_SUCCESS;
    }

    public static void GetHeader(Context context, HashMap<String, String> headers) {
        // Fills a caller's map with the headers ReqXml adds for a key that needs a passport, minus
        // X-Servicekey. It does not call loadFile, so sSignature and sService must already be
        // loaded.
        addPassportHeader(context, headers, sSignature);
        addSmartGBookHeader(context, headers, sService);
        addMACHeader(context, headers);
        addUUIDORIMEIHeader(context, headers);
        headers.put("IDFA", "");
    }

    public static void GetLoginHeader(Context context, HashMap<String, String> headers) {
        // Login header set: the same headers as GetHeader without the passport.
        addSmartGBookHeader(context, headers, sService);
        addMACHeader(context, headers);
        addUUIDORIMEIHeader(context, headers);
        headers.put("IDFA", "");
    }

    public static void GetPrivacyHeader(Context context, HashMap<String, String> headers) {
        // Privacy header set: no passport and no MAC header.
        addSmartGBookHeader(context, headers, sService);
        addUUIDORIMEIHeader(context, headers);
        headers.put("IDFA", "");
    }

    public static int IDLogin(StringBuilder responseContents,
                              String keyId, String userName, String password, boolean isController, boolean testLogin, String loginType, String accessCode, String wechatCode, String unionId, Context context,String string) {
        // ID login whose body is a String; the body is Base64 encoded unless keyId is SKIP.
        return login(responseContents, keyId, true, userName, password, null, isController, testLogin, loginType, accessCode, wechatCode, unionId, context,string);
    }


    /**
     * Same flow as the first login, except that a text/xml content type is set and the body goes
     * through checkIsEncode.
     */
    private static int login(StringBuilder responseContents,
                             String keyId, boolean isId, String userName, String password, String gPin, boolean isController, boolean testLogin, String loginType, String accessCode, String wechatCode, String unionId, Context context, String requestContents) {

        if (!loadFile(context, false)) {
            return STATUS_IO_ERROR;
        }
        ServiceInfo serviceInfo = sService.getServiceInfo(keyId);
        if (serviceInfo == null) {
            return STATUS_DATA_ERROR;
        }
        HttpMessage httpMessage = new HttpMessage();
        HashMap<String, String> headers = new HashMap<String, String>();
        boolean hasLogined = (LoginStatus(context) & LOGIN_TYPE_BIT_LOGINED) == LOGIN_TYPE_BIT_LOGINED ? true
                : false;
        if (testLogin) {
            addPassportHeader(context, headers, sSignature);
        } else {
            if (isId) {
                if (!hasLogined || (userName != null && password != null)) {
                    addIDAuthorizationHeader(context, headers, userName, password, loginType, accessCode, wechatCode, unionId);
                } else {
                    addPassportHeader(context, headers, sSignature);
                    SharedPreferences prefs = context
                            .getSharedPreferences("tellnum",
                                    Context.MODE_PRIVATE);
                    if (prefs.contains("lastLoginId")) {
                        String last_id = prefs.getString("lastLoginId", "");
                        headers.put("Phone",
                                new String(Base64.decode(last_id,
                                        Base64.DEFAULT)));
                    }
                }
            } else {
                if (!hasLogined || gPin != null) {
                    addGAuthorizationHeader(context, headers, gPin);
                } else {
                    addPassportHeader(context, headers, sSignature);
                    SharedPreferences prefs = context
                            .getSharedPreferences("tellnum",
                                    Context.MODE_PRIVATE);
                    if (prefs.contains("lastLoginId")) {

                        String last_id = prefs.getString("lastLoginId", "");
                        headers.put("Phone",
                                new String(Base64.decode(last_id,
                                        Base64.DEFAULT)));
                    }
                }
            }
        }
        addSmartGBookHeader(context, headers, sService);
        addMACHeader(context, headers);
        addUUIDORIMEIHeader(context, headers);
        headers.put("IDFA", "");
        httpMessage.setHttpHeaders(headers);
        httpMessage.setContentType("text/xml;charset=UTF-8");

        if (requestContents != null) {
            boolean isEncode = checkIsEncode(keyId);
            String result = requestContents;
            if (isEncode) {
                result = Base64.encodeToString(requestContents.getBytes(), Base64.DEFAULT);
            }
            httpMessage.setRawPostData(result.getBytes());
        }

        if (!HttpUtil.getContents(serviceInfo.getUrl(), httpMessage, isDebug(context))) {
            if (httpMessage.getThrowable() != null) {
                Log.w(TAG, "", httpMessage.getThrowable());
            }
            return STATUS_HTTP_IO_ERROR;
        }
        if (httpMessage.getResponseCode() != HTTP_RES_CODE_SUCCESS) {
            return STATUS_HTTP_STATUS_ERROR;
        }

        GbmoService tempService = new GbmoService();
        if (!tempService.loadXML(httpMessage.getResponseContents())) {
            return STATUS_IO_ERROR;
        }
        if (tempService.getVer() != null && sService.getVer().compareTo(tempService.getVer()) < 0) {
            File serviceFile = context.getFileStreamPath(SERVICE_FILE);
            boolean result = tempService.saveXML(serviceFile);
            if (!result) {
                return STATUS_IO_ERROR;
            }
            sService = tempService;
        }
        String myPassport = getResPassport(httpMessage);
        boolean hasPassport = myPassport != null && myPassport.length() != 0 ? true
                : false;
        if (hasPassport) {
            sSignature.setPassport(myPassport);
            sSignature.setLoginType(toLoginType(isId, hasPassport, isController));
            File signatureFile = context.getFileStreamPath(SIGNATURE_FILE);
            if (!sSignature.saveXML(signatureFile)) {
                return STATUS_IO_ERROR;
            }
        }
        responseContents.append(httpMessage.getResponseContents());
        return STATUS_SUCCESS;
    }

    /**
     * Stores a new passport.
     *
     * @param context
     * @param newPassport
     */
    public static void setNoCarUserNewPassPort(Context context, String newPassport) {
        // Loads first so that sSignature exists; the login type is left as it is, and a failed
        // save is not reported to the caller.
        if (loadFile(context, false)) {
            sSignature.setPassport(newPassport);
            sSignature.saveXML(context.getFileStreamPath(SIGNATURE_FILE));
        }
    }


    /**
     * true if the request body is to be Base64 encoded
     *
     * @param serviceKey
     * @return
     */
    public static boolean checkIsEncode(String serviceKey) {
        // Only the exact key SKIP disables encoding; any other value, null included, returns true.
        if ("SKIP".equals(serviceKey))
            return false;
        else return true;
    }

    /**
     * Fills the headers with fixed device values, for use before the privacy agreement.
     * @param context  context
     * @param headers header map to fill
     */
    public static void GetFirstLoginAgreementsHeader(Context context, HashMap<String, String> headers) {
        // Uses no passport, tokens or real device values, so it can be called before the privacy
        // agreement; sService must already be loaded, since its version is read.
        addSmartGBookHeaderFirstLoginAgreement(context, headers, sService);

        headers.put("MAC", "fixedvalue");
        headers.put("UUID_OR_IMEI", "fixedvalue");
        headers.put("IDFA", "");
    }

    private static void addSmartGBookHeaderFirstLoginAgreement(Context context, HashMap<String, String> headers, GbmoService service) {
        String ver = nullSafe(service.getVer());
        String device = Build.MODEL;

        // The device id and the Tel field are fixed, so nothing device-specific beyond model,
        // release and language is sent.
        String deviceAndroidid = "fixedvalue";

        String specific = "00000000000";
        String sysver = nullSafe(Build.VERSION.RELEASE);
        String lang = nullSafe(Locale.getDefault().getLanguage());
        String appver = nullSafe(getVersionName(context));

        headers.put(
                HTTP_REQ_HEADER_KEY_SMART_GBOOK,
                MessageFormat.format(HTTP_REQ_HEADER_FORMAT_SMART_GBOOK_NO_TOKEN, ver,
                        device, deviceAndroidid, specific, sysver, lang, appver));
    }

    /**
     * Builds the login type bits.
     *
     * @param isId            true for ID login, false for G-PIN login
     * @param hasLogined      a passport was obtained
     * @param beingController login is saved
     * @return login type bits
     */
    private static int toLoginType(boolean isId, boolean hasLogined, boolean beingController) {
        // The bits are combined with OR: 4 when not an ID login, 2 when logged in, 1 when saved;
        // for example, (false, true, true) gives 7.
        int flag = 0;
        if (!isId) {
            flag = flag | LOGIN_TYPE_BIT_G_LOGIN;
        }
        if (hasLogined) {
            flag = flag | LOGIN_TYPE_BIT_LOGINED;
        }
        if (beingController) {
            flag = flag | LOGIN_TYPE_BIT_SAVE;
        }
        return flag;
    }
}
