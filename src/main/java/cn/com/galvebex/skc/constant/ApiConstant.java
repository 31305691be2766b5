/*
 * Holds the base URL, the encryption key and the endpoint paths as static strings; the first two
 * can be changed and the paths are fixed.
 */
package cn.com.galvebex.skc.constant;

/**
 * The key-service address and encryption key (set by DkManager from the SDK environment; until
 * then the stand-in server on this machine) and the service's endpoints.
 */
public class ApiConstant {
    /**
     * The port is read once, when the class loads, from a system property, with a default when the
     * property is absent; the value ends in a slash.
     */
    public static String BASE_API = "http://127.0.0.1:" + System.getProperty("stubserver.port", "18480") + "/api/";
    public static String AES_KEY = "";

    /**
     * Endpoint paths are relative, with no leading slash, so BASE_API followed by one of them
     * gives a full URL path ending in, for example, api/skc/v1/getVinId.
     */
    public static final String GETACCESSTOKEN = "skc/v1/getAccessToken";
    public static final String REQUESTOWNERKEYTOKEN = "skc/v1/requestOwnerKeyToken";
    public static final String REQUESTLUKTOKEN = "skc/v1/requestLUKToken";
    public static final String REQUESTKEYROTATIONTOKEN = "skc/v1/requestKeyRotationToken";
    public static final String REQUESTKEYUPDATETOKEN = "skc/v1/requestKeyUpdateToken";
    public static final String DEACTIVATEKEY = "skc/v1/deactivateKey";
    public static final String DEACTIVATEALLKEY = "skc/v1/deactivateAllKeys";
    public static final String GETDKEYISSUEDINFO = "skc/v1/getDKeyIssuedInfo";
    public static final String UPDATEDKEYPERMISSION = "skc/v1/updateDKeyPermission";
    public static final String GETDKEYPERMISSION = "skc/v1/getDkeyPermission";
    public static final String GETLUKKEYISSUEID = "skc/v1/getLUKKeyIssueID";
    public static final String GETKEYID = "skc/v1/getKeyId";
    public static final String UNLOCKREGISTERSECURITY = "skc/v1/unlockRegisterSecurity";
    public static final String GETVINID = "skc/v1/getVinId";
    public static final String GETECUID = "skc/v1/getEcuId";
}
