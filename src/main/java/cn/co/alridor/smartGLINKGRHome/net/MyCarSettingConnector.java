package cn.co.alridor.smartGLINKGRHome.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Singleton client for the car-setting requests. Each request wraps its fields in an SPML
 * document, sends it through HttpConnector under a request id, and returns the raw reply. Each
 * matching receive method parses that reply and returns its CODE.
 */
public class MyCarSettingConnector {

	/** Result code: normal end */
	public static final String RESULT_OK = "011000";

	/** Result code: XML formatting error */
	public static final String RESULT_XML_FORMAT_ERROR = "211000";

	/** Result code: Input parameter error (Property) */
	public static final String RESULT_INPUT_PARAM_ERROR = "211001";

	/** Result code: Input parameter error (Value) */
	public static final String RESULT_INPUT_PARAM_ERROR2 = "211122";

	/** Result code: database error */
	public static final String RESULT_DB_ERROR = "211002";

	/** Result code: APP Server error (API execution failure) */
	public static final String RESULT_API_ERROR = "211003";

	/** Result code: APP Server error (second variant) */
	public static final String RESULT_API_ERROR2 = "211501";

	/** Result code: timing obstacle */
	public static final String RESULT_TIMING_OBSTACLE = "211010";

	/** Result code: support address unregistered */
	public static final String RESULT_SUPPORTADDRESS_UNREGISTERED = "111001";

	/** Result code: engine start notice check error */
	public static final String RESULT_ENGINE_START_NOTICE_CHECK_ERROR = "111002";

	/** Result code: remote operation, other operation in progress */
	public static final String RESULT_REMOTE_NOW_OPERATION = "111005";

	/** Result code: remote operation, cancel operation in progress */
	public static final String RESULT_REMOTE_NOW_CANCEL_OPERATION = "111006";

	/** Result code: remote operation, car finder in progress */
	public static final String RESULT_REMOTE_NOW_CARFINDER = "111007";

	/** Result code: remote operation, pursuit in progress */
	public static final String RESULT_REMOTE_NOW_PURSUIT = "111008";

	/** Result code: remote operation, remote control locked */
	public static final String RESULT_REMOTE_NOW_REMOTECONTROL_LOCK = "111009";

	/** Result code: remote operation results check processing error */
	public static final String RESULT_REMOTE_RESULT_CHECK_FAILED = "111004";

	/** Result code: Contents did not match */
	public static final String RESULT_DATA_MISMATCH = "211011";

	/** Setting value: on */
	public static final String VALUE_ON = "ON";

	/** Setting value: off */
	public static final String VALUE_OFF = "OFF";

	/** Setting value: suspended */
	public static final String VALUE_SUSPEND = "SUSPEND";

	/** Setting type: engine started notify */
	public static final String TYPE_ENGINE_STARTED = "engine_started";

	/** Setting type: careless mail */
	public static final String TYPE_CARELESS_MAIL = "careless_mail";

	/** Setting type: appointments open notify */
	public static final String TYPE_APPOINTMENTS_OPEN = "appointments_open";

	/** Setting type: alarm mail notify */
	public static final String TYPE_ALARM_MAIL = "alarm_mail";

	/** Setting type: alarm call notify */
	public static final String TYPE_ALARM_TEL = "alarm_tel";

	/** Setting type: reservation changed notify */
	public static final String TYPE_RESERVATION_CHANGED = "reservation_changed";

	/** Setting type: ten minutes option notify */
	public static final String TYPE_OPTION_TENMINITES = "option_tenminutes";

	/** Setting type: ACC off option notify */
	public static final String TYPE_OPTION_ACCOFF = "option_accoff";

	/** Setting type: operation result notify */
	public static final String TYPE_RESULT_OPERATION = "result_operation";

	/**
	 * Created eagerly when the class loads, so every caller shares one instance and one
	 * HttpConnector.
	 */
	private static MyCarSettingConnector connector = new MyCarSettingConnector();
	private HttpConnector httpConnector = null;

	private MyCarSettingConnector() {
		super();
		httpConnector = HttpConnector.getInstance();
	}

	public static MyCarSettingConnector getInstance() {
		return connector;
	}

