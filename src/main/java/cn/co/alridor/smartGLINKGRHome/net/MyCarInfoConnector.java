/*
 * Builds SPML request envelopes, sends them through the shared HttpConnector under a request code,
 * and parses the XML replies with Android's pull parser. Each request method returns the reply
 * text only when requestXml returns 1, and an empty string otherwise. Each receive method returns
 * an empty string at once for that empty input. Otherwise it fills a list, map or bean supplied by
 * the caller and returns the CODE text it found. On an IO or parse error the error is logged, and
 * whatever was already read stays in the caller's objects and in the return value.
 */
package cn.co.alridor.smartGLINKGRHome.net;

import android.content.Context;
import android.util.Xml;

import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.util.FindIdPasswordBean;
import cn.co.alridor.smartGLINKGRHome.util.Gbook17ContractBean;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;
import cn.co.alridor.smartGLINKGRHome.util.Utility;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/******************************************************************************
 * My Car M/T接続クラス
 *****************************************************************************/
public class MyCarInfoConnector
{
	/**
	 * Result codes for callers to compare against the CODE text that the receive methods return;
	 * nothing in this class checks them.
	 */
	public static final String RESULT_OK = "010000";
	public static final String RESULT_DB_ERROR = "210002";

	/**
	 * CAR_IMAGE_FLG, the two DESCRIPTION flags and DATETIME are the keys under which
	 * receiveGetRemote stores header values in the caller's info map; each key equals the tag name
	 * its value is read from.
	 */
	public static final String CAR_IMAGE_FLG = "CAR_IMAGE_FLG";
	public static final String DESCRIPTION_SENSOR_FLG = "DESCRIPTION_SENSOR_FLG";
	public static final String DESCRIPTION_METALTOP_FLG = "DESCRIPTION_METALTOP_FLG";
	public static final String DATETIME = "DATETIME";
	public static final String DATA = "DATA";

	public static final String IMAGE_URL = "IMAGE_URL";
	public static final String REG_NO = "REG_NO";
	public static final String TYPE = "TYPE";

	// インスタンス
	private static MyCarInfoConnector connector = new MyCarInfoConnector();
	/**
	 * Fetched once, when the singleton is built during class initialization, so every request from
	 * this class goes through the same HttpConnector instance.
	 */
	private HttpConnector httpConnector = HttpConnector.getInstance();

	/**
	 * プライベートなコンストラクタ
	 */
	private MyCarInfoConnector()
	{
	}

	/**
	 * インスタンスの取得
	 */
	public static MyCarInfoConnector getInstance()
	{
		// The instance is created eagerly in the static field initializer, so this never returns
		// null and needs no locking.
		return connector;
	}

	/**
	 * Sends an envelope holding only an empty COMMON element under the caller-chosen request code
	 * hCode. requestXml writes the reply into dataString. Only a return of 1 counts as success;
	 * any other value yields an empty string, which the receive methods treat as no reply.
	 */
	public String requestGetGBOOKContract(Context context, String hCode)
	{
		StringBuilder dataString = new StringBuilder();
		StringBuffer param = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML>").append("<COMMON />").append("</SPML>");
		int result = httpConnector.requestXml(dataString, hCode, param.toString(), context);
		if (result == 1)
		{
			return dataString.toString();
		}
		return "";
	}

	/**
	 * Same empty-envelope request as requestGetGBOOKContract, but with the fixed request code
	 * H4002; a failed request also yields an empty string.
	 */
	public String requestGetMyCarRemoteCheck(Context context)
	{
		StringBuilder dataString = new StringBuilder();
		StringBuffer param = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML>").append("<COMMON />").append("</SPML>");
		int result = httpConnector.requestXml(dataString, "H4002", param.toString(), context);
		if (result == 1)
		{
			return dataString.toString();
		}
		return "";
	}

