package cn.co.alridor.smartGLINKGRHome.net.aftermv;

import android.content.Context;

import cn.co.alridor.smartGLINKGRHome.net.HttpConnector;

/**
 * Requests of the multi-vehicle services (AfterMvAsyncTaskManager's task types). Each sends its
 * SPML request under its service key through HttpConnector and returns the answer XML, or "" when
 * the request failed. A request that takes parameters is handed its whole request XML by the
 * caller; the others send an empty COMMON body.
 */
public class AfterMvConnector {

    private static final String EMPTY_REQUEST =
            "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON></COMMON></SPML>";

    private static final AfterMvConnector connector = new AfterMvConnector();

    private final HttpConnector httpConnector;

    private AfterMvConnector() {
        httpConnector = HttpConnector.getInstance();
    }

    public static AfterMvConnector getInstance() {
        return connector;
    }

    private String request(Context context, String serviceKey, String xml) {
        StringBuilder response = new StringBuilder();
        int ret = httpConnector.requestXml(response, serviceKey, xml == null ? EMPTY_REQUEST : xml, context);
        return ret == 1 ? response.toString() : "";
    }

    public String requestNoticeTop(Context context) {
        return request(context, "H3008", EMPTY_REQUEST);
    }

    public String requestChangeReadStatus(Context context, String xml) {
        return request(context, "H3003", xml);
    }

    public String requestSetDefaultCar(Context context, String xml) {
        return request(context, "H1002", xml);
    }

    public String requestMenuRedPointStatus(Context context) {
        return request(context, "H3006", EMPTY_REQUEST);
    }

    public String requestSetPushToken(Context context, String xml) {
        return request(context, "01016", xml);
    }

    public String requestGetDkToken(Context context, String xml) {
        return request(context, "D2001", xml);
    }

    public String requestUplinkInfo(Context context, String xml) {
        return request(context, "F6001", xml);
    }

    public String requestGetGuideStatus(Context context) {
        return request(context, "F2004", EMPTY_REQUEST);
    }

    public String requestConnectPrivacyStatus(Context context) {
        return request(context, "F6002", EMPTY_REQUEST);
    }

    public String requestAgreeConnectPrivacy(Context context) {
        return request(context, "F6003", EMPTY_REQUEST);
    }

    public String requestCancellationCheck(Context context, String xml) {
        return request(context, "F7001", xml);
    }

    public String requestCancellationStatus(Context context) {
        return request(context, "F7002", EMPTY_REQUEST);
    }

    public String requestCancellationApply(Context context) {
        return request(context, "F7003", EMPTY_REQUEST);
    }

    public String requestOnlineServiceToken(Context context) {
        return request(context, "D2002", EMPTY_REQUEST);
    }

    public String requestServiceValidityPeriod(Context context) {
        return request(context, "E5003", EMPTY_REQUEST);
    }
}