	/**
	 * Escapes markup characters before a value is placed in element text. Null is returned as
	 * null.
	 */
	private static String xmlText(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}

	/**
	 * Request transmit processing
	 * @param context
	 * @param DL
	 * @param PW
	 * @param HZ
	 * @return
	 */
	public String requestExecuteMyCarRemoteOperation(Context context,
			String DL, String PW, String HZ) {

		StringBuilder receiveXml = new StringBuilder();

		/*send xml build*/
		StringBuffer sendXML = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sendXML.append("<SPML>").append("<COMMON />");

		// A car position check with CF fixed to 1 is sent only when all three arguments are null.
		// If any one is non-null, all three elements are sent.
		if (DL == null && PW == null && HZ == null) {
			// Remote Operation Check Car Position
			sendXML.append("<CF>" + "1" + "</CF>");
		} else {
			// Remote Operation
			sendXML.append("<DL>" + xmlText(DL) + "</DL>");
			sendXML.append("<PW>" + xmlText(PW) + "</PW>");
			sendXML.append("<HZ>" + xmlText(HZ) + "</HZ>");
		}

		sendXML.append("</SPML>");

		/*execute send xml*/
		int result = httpConnector.requestXml(receiveXml, "11006",
				sendXML.toString(), context);

		// Only a result of 1 counts as success. Any other value gives an empty string, which every
		// receive method treats as no reply.
		if (result == 1) {
			return receiveXml.toString();
		}

		/* if communication failed return empty string */
		return "";
	}

