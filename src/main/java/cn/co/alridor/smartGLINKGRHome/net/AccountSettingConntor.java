/*
 * Builds SPML password-change requests, sends them through the shared HttpConnector under request
 * code 75001 or 75002, and reads the result code from a reply. Each request method escapes its
 * values into fixed tags and calls requestXml. It returns the response body only when that call
 * returns 1, and an empty string otherwise. The class is an eagerly created singleton reached
 * through getInstance.
 */
package cn.co.alridor.smartGLINKGRHome.net;

import android.content.Context;
import android.util.Xml;

import cn.co.alridor.smartGLINKGRHome.util.MyAddress;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AccountSettingConntor {

	private HttpConnector httpConnector = null;
	/**
	 * Created at class load, so the HttpConnector instance is fetched once and shared by every
	 * caller.
	 */
	private static AccountSettingConntor connector = new AccountSettingConntor();

	private AccountSettingConntor() {
		httpConnector = HttpConnector.getInstance();
	}

	public static AccountSettingConntor getInstance() {
		return connector;
	}

	/**
	 * 转义XML特殊字符（null 输出为 "null"）
	 */
	private static String escapeXml(String value) {
		// The ampersand must be replaced first. Otherwise the '&' added by later replacements is
		// escaped again, and "<" ends up as "&amp;lt;" instead of "&lt;".
		String text = String.valueOf(value);
		// Example: a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	/**
	 * 更改密码（pwd）请求
	 * 
	 * @param context
	 * @return
	 */
	public String requestChangePasswordTop(Context context,String oldPassword,String password,String confirmPassword) {

		String result = "";
		StringBuilder responseXml = new StringBuilder();
		StringBuffer requestXml = new StringBuffer();
		requestXml.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		requestXml.append("<SPML>");
		requestXml.append("<COMMON />");
		requestXml.append("<OLD_PWD>"+escapeXml(oldPassword)+"</OLD_PWD>");
		requestXml.append("<NEW_PWD>"+escapeXml(password)+"</NEW_PWD>");
		requestXml.append("<CONFIRM_PWD>"+escapeXml(confirmPassword)+"</CONFIRM_PWD>");
		requestXml.append("</SPML>");
		// A return of 1 marks success. Any other value leaves result empty, so a failed call and
		// an empty reply both yield "".
		int ret = httpConnector.requestXml(responseXml, "75001", requestXml.toString(), context);
		if (ret == 1) {
			result = responseXml.toString();
		}
		return result;
	}

	/**
	 * 更改密码（pwd）请求
	 * 
	 * @param context
	 * @return
	 */
	public String requestCheckPasswordTop(Context context,String oldPassword,String password,String confirmPassword) {

		String result = "";
		StringBuilder responseXml = new StringBuilder();
		StringBuffer requestXml = new StringBuffer();
		requestXml.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		requestXml.append("<SPML>");
		requestXml.append("<COMMON />");
		requestXml.append("<OLD_PWD>"+escapeXml(oldPassword)+"</OLD_PWD>");
		requestXml.append("<NEW_PWD>"+escapeXml(password)+"</NEW_PWD>");
		requestXml.append("<CONFIRM_PWD>"+escapeXml(confirmPassword)+"</CONFIRM_PWD>");
		requestXml.append("</SPML>");
		// Same body as the change request; only the request code 75002 differs.
		int ret = httpConnector.requestXml(responseXml, "75002", requestXml.toString(), context);
		if (ret == 1) {
			result = responseXml.toString();
		}
		return result;
	}

	public String receiveChangePasswordTop(String xmlString, MyAddress address) {

		String mResultType = "";

		XmlPullParser parser = Xml.newPullParser();
		try {

			// Parses the reply event by event. A CODE element counts only after a RESULT start tag
			// has been seen, and when there are several CODE elements the last one wins.
			parser.setInput(new StringReader(xmlString));
			int eventType = parser.getEventType();
			MyAddress resultAddress = null;

			// 判断当前事件是否为文档结束事件
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT: // 文档开始事件

					break;

				case XmlPullParser.START_TAG: // 开始元素事件

					// resultAddress serves only as a flag that RESULT has started. It is never
					// reset, so CODE tags after RESULT's end tag are still read.
					if (parser.getName().equals("RESULT")) {

						resultAddress = new MyAddress();
					}

					if (resultAddress != null) {

						if ("CODE".equals(parser.getName())) {

							// nextText reads the element's text and leaves the parser on CODE's
							// end tag, which the next() call below then steps past.
							mResultType = parser.nextText();
							resultAddress.setCODE(mResultType);

						}
					}

					break;

				case XmlPullParser.END_TAG: // 结束元素事件

					break;

				default:
					break;
				}

				// 进入下一个元素并触发相应事件
				eventType = parser.next();
			}

		} catch (XmlPullParserException e) {
			// On a parse or read error, the code captured so far is returned, or an empty string
			// if none was captured.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mResultType;
	}

	/**
	 * 密码更改（新密码）请求
	 * 
	 * @param context
	 * @return
	 */
	public String requestChangePasswordAuth(Context context,String phone,String verificationCode,String name,String pwd,String confirmPwd) {

		// name is not sent.
		String result = "";
		StringBuilder responseXml = new StringBuilder();
		StringBuffer requestXml = new StringBuffer();
		requestXml.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		requestXml.append("<SPML>");
		requestXml.append("<COMMON />");
		// Unlike the Top variant, this carries the phone number and verification code instead of
		// an old password.
		requestXml.append("<NEW_PWD>"+escapeXml(pwd)+"</NEW_PWD>");
		requestXml.append("<USER_PHONE>"+escapeXml(phone)+"</USER_PHONE>");
		requestXml.append("<VERIFICATIONCODE>"+escapeXml(verificationCode)+"</VERIFICATIONCODE>");
		requestXml.append("<CONFIRM_PWD>"+escapeXml(confirmPwd)+"</CONFIRM_PWD>");
		requestXml.append("</SPML>");
		int ret = httpConnector.requestXml(responseXml, "75001", requestXml.toString(), context);
		if (ret == 1) {
			result = responseXml.toString();
		}
		return result;
	}

	/**
	 * 密码更改（确认密码）请求
	 * 
	 * @param context
	 * @return
	 */
	public String requestCheckPasswordAuth(Context context,String phone,String verificationCode,String name,String pwd,String confirmPwd) {

		String result = "";
		StringBuilder responseXml = new StringBuilder();
		StringBuffer requestXml = new StringBuffer();
		requestXml.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		requestXml.append("<SPML>");
		requestXml.append("<COMMON />");
		requestXml.append("<NEW_PWD>"+escapeXml(pwd)+"</NEW_PWD>");
		requestXml.append("<USER_PHONE>"+escapeXml(phone)+"</USER_PHONE>");
		requestXml.append("<VERIFICATIONCODE>"+escapeXml(verificationCode)+"</VERIFICATIONCODE>");
		requestXml.append("<CONFIRM_PWD>"+escapeXml(confirmPwd)+"</CONFIRM_PWD>");
		requestXml.append("</SPML>");
		// Sent under 75002 with the same tags as requestChangePasswordAuth.
		int ret = httpConnector.requestXml(responseXml, "75002", requestXml.toString(), context);
		if (ret == 1) {
			result = responseXml.toString();
		}
		return result;
	}
}
