/*
 * Builds SPML request documents, sends them through the shared HttpConnector under a request code,
 * and hands back the raw response text. Any result other than 1 turns into an empty string.
 * requestRegistOpsSetup writes only the fields that are not null, while requestTrafficConditionWeb
 * always writes LAT, LON and EXCLAT. receiveTrafficConditionWeb then pulls the text of one named
 * element out of a traffic response.
 */
package cn.co.alridor.smartGLINKGRHome.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import cn.co.alridor.smartGLINKGRHome.util.Log4z;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * HTTP 信息(操作服务、支援服务等)
 */
public class OpsConnector {

	/** Result code: normal end */
	public static final String RESULT_OK = "016000";

	/** Result code: registration normal end */
	public static final String RESULT_REGIST_OK = "001000";

	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static OpsConnector connector = new OpsConnector();
	private HttpConnector httpConnector = null;

	private OpsConnector() {
		super();
		httpConnector = HttpConnector.getInstance();
	}

	public static OpsConnector getInstance() {
		return connector;
	}

	/**
	 * Escapes markup characters so a value cannot break the surrounding XML; null stays null, and
	 * concatenating null then writes the text "null".
	 */
	private static String xmlText(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}

	/**
	 * Request transmit processing
	 * @param context
	 * @param TEL
	 * @param MAIL
	 * @param SEND
	 * @return
	 */
	public String requestRegistOpsSetup(Context context, String TEL,
			String MAIL, String SEND) {
		StringBuilder receiveXml = new StringBuilder();
		/*send xml build*/
		StringBuffer sendXML = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sendXML.append("<SPML>").append("<COMMON />");
		// A null argument leaves its element out entirely instead of sending an empty one.
		if (TEL != null) {
			sendXML.append("<DEVICE_TEL>" + xmlText(TEL) + "</DEVICE_TEL>");
		}
		if (MAIL != null) {
			sendXML.append("<MAIL_ADDRESS>" + xmlText(MAIL) + "</MAIL_ADDRESS>");
		}
		if (SEND != null) {
			sendXML.append("<OPS_MAILSEND_FLG>" + xmlText(SEND) + "</OPS_MAILSEND_FLG>");
		}
		sendXML.append("</SPML>");

		/*execute send xml*/
		int result = httpConnector.requestXml(receiveXml, "01002",
				sendXML.toString(), context);

		// Only a result of exactly 1 counts as success.
		if (result == 1) {
			return receiveXml.toString();
		}

		/* if communication failed return empty string */
		return "";
	}

	public String requestTrafficConditionWeb(String latLength, String longLength, String exlatLength, Context context) {
		StringBuilder receiveXml = new StringBuilder();
		/* send xml build */
		StringBuffer sendXML = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sendXML.append("<SPML>").append("<COMMON />")
				.append("<LAT>" + xmlText(latLength) + "</LAT>")
				.append("<LON>" + xmlText(longLength) + "</LON>")
				.append("<EXCLAT>" + xmlText(exlatLength) + "</EXCLAT>")
				.append("</SPML>");
		/* execute send xml */
		int result = httpConnector.requestXml(receiveXml, "14002", sendXML.toString(), context);
		String xml = "";
		if (result == 1) {
			xml = receiveXml.toString();
		}
		Log4z.trace("### OpsConnector.requestTrafficConditionWeb result: " + xml);
		return xml;
	}

	/**
	 * receive data parse
	 * @param xml
	 * @param tagName
	 * @return
	 */
	public String receiveTrafficConditionWeb(String xml, String tagName) {

		// xml must not be null, since equals is called on it; an empty response skips parsing.
		if (xml.equals("")) {
			return "";
		}
		String value = "";
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(new StringReader(xml));
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					String sName = parser.getName();
					// Matching is case-sensitive and a later match overwrites an earlier one, so
					// for "<A>1</A><A>2</A>" with tagName "A" the result is "2". On a parse error,
					// whatever was read before it is returned.
					if (sName.equals(tagName)) {
						value = parser.nextText();
					}
					break;
				}
				event = parser.next();
			}
		} catch (IOException e) {
			Log4z.fatal(e, "OpsConnector.receiveTrafficConditionWeb");
		} catch (XmlPullParserException xe) {
			Log4z.fatal(xe, "OpsConnector.receiveTrafficConditionWeb");
		}
		Log4z.trace("### OpsConnector.receiveTrafficConditionWeb result: " + value);
		return value;
	}

}
