package cn.co.alridor.smartGLINKGRHome.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import cn.co.alridor.smartGLINKGRHome.util.Log4z;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * NCMPサポート先設定要求専用
 */
public class MyCarSettingSupportConnector {

	/** Result code: normal end */
	public static final String RESULT_OK = "001000";

	/** Result code: XML format error */
	public static final String RESULT_XML_FORMAT_ERROR = "201110";

	/** Result code: Input parameter error (Property) */
	public static final String RESULT_INPUT_PARAM_ERROR = "201122";

	/** Result code: database Error (Authentication) */
	public static final String RESULT_DB_ERROR = "201201";

	/** Result code: database Error (Reference) */
	public static final String RESULT_DB_ACCESS_ERROR = "201202";

	/** Result code: Authentication ID / password does not exist */
	public static final String RESULT_ID_PW_ERROR = "101002";

	/**
	 * Created eagerly when the class loads and shared by all callers.
	 */
	private static MyCarSettingSupportConnector connector = new MyCarSettingSupportConnector();
	private HttpConnector httpConnector = null;

	private MyCarSettingSupportConnector() {
		super();
		httpConnector = HttpConnector.getInstance();
	}

	public static MyCarSettingSupportConnector getInstance() {
		return connector;
	}

	private static String xmlText(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}

	/**
	 * NcmpSupport reference Request transmit processing
	 * @param context
	 * @param mOwnersID
	 * @return
	 */
	public String requestGetSupportAddress(Context context,String mOwnersID) {
		StringBuilder receiveXml = new StringBuilder();
		/*send xml build*/
		StringBuffer sendXML = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		 sendXML.append("<SPML>").append("<COMMON/>");
		  // OWNERSID is left out when the value is null or empty.
		  if (!TextUtils.isEmpty(mOwnersID)) {
			  sendXML.append("<OWNERSID>" + xmlText(mOwnersID) + "</OWNERSID>");
		  }
		  sendXML.append("</SPML>");

		/*execute send xml*/
		int result = httpConnector.requestXml(receiveXml, "01012",
				sendXML.toString(), context);

		if (result == 1) {
			return receiveXml.toString();
		}

		/* if communication failed return empty string */
		return "";
	}

	/**
	 * NcmpSupport reference receive data parse
	 * @param xml
	 * @param TelNoAddress
	 * @return
	 */
	public String receiveGetSupportAddress(String xml, ArrayList<String> TelNoAddress) {

		if (xml.equals("")) {
			return "";
		}

		String code = "";
		String value = "";

		XmlPullParser parser = Xml.newPullParser();

		try {
			parser.setInput(new StringReader(xml));

			int event = parser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					String sName = parser.getName();
					if (sName.equals("CODE")) {
						code = parser.nextText();
					}
					else if (sName.equals("TEL_NO1")||sName.equals("TEL_NO2")||sName.equals("TEL_NO3")) {
						// empty element tags yield an empty number
						value = parser.isEmptyElementTag() ? "" : parser.nextText();
						TelNoAddress.add(value);
					}
					break;

				case XmlPullParser.END_TAG:
					String eName = parser.getName();
					break;

				}

				event = parser.next();
			}
		} catch (IOException e) {
			Log4z.fatal(e, "MyCarSettingSupportConnector.receiveGetSupportAddress");
		} catch (XmlPullParserException xe) {
			Log4z.fatal(xe, "MyCarSettingSupportConnector.receiveGetSupportAddress");
		}

		Log4z.trace("### MyCarSettingSupportConnector.receiveGetSupportAddress result: " + code);
		return code;
	}

	/**
	 * NcmpSupport information setting request transmit processing
	 * @param context
	 * @param TelNoAddress
	 * @return
	 */
	public String requestSetSupportAddress(Context context,ArrayList<String> TelNoAddress) {

		StringBuilder receiveXml = new StringBuilder();
		/*send xml build*/
		StringBuffer sendXML = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>")
										   .append("<SPML>").append("<COMMON />")
											.append("<SUPPORT>")
											.append("<TEL_NO1>" + xmlText(TelNoAddress.get(0)) + "</TEL_NO1>")
											.append("<TEL_NO2>" + xmlText(TelNoAddress.get(1)) + "</TEL_NO2>")
											.append("<TEL_NO3>" + xmlText(TelNoAddress.get(2)) + "</TEL_NO3>")
											.append("</SUPPORT>").append("</SPML>");

		/*execute send xml*/
		int result = httpConnector.requestXml(receiveXml, "01013",sendXML.toString(), context);

		if (result == 1) {
			return receiveXml.toString();
		}

		/* if communication failed return empty string */
		return "";
	}

	/**
	 * NcmpSupport information setting receive data parse
	 * @param xml
	 * @return
	 */
	public String receiveSetSupportAddress(String xml) {

		if (xml.equals("")) {
			return "";
		}

		String code = "";

		XmlPullParser parser = Xml.newPullParser();

		try {
			parser.setInput(new StringReader(xml));

			int event = parser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					String sName = parser.getName();
					if (sName.equals("CODE")) {
						code = parser.nextText();
					}

					break;

				case XmlPullParser.END_TAG:
					String eName = parser.getName();
					break;

				}

				event = parser.next();
			}
		} catch (IOException e) {
			Log4z.fatal(e, "MyCarSettingSupportConnector.receiveSetSupportAddress");
		} catch (XmlPullParserException xe) {
			Log4z.fatal(xe, "MyCarSettingSupportConnector.receiveSetSupportAddress");
		}

		Log4z.trace("### MyCarSettingSupportConnector.receiveSetSupportAddress result: " + code);
		return code;
	}

}
