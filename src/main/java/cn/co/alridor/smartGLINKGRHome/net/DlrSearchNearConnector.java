/*
 * Builds SPML request envelopes for notifications, personal information and phone binding. It
 * sends each one through the shared HttpConnector under a per-operation method code and parses the
 * XML replies into beans. A request method returns the raw reply text when requestXml reports 1,
 * and an empty string otherwise. The matching receive method takes that text and a bean to fill,
 * and returns the text of a CODE element. Every receive method walks the reply with an
 * XmlPullParser and prints and swallows XmlPullParserException and IOException, so anything filled
 * before a failure stays in the bean and the code read so far is returned.
 */
package cn.co.alridor.smartGLINKGRHome.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import cn.co.alridor.smartGLINKGRHome.util.InformationNotificationBean;
import cn.co.alridor.smartGLINKGRHome.util.InformationNotificationBeanList;
import cn.co.alridor.smartGLINKGRHome.util.MyAddress;
import cn.co.alridor.smartGLINKGRHome.util.MyInfoTopBean;
import cn.co.alridor.smartGLINKGRHome.util.MyPersonalInformationBean;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DlrSearchNearConnector {
	
	public static  final String RESULT_OK = "015000";
	public static  final String RESULT_XML_FORMAT_ERROR = "215110";
	public static  final String RESULT_DB_ERROR = "215202";
	private HttpConnector httpConnector = null;
	/**
	 * Created eagerly at class load, so the constructor's HttpConnector.getInstance() call runs
	 * once and every getInstance() caller shares one instance and its httpConnector.
	 */
	private static DlrSearchNearConnector connector = new DlrSearchNearConnector();
	private DlrSearchNearConnector(){
		httpConnector = HttpConnector.getInstance();
	}

	public static DlrSearchNearConnector getInstance(){
		return connector;
	}

	/**
	 * Escapes markup characters so a value cannot break the SPML envelope; for example a<b&c
	 * becomes a&lt;b&amp;c. A null value passes through, and the string concatenation then writes
	 * the text null into the element.
	 */
	private static String xmlText(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}
	/**
	 * 信息推送
	 * 
	 */
	public String requestNotificationList(Context context,String classidy){
		// requestXml fills outContent with the reply; it is only read back when the call returns
		// 1.
		StringBuilder outContent = new StringBuilder();
		StringBuffer msg = new StringBuffer();
		msg.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		msg.append("<SPML>");
		msg.append("<COMMON />");
		msg.append("<NOTICE_CLASSIFY>" + xmlText(classidy) + "</NOTICE_CLASSIFY>");
		msg.append("</SPML>");
		// Sent under method code H3002; any result other than 1 reaches the caller as an empty
		// string, which cannot be told apart from an empty reply.
		if(httpConnector.requestXml(outContent, "H3002", msg.toString(), context) == 1){
			return outContent.toString();
		}else{
			return "";
		}		
	}
	/**
	 * Fills bean with the CODE, and with the DETAIL entries collected inside DETAILS once DETAILS
	 * closes. Returns the last CODE text seen anywhere, or an empty string if none was read.
	 */
	public String receiveNotificationList(String source, InformationNotificationBeanList bean) {
		String code = "";
		XmlPullParser parser = Xml.newPullParser();
		String name = "";
		InformationNotificationBean temBean = null;
		List<InformationNotificationBean> list = null;
		try {
			parser.setInput(new StringReader(source));
			int parsereventType = parser.getEventType();
			while (parsereventType != XmlPullParser.END_DOCUMENT) {
				switch (parsereventType) {
				case XmlPullParser.START_TAG:
					// name is captured before any nextText call, so the checks below still compare
					// the start tag's name after nextText has moved the parser onto that element's
					// end tag.
					name = parser.getName();
					if ("CODE".equals(parser.getName())) {
						code = parser.nextText();
						bean.setCODE(code);
					}
					if (name.equals("DETAILS")) {
						list = new ArrayList<InformationNotificationBean>();
					}
					if (name.equals("DETAIL")) {
						temBean = new InformationNotificationBean();
					}
					// Leaf fields are taken only while a DETAIL is open. nextText consumes through
					// each leaf's end tag and next() then moves past it, so the END_TAG branch
					// only sees container closings such as DETAIL and DETAILS.
					if (temBean != null) {
						if (name.equals("NOTICE_ID"))
							temBean.setNOTICE_ID(parser.nextText());
						if (name.equals("NOTICE_TYPE"))
							temBean.setNOTICE_TYPE(parser.nextText());
						if (name.equals("NOTICE_CONTENT"))
							temBean.setNOTICE_CONTENT(parser.nextText());
						if (name.equals("NOTICE_DATE"))
							temBean.setNOTICE_DATE(parser.nextText());
						if (name.equals("READSTATE"))
							temBean.setIsRead(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					name = parser.getName();
					// Closing a DETAIL moves the filled entry into the list and clears temBean, so
					// NOTICE_* tags between entries are ignored. For example, two DETAIL blocks
					// give a list of two beans in document order.
					if ("DETAIL".equals(name)) {
						if (temBean != null) {
							list.add(temBean);
							temBean = null;
						}
					}
					// The list reaches the bean only at the closing DETAILS tag; if parsing stops
					// before it, the bean's information is left as it was.
					if ("DETAILS".equals(name)) {
						if (list != null) {
							bean.setInformation(list);
						}
					}
					break;
				}
				parsereventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return code;
	}
	/**
	 * 删除
	 */
	
	public String requestNotificationListDelete(Context context,String NOTICE_ID_LIST){
		StringBuilder outContent = new StringBuilder();
		StringBuffer msg = new StringBuffer();
		msg.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		msg.append("<SPML>");
		msg.append("<COMMON />");
		msg.append("<NOTICE_ID_LIST>" + NOTICE_ID_LIST + "</NOTICE_ID_LIST>");
		msg.append("</SPML>");
		// Sent under H3004, with the same rule: 1 means the reply text is returned, anything else
		// gives an empty string.
		if(httpConnector.requestXml(outContent, "H3004", msg.toString(), context) == 1){
			return outContent.toString();
		}else{
			return "";
		}		
	}
	/**
	 * Only CODE is read; with several CODE elements the last one wins, and an empty string comes
	 * back if none is found or parsing fails first.
	 */
	public String receivetNotificationListDelete(String source) {
		String code = "";
		XmlPullParser parser = Xml.newPullParser();
		String name = "";
		try {
			parser.setInput(new StringReader(source));
			int parsereventType = parser.getEventType();
			while (parsereventType != XmlPullParser.END_DOCUMENT) {
				switch (parsereventType) {
				case XmlPullParser.START_TAG:
					name = parser.getName();
					if ("CODE".equals(parser.getName())) {
						code = parser.nextText();
					}
					break;

				case XmlPullParser.END_TAG:
					name = parser.getName();
					break;
				}
				parsereventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return code;
	}

	/**
	 * PersonalInfo
	 * 
	 */
	
	public String requestPersonalGet(Context context) {
		StringBuilder outContent = new StringBuilder();
		StringBuffer msg = new StringBuffer();
		msg.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		msg.append("<SPML>");
		msg.append("<COMMON />");
		msg.append("</SPML>");
		// The body carries only the empty COMMON element; the server is asked under 64001.
		if(httpConnector.requestXml(outContent, "64001", msg.toString(), context) == 1){
			return outContent.toString();
		}else{
			return "";
		}		

	}
	/**
	 * Writes the profile fields straight into bean wherever their tags appear. CODE counts only
	 * after a RESULT start tag has been seen, so a CODE before any RESULT is skipped and the
	 * returned code stays empty.
	 */
	public String receivetPersonalTop(String source, MyPersonalInformationBean bean) {
		String code = "";
		XmlPullParser parser = Xml.newPullParser();
		String name = "";
		MyPersonalInformationBean temBean = null;
		try {
			parser.setInput(new StringReader(source));
			int parsereventType = parser.getEventType();
			while (parsereventType != XmlPullParser.END_DOCUMENT) {
				switch (parsereventType) {
				case XmlPullParser.START_TAG:
					name = parser.getName();
					if (name.equals("RESULT")) {
						temBean = new MyPersonalInformationBean();
					}
					// After nextText the parser sits on the element's end tag, which has the same
					// name, so the later checks against parser.getName() cannot match a second
					// field in the same pass.
					if (temBean != null && "CODE".equals(parser.getName())) {
						code = parser.nextText();
						temBean.setCODE(code);
					}
					if ("USER_PHONE".equals(parser.getName())) {
						bean.setUSER_PHONE(parser.nextText());
					}
					if ("USER_NAME".equals(parser.getName())) {
						bean.setUSER_NAME(parser.nextText());
					}
					if ("SEX".equals(parser.getName())) {
						bean.setSEX(parser.nextText());
					}
					if ("BRITHDAY".equals(parser.getName())) {
						bean.setBRITHDAY(parser.nextText());
					}
					if ("CERTIFACATE_DATE".equals(parser.getName())) {
						bean.setCERTIFACATE_DATE(parser.nextText());
					}
					if ("EFFECTIVE_DATE".equals(parser.getName())) {
						bean.setEFFECTIVE_DATE(parser.nextText());
					}
					if ("HEAD_PIC".equals(parser.getName())) {
						bean.setHEAD_PIC(parser.nextText());
					}
					if ("WECHATNICKNAME".equals(parser.getName())) {
						bean.setWECHATNICKNAME(parser.nextText());
					}
					if ("ENTERPRISE_NAME".equals(parser.getName())) {
						bean.setENTERPRISE_NAME(parser.nextText());
					}
					if ("TAX_NO".equals(parser.getName())) {
						bean.setTAX_NO(parser.nextText());
					}
					if ("COMMUNITY_AVATAR".equals(parser.getName())) {
						bean.setCOMMUNITY_AVATAR(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					name = parser.getName();
					break;
				}
				parsereventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return code;
	}

	/**
	 * 绑定手机：1.验证
	 * 
	 */
	
	public String requestBindPhoneVerification(Context context,
			String USER_NAME, String ID_CARD, String ID_TYPE, String USER_PHONE,
			String VERIFICATIONCODE) {
		StringBuilder outContent = new StringBuilder();
		StringBuffer msg = new StringBuffer();
		msg.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		msg.append("<SPML>");
		msg.append("<COMMON />");
		msg.append("<USER_NAME>" + xmlText(USER_NAME) + "</USER_NAME>");
		msg.append("<ID_CARD>" + xmlText(ID_CARD) + "</ID_CARD>");
		msg.append("<ID_TYPE>" + xmlText(ID_TYPE) + "</ID_TYPE>");
		msg.append("<USER_PHONE>" + xmlText(USER_PHONE) + "</USER_PHONE>");
		msg.append("<VERIFICATIONCODE>" + xmlText(VERIFICATIONCODE) + "</VERIFICATIONCODE>");
		msg.append("</SPML>");
		// Sent under E3001; every value is escaped through xmlText before being placed in its
		// element.
		if(httpConnector.requestXml(outContent, "E3001", msg.toString(), context) == 1){
			return outContent.toString();
		}else{
			return "";
		}		

	}
	/**
	 * Returns the text of the last CODE seen after a RESULT start tag, or an empty string if there
	 * is none.
	 */
	public String receivetVerificationName(String source, MyAddress bean) {
		String code = "";
		XmlPullParser parser = Xml.newPullParser();
		String name = "";
		MyAddress temBean = null;
		try {
			parser.setInput(new StringReader(source));
			int parsereventType = parser.getEventType();
			while (parsereventType != XmlPullParser.END_DOCUMENT) {
				switch (parsereventType) {
				case XmlPullParser.START_TAG:
					name = parser.getName();
					if (name.equals("RESULT")) {
						temBean = new MyAddress();
					}
					if (temBean != null && "CODE".equals(parser.getName())) {
						code = parser.nextText();
						temBean.setCODE(code);
					}
					break;
				case XmlPullParser.END_TAG:
					name = parser.getName();
					break;
				}

				parsereventType = parser.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return code;
	}
	// 2.在下面进行绑定
	
	public String requestBindPhoneBinding(Context context,
			String USER_PHONE, String VERIFICATIONCODE) {
		StringBuilder outContent = new StringBuilder();
		StringBuffer msg = new StringBuffer();
		msg.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		msg.append("<SPML>");
		msg.append("<COMMON />");
		msg.append("<USER_PHONE>" + xmlText(USER_PHONE) + "</USER_PHONE>");
		msg.append("<VERIFICATIONCODE>" + xmlText(VERIFICATIONCODE) + "</VERIFICATIONCODE>");
		msg.append("</SPML>");
		// Sent under 66001 with only the phone and the verification code in the body.
		if(httpConnector.requestXml(outContent, "66001", msg.toString(), context) == 1){
			return outContent.toString();
		}else{
			return "";
		}		

	}
	/**
	 * Reads the reply the same way as receivetVerificationName: the result is the CODE text that
	 * follows a RESULT start tag.
	 */
	public String receiveBindPhoneNumberBinding(String source, MyAddress bean) {
		String code = "";
		XmlPullParser parser = Xml.newPullParser();
		String name = "";
		MyAddress temBean = null;
		try {
			parser.setInput(new StringReader(source));
			int parsereventType = parser.getEventType();
			while (parsereventType != XmlPullParser.END_DOCUMENT) {
				switch (parsereventType) {
				case XmlPullParser.START_TAG:
					name = parser.getName();
					if (name.equals("RESULT")) {
						temBean = new MyAddress();
					}
					if (temBean != null && "CODE".equals(parser.getName())) {
						code = parser.nextText();
						temBean.setCODE(code);
					}
					break;

				case XmlPullParser.END_TAG:
					name = parser.getName();
					break;
				}

				parsereventType = parser.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return code;
	}

	/**
	 * 个人中心具体信息获取
	 * 
	 */

	
	String requestMyInfo(Context context) {
		
		StringBuilder outContent = new StringBuilder();
		StringBuffer msg = new StringBuffer();
		msg.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		msg.append("<SPML>");
		msg.append("<COMMON />");
		msg.append("</SPML>");
		// Package-private, unlike the other request methods; sent under E8039 with only the empty
		// COMMON element.
		if(httpConnector.requestXml(outContent, "E8039", msg.toString(), context) == 1){
			return outContent.toString();
		}else{
			return "";
		}		
		
	}
	/**
	 * Splits one reply across two beans. A CODE inside ECONNECT goes to topBean and does not change
	 * the returned code, which comes only from a CODE outside ECONNECT.
	 */
	public String receivetMyInfo(String source, MyPersonalInformationBean bean, MyInfoTopBean topBean) {
		String code = "";
		XmlPullParser parser = Xml.newPullParser();
		String name = "";
		// true while inside the ECONNECT element
		boolean isCONNECT = false;
		try {
			parser.setInput(new StringReader(source));
			int parsereventType = parser.getEventType();
			while (parsereventType != XmlPullParser.END_DOCUMENT) {
				switch (parsereventType) {
				case XmlPullParser.START_TAG:
					if (isCONNECT) {
						if ("CODE".equals(parser.getName())) {
							topBean.setCODE(parser.nextText());
						}
						if ("ISEVCAR".equals(parser.getName())) {
							topBean.setISEVCAR(parser.nextText());
						}
					} else {
						if ("CODE".equals(parser.getName())) {
							code = parser.nextText();
							bean.setCODE(code);
						}
						if ("USER_PHONE".equals(parser.getName())) {
							bean.setUSER_PHONE(parser.nextText());
						}
						if ("USER_NAME".equals(parser.getName())) {
							bean.setUSER_NAME(parser.nextText());
						}
						if ("COMMUNITY_AVATAR".equals(parser.getName())) {
							bean.setCOMMUNITY_AVATAR(parser.nextText());
						}
						if ("SEX".equals(parser.getName())) {
							bean.setSEX(parser.nextText());
						}
						if ("BRITHDAY".equals(parser.getName())) {
							bean.setBRITHDAY(parser.nextText());
						}
						if ("CERTIFACATE_DATE".equals(parser.getName())) {
							bean.setCERTIFACATE_DATE(parser.nextText());
						}
						if ("EFFECTIVE_DATE".equals(parser.getName())) {
							bean.setEFFECTIVE_DATE(parser.nextText());
						}
						if ("HEAD_PIC".equals(parser.getName())) {
							bean.setHEAD_PIC(parser.nextText());
						}
						if ("ENTERPRISE_NAME".equals(parser.getName())) {
							bean.setENTERPRISE_NAME(parser.nextText());
						}
						if ("TAX_NO".equals(parser.getName())) {
							bean.setTAX_NO(parser.nextText());
						}
						// Entering ECONNECT routes its children's CODE and ISEVCAR to topBean
						// until the ECONNECT end tag clears the flag.
						if ("ECONNECT".equals(parser.getName())) {
							isCONNECT = true;
						}
						if ("COMMUNITY_LEVEL".equals(parser.getName())) {
							bean.setLevel(parser.nextText());
						}
						if ("COMMUNITY_FANSNUM".equals(parser.getName())) {
							bean.setFansNum(parser.nextText());
						}
						if ("COMMUNITY_FOLLOWNUM".equals(parser.getName())) {
							bean.setFollowNum(parser.nextText());
						}
						if ("COMMUNITY_HISTORYNUM".equals(parser.getName())) {
							bean.setHistoryNum(parser.nextText());
						}
						if ("COMMUNITY_NICKNAME".equals(parser.getName())) {
							bean.setNickname(parser.nextText());
						}
					}
					break;

				case XmlPullParser.END_TAG:
					name = parser.getName();
					// Clearing the flag on the end tag sends tags after ECONNECT, such as
					// COMMUNITY_LEVEL, back to bean.
					if ("ECONNECT".equals(name)) {
						isCONNECT = false;
					}
					break;
				}

				parsereventType = parser.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return code;
	}
}