	/**
	 * リモートサービス情報取得リクエスト
	 * 
	 * @param context
	 * 
	 * @return String 受信情報（XML）
	 */
	public String requestGetRemoteInfoDescription(Context context)
	{
		// Same empty-envelope request under the fixed code 10008; the reply text is returned
		// unchanged for a receive method to parse.
		StringBuilder dataString = new StringBuilder();
		StringBuffer param = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML>").append("<COMMON />").append("</SPML>");
		int result = httpConnector.requestXml(dataString, "10008", param.toString(), context);
		if (result == 1)
		{
			return dataString.toString();
		}
		return "";
	}

	/**
	 * Handles only the first GETREMOTEINFO element. Its CODE becomes the return value, and its
	 * four header flags and DATETIME go into info. Each ITEM under its LIST becomes one FormItem,
	 * appended to formItems in document order. xml must not be null, since equals is called on it.
	 * Returns an empty string if no CODE was found.
	 */
	public String receiveGetRemote(String xml, ArrayList<FormItem> formItems, HashMap<String, String> info)
	{
		String result = "";

		if (xml.equals("")) return "";

		XmlPullParser parser = Xml.newPullParser();
		try
		{
			parser.setInput(new StringReader(xml));
			int eventType = parser.getEventType();
			// GETREMOTEINFO は最初の1件のみ解析する
			boolean loop = true;
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				switch (eventType)
				{
				case XmlPullParser.START_TAG:
					String name = parser.getName();

					if (name.equals("GETREMOTEINFO"))
					{
						FormItem item;

						// The inner loop starts on the GETREMOTEINFO start tag itself; that name
						// matches no field, so the first pass only advances the parser.
						while (loop)
						{
							switch (eventType)
							{
							case XmlPullParser.START_TAG:
								name = parser.getName();

								// コード
								if (name.equals("CODE"))
								{
									// nextText leaves the parser on the matching end tag, so the
									// following call to next moves past this element instead of
									// reading it again.
									result = parser.nextText();
								}
								else if (name.equals("DATETIME"))
								{
									info.put(DATETIME, parser.nextText());
								}
								else if (name.equals("DESCRIPTION_SENSOR_FLG"))
								{
									info.put(DESCRIPTION_SENSOR_FLG, parser.nextText());
								}
								else if (name.equals("DESCRIPTION_METALTOP_FLG"))
								{
									info.put(DESCRIPTION_METALTOP_FLG, parser.nextText());
								}
								else if (name.equals("CAR_IMAGE_FLG"))
								{
									info.put(CAR_IMAGE_FLG, parser.nextText());
								}
								else if (name.equals("LIST"))
								{
									// Step past the LIST start tag; the nested loop then reads
									// ITEM children until LIST, GETREMOTEINFO or SPML closes.
									eventType = parser.next();
									name = parser.getName();
									// These values are declared once per LIST and are not cleared
									// between ITEM elements. A child missing from one ITEM
									// therefore keeps the value read for the previous ITEM. For
									// example, if the first ITEM has TYPE 1 and the second has no
									// TYPE, both FormItems get type 1.
									String securityStatus = "";
									String typeName = "";
									String dataName = "";
									String type = "";
									int dispSeq = 0;
									boolean setFlg = false;

									while (!setFlg)
									{
										switch (eventType)
										{
										case XmlPullParser.START_TAG:
											name = parser.getName();

											if (name.equals("SECURITY"))
											{
												securityStatus = parser.nextText();
											}
											else if (name.equals("TYPE_NAME"))
											{
												typeName = parser.nextText();
											}
											else if (name.equals("DATA_NAME"))
											{
												dataName = parser.nextText();
											}
											else if (name.equals("DISP_SEQ"))
											{
												dispSeq = Utility.parseInt(parser.nextText());
											}
											else if (name.equals("TYPE"))
											{
												type = parser.nextText();
											}

											break;
										case XmlPullParser.END_TAG:
											name = parser.getName();

											// The ITEM end tag is where the five collected values
											// become one FormItem; the last constructor argument
											// is always false here.
											if (name.equals("ITEM"))
											{
												item = new FormItem(dispSeq, securityStatus, typeName, dataName, type, false);
												formItems.add(item);
											}
											else if (name.equals("LIST") || name.equals("GETREMOTEINFO") || name.equals("SPML"))
											{
												// Stopping without calling next leaves this closing
												// tag as the current event, so the enclosing loop
												// advances past it on its next pass.
												setFlg = true;
											}

											break;
										}

										if (!setFlg)
										{
											eventType = parser.next();
										}
									}
								}
								break;
							case XmlPullParser.END_TAG:
								name = parser.getName();
								// Ends the inner scan when the GETREMOTEINFO element or the whole
								// document closes; control then returns to the outer loop, which
								// calls next itself.
								if (name.equals("GETREMOTEINFO") || name.equals("SPML"))
								{
									loop = false;
								}

								break;
							}

							if (loop)
							{
								eventType = parser.next();
								name = parser.getName();
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		}
		catch (IOException e)
		{
			// Errors are only logged: result keeps any CODE already read, and formItems keeps the
			// items already added.
			Log4z.fatal(e, "MyCarSettingConnector.receiveGetRemote");
		}
		catch (XmlPullParserException e)
		{
			Log4z.fatal(e, "MyCarSettingConnector.receiveGetRemote");
		}

		Log4z.trace("### MyCarSettingConnector.receiveGetRemote result: " + result);

		return result;
	}

	/***************************************************************************
	 * 不注意運転履歴一覧レスポンス解析
	 * 
	 **************************************************************************/
	public String receiveGetCarelessHistoryList(String xml, ArrayList<FormItem> formItems)
	{
		// Same scan as receiveGetRemote, applied to the first GETCARELESSHISTORYLIST element. Its
		// CODE is returned, and each HISTORY under HISTORY_LIST becomes a FormItem built from its
		// CARELESS_HIST_ID and DATETIME, appended in document order. xml must not be null.
		String result = "";

		if (xml.equals("")) return "";

		XmlPullParser parser = Xml.newPullParser();
		try
		{
			parser.setInput(new StringReader(xml));
			int eventType = parser.getEventType();
			// GETCARELESSHISTORYLIST は最初の1件のみ解析する
			boolean loop = true;
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				switch (eventType)
				{
				case XmlPullParser.START_TAG:
					String name = parser.getName();

					if (name.equals("GETCARELESSHISTORYLIST"))
					{
						FormItem item;

						while (loop)
						{
							switch (eventType)
							{
							case XmlPullParser.START_TAG:
								name = parser.getName();

								// コード
								if (name.equals("CODE"))
								{
									result = parser.nextText();
								}
								else if (name.equals("HISTORY_LIST"))
								{
									// Step past the HISTORY_LIST start tag before the nested loop
									// reads HISTORY children.
									eventType = parser.next();

									boolean setFlg = false;

									// These carry over between HISTORY elements in the same way as
									// the fields in receiveGetRemote; for example, a HISTORY
									// without DATETIME reuses the previous entry's date.
									String histId = "";
									String histDate = "";

									while (!setFlg)
									{
										switch (eventType)
										{
										case XmlPullParser.START_TAG:
											name = parser.getName();

											if (name.equals("CARELESS_HIST_ID"))
											{
												histId = parser.nextText();
											}
											else if (name.equals("DATETIME"))
											{
												histDate = parser.nextText();
											}

											break;
										case XmlPullParser.END_TAG:
											name = parser.getName();

											if (name.equals("HISTORY"))
											{
												item = new FormItem(histId, histDate);
												formItems.add(item);
											}
											else if (name.equals("HISTORY_LIST") || name.equals("GETCARELESSHISTORYLIST") || name.equals("SPML"))
											{
												// Stop on the list, wrapper or document end tag
												// without consuming it, so the enclosing loop sees
												// that tag and advances past it.
												setFlg = true;
											}

											break;
										}

										if (!setFlg)
										{
											eventType = parser.next();
										}
									}
								}
								break;
							case XmlPullParser.END_TAG:
								name = parser.getName();
								if (name.equals("GETCARELESSHISTORYLIST") || name.equals("SPML"))
								{
									loop = false;
								}

								break;
							}

							if (loop)
							{
								eventType = parser.next();
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		}
		catch (IOException e)
		{
			// Errors are only logged; result and the history items added so far are kept.
			Log4z.fatal(e, "MyCarSettingConnector.receiveGetCarelessHistoryList");
		}
		catch (XmlPullParserException e)
		{
			Log4z.fatal(e, "MyCarSettingConnector.receiveGetCarelessHistoryList");
		}

		Log4z.trace("### MyCarSettingConnector.receiveGetCarelessHistoryList result: " + result);

		return result;
	}

	/***************************************************************************
	 * 電話番号取得リクエスト送信
	 * 
	 **************************************************************************/
	public String requestLoginGetPhone(Context context, String userId)
	{
		// Sends the user ID under request code 98001 and returns the reply text, or an empty
		// string when requestXml does not return 1.
		StringBuilder dataString = new StringBuilder();
		// XML特殊文字をエスケープ
		String escapedUserId = userId == null ? null : userId.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		StringBuffer param = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML>").append("<COMMON />").append("<USER_ID>" + escapedUserId +"</USER_ID>").append("</SPML>");
		int result = httpConnector.requestXml(dataString, "98001", param.toString(), context);
		if (result == 1)
		{
			return dataString.toString();
		}
		return "";
	}

	/***************************************************************************
	 * 通常利用レスポンスから、 情報取得
	 *
	 **************************************************************************/
	public String receiveLoginGetPhone(String resultStr, FindIdPasswordBean findIdPasswordBean)
	{
		// Scans the whole reply instead of a single wrapper element, so every CODE and
		// PHONE_NUMBER anywhere in it is copied into the bean. When a tag repeats, the later value
		// overwrites the earlier one, and the last CODE is the one returned. resultStr must not be
		// null.
		String code = "";
		// 返信結果が存在しない場合
		if (resultStr.equals(""))
		{
			return "";
		}

		XmlPullParser parser = Xml.newPullParser();
		try
		{
			parser.setInput(new StringReader(resultStr));

			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				switch (eventType)
				{
					case XmlPullParser.START_TAG:
						String name = parser.getName();

						if (name.equals("CODE"))
						{
							code = parser.nextText();
							findIdPasswordBean.setCODE(code);
						}
						// 登録情報
						if (name.equals("PHONE_NUMBER"))
						{
							findIdPasswordBean.setPHONE(parser.nextText());
						}
                        break;
					case XmlPullParser.END_TAG:
						name = parser.getName();
						break;
				}
				eventType = parser.next();
			}
		}
		catch (IOException e)
		{
			// Errors are logged, and the CODE read so far, possibly empty, is returned.
			Log4z.fatal(e, "MyCarInfoConnector.receiveGetDrivingMonitorInfo");
		}
		catch (XmlPullParserException e)
		{
			Log4z.fatal(e, "MyCarInfoConnector.receiveGetDrivingMonitorInfo");
		}
		return code;
	}

    /***************************************************************************
     * 通常利用レスポンスから、契約情報取得
     *
     **************************************************************************/
    public String receive17GetContract(String resultStr, Map<String, String> map, Gbook17ContractBean gbBean)
    {
        // Sends each tag to one of two places depending on where it sits. Tags inside G_FLG_LIST
        // go to gbBean through its setters, and some also pass a URL attribute. Outside that list,
        // CODE becomes the return value, and CONTRACT_FLG, PAYMENT_FLG, G-BOOK_CAR_FLG and MESSAGE
        // go into map under their tag names. While an ECONNECT element is open, these outside tags
        // are skipped. resultStr must not be null.
        String result = "";
        // 返信結果が存在しない場合
        if (resultStr.equals(""))
        {
            return "";
        }

        // These flags track whether the parser is currently inside G_FLG_LIST or ECONNECT; each is
        // set by that element's start tag and cleared by its end tag.
        boolean isFlgList = false;
        boolean isEConnect = false;
        XmlPullParser parser = Xml.newPullParser();
        try
        {
            parser.setInput(new StringReader(resultStr));

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                switch (eventType)
                {
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        // isFlgList is tested first, so within G_FLG_LIST every listed tag is read
                        // into the bean whether or not an ECONNECT is open.
                        if(isFlgList)
                        {

                            if (name.equals("CODE"))
                            {
                                // A CODE inside G_FLG_LIST is stored only in the bean and does not
                                // change the returned result.
                                gbBean.setCODE(parser.nextText());
                            }
                            if (name.equals("G_APPLY_FLG"))
                            {
                                // The URL attribute must be read before nextText, because nextText
                                // moves the parser to the end tag and attributes are available
                                // only on a start tag. A tag without a URL attribute gives null.
                                gbBean.setgApplyFlgUrl(parser.getAttributeValue(null,"URL"));
                                gbBean.setG_APPLY_FLG(parser.nextText());
                            }
                            if (name.equals("B_APPLY_FLG"))
                            {
                                gbBean.setB_APPLY_FLG(parser.nextText());
                            }
                            if (name.equals("C_APPLY_FLG"))
                            {
                                gbBean.setcApplyFlgUrl(parser.getAttributeValue(null,"URL"));
                                gbBean.setC_APPLY_FLG(parser.nextText());
                            }
                            if (name.equals("PAYMENT_FLG"))
                            {
                                gbBean.setPaymentFlgUrl(parser.getAttributeValue(null,"URL"));
                                gbBean.setPAYMENT_FLG(parser.nextText());
                            }
                            if (name.equals("G_SERVICE_FLG"))
                            {
                                gbBean.setG_SERVICE_FLG(parser.nextText());
                            }
                            if (name.equals("SERVICE_FLG"))
                            {
                                gbBean.setSERVICE_FLG(parser.nextText());
                            }
                            // A MESSAGE inside the list goes to the bean, whereas a MESSAGE
                            // outside it goes into map.
                            if (name.equals("MESSAGE"))
                            {
                                gbBean.setMESSAGE(parser.nextText());
                            }
                            if (name.equals("GBOOK_CENTER"))
                            {
                                gbBean.setGBOOK_CENTER(parser.nextText());
                            }
                            if (name.equals("OPERATOR_SERVICE"))
                            {
                                gbBean.setOPERATOR_SERVICE(parser.nextText());
                            }
                            if (name.equals("CHANGE_PHONE"))
                            {
                                gbBean.setCHANGE_PHONE(parser.nextText());
                            }
                            if (name.equals("MESSAGE_LIST"))
                            {
                                gbBean.setMESSAGE_LIST(parser.nextText());
                            }
                            if (name.equals("G_PROTOCAL"))
                            {
                                gbBean.setG_PROTOCAL(parser.nextText());
                            }
                            if (name.equals("G_PERIOD"))
                            {
                                gbBean.setG_PERIOD(parser.nextText());
                            }
                            if (name.equals("G_RENEW"))
                            {
                                gbBean.setgReNewUrl(parser.getAttributeValue(null,"URL"));
                                gbBean.setG_RENEW(parser.nextText());
                            }
                            if (name.equals("VIEW_CONTRACT"))
                            {
                                gbBean.setVIEW_CONTRACT(parser.nextText());
                            }
                            if (name.equals("B_PAY_FLG"))
                            {
                                gbBean.setB_PAY_FLG(parser.nextText());
                            }
                            if (name.equals("C_PAY_FLG"))
                            {
                                gbBean.setcPayFlgUrl(parser.getAttributeValue(null,"URL"));
                                gbBean.setC_PAY_FLG(parser.nextText());
                            }
                            if (name.equals("CONTRACT_MSG1"))
                            {
                                gbBean.setCONTRACT_MSG1(parser.nextText());
                            }
                            if (name.equals("CONTRACT_MSG2"))
                            {
                                gbBean.setCONTRACT_MSG2(parser.nextText());
                            }
                            if (name.equals("RENEWCONTRACT_MSG"))
                            {
                                gbBean.setRENEWCONTRACT_MSG(parser.nextText());
                            }
                            if (name.equals("DRBTN_DISPLAY"))
                            {
                                gbBean.setDRBTN_DISPLAY(parser.nextText());
                            }
                            if (name.equals("STATUS_IS_CHANGE"))
                            {
                                gbBean.setStatusIsChange(parser.nextText());
                            }
                            if (name.equals("SDSH5_URL"))
                            {
                                gbBean.setSDSH5_URL(parser.nextText());
                            }

                            if (name.equals("SDSBTN_FLG"))
                            {
                                gbBean.setSDSBTN_FLG(parser.nextText());
                            }
                            if (name.equals("CAR_HOME_FLG"))
                            {
                                gbBean.setCAR_HOME_FLG(parser.nextText());
                            }
                            if (name.equals("FIRSTAPPLYORRENEWAL"))
                            {
                                gbBean.setFirstApplyorRenewal(parser.nextText());
                            }
                            if (name.equals("RENEWAL"))
                            {
                                gbBean.setRenewalUrl(parser.getAttributeValue(null,"URL"));
                                gbBean.setRenewal(parser.nextText());

                            }
                            if (name.equals("GUSER"))
                            {
                                gbBean.setgUser(parser.nextText());
                            }
                        }
                        else
                        {
                            // Once ECONNECT opens, the top-level fields below are skipped until
                            // its end tag clears the flag; the ECONNECT tag itself only sets the
                            // flag.
                            if(name.equals("ECONNECT")){
                                isEConnect = true;
                            }
                            if(!isEConnect)
                            {
                                if (name.equals("CODE"))
                                {
                                    result = parser.nextText();
                                }
                                if (name.equals("CONTRACT_FLG"))
                                {
                                    map.put("CONTRACT_FLG", parser.nextText());
                                }
                                if (name.equals("PAYMENT_FLG"))
                                {
                                    map.put("PAYMENT_FLG", parser.nextText());
                                }
                                if (name.equals("G-BOOK_CAR_FLG"))
                                {
                                    map.put("G-BOOK_CAR_FLG", parser.nextText());
                                }
                                if (name.equals("MESSAGE"))
                                {
                                    map.put("MESSAGE", parser.nextText());
                                }
                                // Only marks the start of the list; its children are read by the
                                // bean branch on the events that follow.
                                if (name.equals("G_FLG_LIST"))
                                {
                                    isFlgList = true;
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        // Clearing each flag on its end tag sends later sibling tags back to the
                        // top-level branch.
                        if (name.equals("G_FLG_LIST"))
                        {
                            isFlgList = false;
                        }
                        if (name.equals("ECONNECT"))
                        {
                            isEConnect = false;
                        }
                        break;
                }
                eventType = parser.next();
            }
        }
        catch (IOException e)
        {
            // Errors are only logged; result, map and gbBean keep whatever was read before the
            // failure.
            Log4z.fatal(e, "MyCarInfoConnector.receiveGetDrivingMonitorInfo");
        }
        catch (XmlPullParserException e)
        {
            Log4z.fatal(e, "MyCarInfoConnector.receiveGetDrivingMonitorInfo");
        }
        return result;
    }



}
