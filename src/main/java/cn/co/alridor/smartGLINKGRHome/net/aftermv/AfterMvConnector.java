/*
 * One shared instance, created when the class loads, sends every request through the HttpConnector
 * it takes in its constructor. Each public request method only names its service key and passes
 * the caller's XML or EMPTY_REQUEST to request, which turns HttpConnector's status into text. The
 * caller then hands that text to the matching receive or parsing method. parse visits every start
 * tag and finds setters by reflection, while the uplink reader builds its list itself because LINK
 * values repeat. No state is kept between calls beyond the two fixed fields.
 */
package cn.co.alridor.smartGLINKGRHome.net.aftermv;

import android.content.Context;
import android.util.Xml;

import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.MenuPointStatusBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.onlineservice.OnlineServiceTokenBean;
import cn.co.alridor.smartGLINKGRHome.net.HttpConnector;
import cn.co.alridor.smartGLINKGRHome.util.GetConnectPrivaryStatusBean;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;
import cn.co.alridor.smartGLINKGRHome.util.UpLinkBean;
import cn.co.alridor.smartGLINKGRHome.util.UplinkDetailBean;

import java.io.StringReader;
import java.lang.reflect.Method;

import org.xmlpull.v1.XmlPullParser;

/**
 * Requests of the multi-vehicle services (AfterMvAsyncTaskManager's task types). Each sends its
 * SPML request under its service key through HttpConnector and returns the answer XML, or "" when
 * the request failed. A request that takes parameters is handed its whole request XML by the
 * caller; the others send an empty COMMON body. The answers are read by the parsing/receive
 * methods: each returns the answer's CODE ("" when the text is not such an answer) and hands every
 * other value to the bean's setter of the same name (tag ONLINE_URL to setOnlineUrl).
 */
public class AfterMvConnector {

    /**
     * Sent by the requests that take no parameters and, through request, whenever a caller passes
     * null as xml.
     */
    private static final String EMPTY_REQUEST =
            "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON></COMMON></SPML>";

    /**
     * Built eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static final AfterMvConnector connector = new AfterMvConnector();

    private final HttpConnector httpConnector;

    private AfterMvConnector() {
        httpConnector = HttpConnector.getInstance();
    }

    public static AfterMvConnector getInstance() {
        return connector;
    }

    /**
     * requestXml fills response. Only a status of 1 returns its text; any other status gives "",
     * so callers cannot tell a failed call from an empty answer. Example:
     * requestCancellationCheck(ctx, null) sends EMPTY_REQUEST under F7001.
     */
    private String request(Context context, String serviceKey, String xml) {
        StringBuilder response = new StringBuilder();
        int ret = httpConnector.requestXml(response, serviceKey, xml == null ? EMPTY_REQUEST : xml, context);
        // Passing this "" to a receive method yields code "": whether the parser ends at once or
        // throws, the catch leaves code at its start value.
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

    /**
     * With a null bean only CODE is read and returned; no setter is looked up.
     */
    public String receiveChangeReadStatus(String xml) {
        return parse(xml, null);
    }

    public String receiveSetPushToken(String xml) {
        return parse(xml, null);
    }

    public String receiveMenuRedPointStatus(String xml, MenuPointStatusBean bean) {
        return parse(xml, bean);
    }

    public String receiveConnectPrivacyStatus(String xml, GetConnectPrivaryStatusBean bean) {
        return parse(xml, bean);
    }

    public String parsingOnlineServiceToken(String xml, OnlineServiceTokenBean bean) {
        return parse(xml, bean);
    }

    /**
     * The bean is typed Object, so any class with String setters named after the answer's tags can
     * take the values.
     */
    public String parsingServiceValidityPeriod(String xml, Object bean) {
        return parse(xml, bean);
    }

    /** Each LINK element (LINK_NAME, LINK_URL) becomes one entry of the bean's list. */
    public String receiverUplinkInfo(String xml, UpLinkBean bean) {
        String code = "";
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            // Stays null until the first LINK tag, so a LINK_NAME or LINK_URL before any LINK is
            // skipped. After that, these values fill the latest LINK's entry; two LINK elements
            // give two entries, in order.
            UplinkDetailBean link = null;
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if ("CODE".equals(name)) {
                    code = parser.nextText();
                    bean.setCode(code);
                } else if ("LINK".equals(name)) {
                    // The entry is added to bean.getList() at once, before its values are read;
                    // nothing here clears the list first.
                    link = new UplinkDetailBean();
                    bean.getList().add(link);
                } else if (link != null && "LINK_NAME".equals(name)) {
                    link.setLinkName(parser.nextText());
                } else if (link != null && "LINK_URL".equals(name)) {
                    link.setLinkUrl(parser.nextText());
                }
            }
        } catch (Exception ex) {
            // After a parse error, the entries and code read so far stay in the bean, and the code
            // found so far is returned.
            Log4z.fatal(ex, "AfterMvConnector.receiverUplinkInfo");
        }
        return code;
    }

    private static String parse(String xml, Object bean) {
        String code = "";
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            // Start tags at any depth are visited, so a nested tag with a matching setter is set
            // too, and a repeated tag overwrites the earlier value.
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if ("CODE".equals(name)) {
                    // CODE goes to the bean through the same lookup, so "setCODE" matches setCode.
                    // nextText here and below needs a text-only element; one holding child tags
                    // throws, which ends the whole parse with the code read so far.
                    code = parser.nextText();
                    set(bean, "CODE", code);
                } else if (bean != null && setter(bean, name) != null) {
                    set(bean, name, parser.nextText());
                }
            }
        } catch (Exception ex) {
            Log4z.fatal(ex, "AfterMvConnector.parse");
        }
        return code;
    }

    private static Method setter(Object bean, String tag) {
        // Underscores are dropped and case is ignored below, so tag ONLINE_URL gives setONLINEURL,
        // which matches setOnlineUrl.
        String wanted = "set" + tag.replace("_", "");
        // getMethods covers public methods, inherited ones included. Only a method taking exactly
        // one String qualifies, and the first match found is used.
        for (Method m : bean.getClass().getMethods()) {
            if (m.getName().equalsIgnoreCase(wanted) && m.getParameterTypes().length == 1
                    && m.getParameterTypes()[0] == String.class) {
                return m;
            }
        }
        return null;
    }

    /**
     * A setter that throws reaches parse's catch, which ends parsing and returns the code read so
     * far.
     */
    private static void set(Object bean, String tag, String value) throws ReflectiveOperationException {
        Method m = bean == null ? null : setter(bean, tag);
        if (m != null) {
            m.invoke(bean, value);
        }
    }
}
