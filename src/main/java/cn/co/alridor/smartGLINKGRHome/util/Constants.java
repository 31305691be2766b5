package cn.co.alridor.smartGLINKGRHome.util;

/**
 * アプリ全体の設定値。
 * Every URL is a fallback used when the service table (assets server/jz/KensyoService.xml, read by
 * GbmoInterface) has no entry. They all point at one base address, BASE_URL, the stand-in server
 * on this machine; the system property "stubserver.port" (default 18480) picks its port.
 * The keys and IVs are the fallback AES keys (16 bytes) used when the service table holds none.
 */
public class Constants {

    /** On: HttpConnector and AuthConnector answer from debug.StubControl instead of the network. */
    public static final boolean STUB_ENABLED = false;

    /** Log4z threshold: 16 logs info and above (see the level numbers in Log4z). */
    public static final int LOG_LEVEL = 16;

    public static final String HOST_ELC = "127.0.0.1";

    public static final String BASE_URL = "http://" + HOST_ELC + ":"
            + System.getProperty("stubserver.port", "18480") + "/";

    public static final String URL_HELPNET = BASE_URL + "helpnet/";
    public static final String URL_ZENRYOKU_SERVER = BASE_URL + "zenryoku/";
    public static final String URL_GR = BASE_URL;
    public static final String URL_PUSH_ALI = BASE_URL + "push/";
    public static final String URL_PUSH_ALI_BASE = BASE_URL + "ali/";
    public static final String URL_PUSH_BDA = BASE_URL + "bda/";
    public static final String DDS_URL = BASE_URL + "dds/";
    public static final String ALI_SERVICE = BASE_URL + "ali/";
    public static final String GET_TOKEN = BASE_URL + "token/";
    public static final String COMMUNITY_URL = BASE_URL + "community/";
    public static final String USERAGREEMENT_DES_URL = BASE_URL + "agreement.html";
    public static final String PRIVACY_DES_URL = BASE_URL + "privacy.html";

    /** Authorization header values used when the service table holds none. */
    public static final String ALI_AUTH_CODE = "APPCODE local";
    public static final String AUTH_PUSH = "APPCODE local";

    public static final String GR_KEY = "DEV_KEY_16_BYTES";
    public static final String GR_IV = "DEV_IV_16_BYTES_";
    public static final String BANNER_KEY = "bannerLocalKey00";
    public static final String BANNER_IV = "bannerLocalIv000";
    public static final String COMMUNITY_KEY = "communityLocalK0";
    public static final String COMMUNITY_IV = "communityLocalI0";
}
