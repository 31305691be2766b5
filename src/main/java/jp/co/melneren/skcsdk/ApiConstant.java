/*
 * Holds the SDK's debug flag and the endpoint URLs for each server call, each built by appending
 * an endpoint name to the base URL that getBaseApi returns.
 */
package jp.co.melneren.skcsdk;

public class ApiConstant {

    public static final boolean ISDEBUG = false;

    /** The key service of this machine (the stand-in server, port from "stubserver.port"). */
    private static final String BASE_API_PRODUCT = "http://127.0.0.1:" + System.getProperty("stubserver.port", "18480") + "/skc/";
    private static final String BASE_API_TEST = "https://skc.service.example/test/";

    /**
     * Every endpoint constant below is built through this method, so changing what it returns
     * redirects all of them at once.
     */
    private static String getBaseApi() {
        return BASE_API_PRODUCT;
    }

    /**
     * These URLs are built once, when the class is initialised, so the stubserver.port property
     * must be set before ApiConstant is first loaded; changing it later does not change these
     * URLs. With the property unset, the port is 18480.
     */
    static final String API_GETVECHICLEID = getBaseApi() + "getVehicleId";
    /**
     * 预约API地址
     */
    static final String API_MAKEAPPOINTMENT = getBaseApi() + "makeAppointment";

    static final String API_CANCELAPPOINTMENT = getBaseApi() + "cancelAppointment";
    static final String API_CHANGEAPPOINTMENT = getBaseApi() + "changeAppointment";

    static final String API_GETSUBSCRIBEINFO = getBaseApi() + "getSubscribeInfo";

    static final String API_GETLICENSE = getBaseApi() + "getLicense";
    static final String API_RESIGNLICENSE = getBaseApi() + "resignLicense";
    static final String API_GETGROUPLICENSE = getBaseApi() + "getGroupLicense";

    static final String API_REGISTERCARPOSITION = getBaseApi() + "registerCarPosition";
    static final String API_GETCARPOSITION = getBaseApi() + "getCarPosition";
    static final String API_GETBINDVEHICLEID = getBaseApi() + "getBindVehicleId";

    static final String API_SYNCSERVERTIME = getBaseApi() + "requestServerTime";
    static final String API_UPLOADLOG = getBaseApi() + "uploadSkbLog";

}