	/**
	 * receive data parse
	 * @param xml
	 * @param datetime
	 * @return
	 */
	public String receiveExecuteMyCarRemoteOperation(String xml, StringBuilder datetime) {

		// xml must not be null. An empty string skips parsing, returns an empty code and leaves
		// datetime untouched.
		if (xml.equals("")) {
			return "";
		}

		String code = "";
		String content = "";

		XmlPullParser parser = Xml.newPullParser();

		try {
			parser.setInput(new StringReader(xml));

			int event = parser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					String sName = parser.getName();
					if (sName.equals("CODE")) {
						// nextText leaves the parser on this element's END_TAG, so the following
						// next() moves past it. If CODE appears more than once, the last one wins.
						code = parser.nextText();
					} else if (sName.equals("DATETIME")) {
						content = parser.nextText();
					}
					break;

				case XmlPullParser.END_TAG:
					String eName = parser.getName();
					break;

				}

				event = parser.next();
			}
		} catch (IOException e) {
			// Parse errors are logged and not rethrown. Whatever CODE and DATETIME were read
			// before the error are still used.
			Log4z.fatal(e, "MyCarSettingConnector.receiveGetMyCarRemoteOperation");
		} catch (XmlPullParserException xe) {
			Log4z.fatal(xe, "MyCarSettingConnector.receiveGetMyCarRemoteOperation");
		}

		// Appends rather than replaces, so callers should pass an empty builder. Without a
		// DATETIME element, nothing is added.
		datetime.append(content);

		Log4z.trace("### MyCarSettingConnector.receiveGetMyCarRemoteOperation result: " + code);
		return code;
	}

	/**
	 * Request transmit processing
	 * @param context
	 * @return
	 */
	public String requestGetMyCarGSecurity(Context context) {
		StringBuilder receiveXml = new StringBuilder();
		/*send xml build*/
		StringBuffer sendXML = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		// The query carries only the empty COMMON element.
		sendXML.append("<SPML>").append("<COMMON />").append("</SPML>");

		/*execute send xml*/
		int result = httpConnector.requestXml(receiveXml, "11002",
				sendXML.toString(), context);
		if (result == 1) {
			return receiveXml.toString();
		}
		/* if communication failed return empty string */
		return "";
	}

	/**
	 * receive data parse
	 * @param xml
	 * @param formItems
	 * @return
	 */
	public String receiveGetMyCarGSecurity(String xml,
			ArrayList<FormItem> formItems) {

		// An empty reply returns an empty code and adds nothing to formItems.
		if (xml.equals("")) {
			return "";
		}

		String code = "";
		FormItem formItem = null;

		XmlPullParser parser = Xml.newPullParser();

		try {
			parser.setInput(new StringReader(xml));

			int event = parser.getEventType();
			String serviceName = "";
			String typeCode = "";
			String typeValue = "";
			String dateTime = "";

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					String sName = parser.getName();
					if (sName.equals("CODE")) {
						code = parser.nextText();
					} else if (sName.equals("SERVICE")) {
						// Clearing the fields at each SERVICE start keeps one service's values
						// from carrying into the next when a child element is missing.
						serviceName = "";
						typeCode = "";
						typeValue = "";
						dateTime = "";
					} else if (sName.equals("NAME")) {
						serviceName = parser.nextText();
					} else if (sName.equals("TYPE")) {
						typeCode = parser.nextText();
					} else if (sName.equals("VALUE")) {
						typeValue = parser.nextText();
					} else if (sName.equals("RESUME_TIME")) {
						dateTime = parser.nextText();
					}
					break;

				case XmlPullParser.END_TAG:
					String eName = parser.getName();
					// One FormItem is added per closing SERVICE tag, and formItems is appended to,
					// never cleared. The keys typecode and typevalue are the same ones
					// requestUpdateGSecurity reads back.
					if (eName.equals("SERVICE")) {
						formItem = new FormItem("id", serviceName, "");
						formItem.map.put("typecode", typeCode);
						formItem.map.put("typevalue", typeValue);
						formItem.map.put("datetime", dateTime);
						formItems.add(formItem);
					}
					break;

				}

				event = parser.next();
			}
		} catch (IOException e) {
			Log4z.fatal(e, "MyCarSettingConnector.receiveGetMyCarGSecurity");
		} catch (XmlPullParserException xe) {
			Log4z.fatal(xe, "MyCarSettingConnector.receiveGetMyCarGSecurity");
		}

		Log4z.trace("### MyCarSettingConnector.receiveGetMyCarGSecurity result: " + code);
		return code;
	}

	/**
	 * Request transmit processing
	 * @param context
	 * @param formItems
	 * @return
	 */
	public String requestUpdateGSecurity(Context context,
			ArrayList<FormItem> formItems) {
		StringBuilder receiveXml = new StringBuilder();

		/*send xml build*/
		StringBuffer sendXML = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sendXML.append("<SPML>").append("<COMMON />").append("<LIST>");
		// An empty list sends an empty LIST element.
		for (FormItem item : formItems) {
			sendXML.append("<SERVICE>");
			// The map values are cast to String. A missing key yields null.
			sendXML.append("<TYPE>" + xmlText((String) item.map.get("typecode")) + "</TYPE>");
			sendXML.append("<VALUE>"+ xmlText((String) item.map.get("typevalue")) + "</VALUE>");
			sendXML.append("</SERVICE>");
		}
		sendXML.append("</LIST>").append("</SPML>");

		/*execute send xml*/
		int result = httpConnector.requestXml(receiveXml, "11003",
				sendXML.toString(), context);

		if (result == 1) {
			return receiveXml.toString();
		}

		/* if communication failed return empty string */
		return "";
	}

	/**
	 * receive data parse
	 * @param xml
	 * @return
	 */
	public String receiveUpdateGSecurity(String xml) {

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
			Log4z.fatal(e, "MyCarSettingConnector.receiveUpdateGSecurity");
		} catch (XmlPullParserException xe) {
			Log4z.fatal(xe, "MyCarSettingConnector.receiveUpdateGSecurity");
		}

		Log4z.trace("### MyCarSettingConnector.receiveUpdateGSecurity result: " + code);
		return code;
	}

	/**
	 * 車捜しの最新情報の取得
	 * Request transmit processing
	 * @param context
	 * @param CF
	 * @return
	 */
	public String requestGetCarFinder(Context context, String CF) {
		StringBuilder receiveXml = new StringBuilder();
		/*send xml build*/
		StringBuffer sendXML = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sendXML.append("<SPML>").append("<COMMON />");
		if (CF != null) {
			sendXML.append("<CF>" + xmlText(CF) + "</CF>");
		}
		sendXML.append("</SPML>");

		/*execute send xml*/
		int result = httpConnector.requestXml(receiveXml, "11019",
				sendXML.toString(), context);
		if (result == 1) {
			return receiveXml.toString();
		}
		/* if communication failed return empty string */
		return "";
	}

	/**
	 * receive data parse
	 * @param xml
	 * @param carTypeResult CHECKCARTYPE result (code, remote flag)
	 * @param remoteControlResult GETREMOTECONTROLINFO result (code, datetime, lat, lon)
	 * @param parkingPositionResult GETPARKINGPOSITION result (code, car finder flag)
	 */
	public void receiveGetCarFinder(String xml, ArrayList<String> carTypeResult,
			ArrayList<String> remoteControlResult, ArrayList<String> parkingPositionResult) {

		// An empty reply leaves all three lists unchanged.
		if (xml.equals("")) {
			return;
		}

		String code = "";

		XmlPullParser parser = Xml.newPullParser();

		try {
			parser.setInput(new StringReader(xml));

			int event = parser.getEventType();
			String remote_flg = "";
			String mycarfinder_flg = "";
			String datetime = "";
			String lat = "";
			String lon = "";

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					String sName = parser.getName();
					// code is shared across sections and reset at each section start, so each list
					// receives the CODE from inside its own section. The final trace shows the
					// code of the last section read.
					if (sName.equals("CHECKCARTYPE")) {
						code = "";
						remote_flg = "";
					} else if (sName.equals("GETPARKINGPOSITION")) {
						code = "";
						mycarfinder_flg = "";
					} else if (sName.equals("GETREMOTECONTROLINFO")) {
						code = "";
						datetime = "";
						lat = "";
						lon = "";
					} else if (sName.equals("CODE")) {
						code = parser.nextText();
					} else if (sName.equals("DATETIME")) {
						datetime = parser.nextText();
						// Both parse and format use the default time zone, so only the wall-clock
						// hour shifts. Hour 09 becomes 01 on the same day, while hour 05 becomes
						// 21 on the previous day. If the text does not parse, it is kept
						// unchanged.
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
						Date rawDate;
						try {
							// shift the received time back by 8 hours
							rawDate = simpleDateFormat.parse(datetime);
							Calendar cal = Calendar.getInstance();
							cal.setTime(rawDate);
							cal.add(Calendar.HOUR, -8);
							datetime = simpleDateFormat.format(cal.getTime());
						} catch (ParseException e) {
						}
					} else if (sName.equals("LAT")) {
						lat = parser.nextText();
					} else if (sName.equals("LON")) {
						lon = parser.nextText();
					} else if (sName.equals("REMOTE_FLG")) {
						remote_flg = parser.nextText();
					} else if (sName.equals("MYCARFINDER_FLG")) {
						mycarfinder_flg = parser.nextText();
					}
					break;

				case XmlPullParser.END_TAG:
					String eName = parser.getName();
					// Each section appends a fixed number of entries in a fixed order: carTypeResult
					// gets code and remote flag, parkingPositionResult gets code and finder flag,
					// remoteControlResult gets code, datetime, lat and lon. A section that is absent adds
					// nothing, and a repeated section adds its entries again.
					if (eName.equals("CHECKCARTYPE")) {
						carTypeResult.add(code);
						carTypeResult.add(remote_flg);
					} else if (eName.equals("GETPARKINGPOSITION")) {
						parkingPositionResult.add(code);
						parkingPositionResult.add(mycarfinder_flg);
					} else if (eName.equals("GETREMOTECONTROLINFO")) {
						remoteControlResult.add(code);
						remoteControlResult.add(datetime);
						remoteControlResult.add(lat);
						remoteControlResult.add(lon);
					}
					break;
				}

				event = parser.next();
			}
		} catch (IOException e) {
			Log4z.fatal(e, "MyCarSettingConnector.receiveGetCarFinder");
		} catch (XmlPullParserException xe) {
			Log4z.fatal(xe, "MyCarSettingConnector.receiveGetCarFinder");
		}

		Log4z.trace("### MyCarSettingConnector.receiveGetCarFinder result: " + code);
	}
}
