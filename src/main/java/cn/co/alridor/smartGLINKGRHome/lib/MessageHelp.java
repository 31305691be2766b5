/*
 * Keeps a message catalogue as a static list of MsgBean entries plus a version string, both filled
 * by parsing message XML. The three loadXML overloads turn a file, a string or a stream into one
 * pull-parser pass that installs the new list and the new version together. saveMessageXML writes
 * the raw XML to app-private storage and stores, in the "msgVer" preferences, the version from the
 * most recent parse that found a MESSAGELIST. A caller should therefore parse an XML before saving
 * it. getMsgBean and getMsgContent look codes up in whatever list was last installed.
 */
package cn.co.alridor.smartGLINKGRHome.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Xml;

import cn.co.alridor.smartGLINKGRHome.util.MsgBean;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class MessageHelp {
	
	/**
	 * Stays null until a parse finds a MESSAGELIST tag. Each such parse assigns a new list rather
	 * than editing this one, so references taken earlier keep the old entries.
	 */
	public static ArrayList<MsgBean> msgList;//MSG消息列表
	/**
	 * Changes only together with msgList, so the saved preference matches the last list that was
	 * installed.
	 */
	private static String version="";
	
	private static final String XML_ENCODE = "UTF-8";
    private static final String XML_NS = null;
    private static final String XML_TAG_MSGLIST = "MESSAGELIST";
    private static final String XML_TAG_VERSION = "VERSION";
    private static final String XML_TAG_MSGAGE = "MSG";
    private static final String POPUPTYPE =" POPUPTYPE";
 
    /* MessageList.xml ファイル名 */
	public static final String MESSAGE_FILE = "MessageList.xml";
	
	/* messageファイルの属性 */
	private static final String XML_MSG_CONTENT = "CONTENT";
	private static final String XML_MSG_POPUPTYPE = "POPUPTYPE";
	
	
	/**
	 * Save the xml data to MessageList.xml
	 * Save msgVer to sharePreference
	 * 
	 * @param context
	 * @param xml
	 * @return true if saved
	 */
	public static boolean saveMessageXML(Context context,String xml){
		// The file is overwritten on each save, and the stream is closed even if the write throws.
		FileOutputStream fileOutputStream = null;
		try{
			File saveFile = context.getFileStreamPath(MessageHelp.MESSAGE_FILE);
			fileOutputStream = new FileOutputStream(saveFile);
			fileOutputStream.write(xml.getBytes());
			fileOutputStream.close();
			// Stores the version field, not anything read from xml, so saving an XML that was
			// never passed to loadXML records the version of the previously loaded one.
			SharedPreferences sharedPreferences = context.getSharedPreferences("msgVer", Context.MODE_PRIVATE);
			sharedPreferences.edit().putString("msgVer", version).commit();
			return true;
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			Util.closeQuietly(fileOutputStream);
		}
		return false;
	}
	
	
	public static boolean loadXML(File file) {
		// Returns false without touching the current list or version when file is null or does not
		// exist.
		if(file == null || !file.exists()) {
			return false;
		}
    	FileInputStream fis = null;
    	boolean result = false;
		try {
			fis = new FileInputStream(file);
			result = loadXML(fis);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Util.closeQuietly(fis);
		}
    	return result;
	}

	public static boolean loadXML(String xml) {
		ByteArrayInputStream bis = null;
		boolean result = false;
		try {
			// Encodes as UTF-8 so the bytes match the encoding the stream parser is told to use.
			bis = new ByteArrayInputStream(xml.getBytes(XML_ENCODE));
			result = loadXML(bis);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Util.closeQuietly(bis);
		}
		return result;
	}
	
	/**
	 * Parse the message xml; the message list and version are replaced only when a MESSAGELIST tag is found.
	 * @param inputStream
	 * @return false if parsing failed
	 */
	public static boolean loadXML(InputStream inputStream) {
		boolean result = false;
		XmlPullParser pullParser = Xml.newPullParser();
		ArrayList<MsgBean> tempMsgList = new ArrayList<MsgBean>();
		String tempVer = null;
		
        try {
        	pullParser.setInput(inputStream, XML_ENCODE);
        	int event = pullParser.getEventType();
        	String nodeName = null;
    		while (event!=XmlPullParser.END_DOCUMENT) {
				// Text and end-document events carry no name here, so only start tags can match
				// the checks below.
				nodeName = pullParser.getName();
				if(event == XmlPullParser.START_TAG) {
					if(XML_TAG_VERSION.equals(nodeName)) {
						// nextText consumes up to the matching end tag, and the next() at the
						// bottom of the loop then moves past it.
						tempVer = pullParser.nextText();
					} else if(XML_TAG_MSGLIST.equals(nodeName)) {
						result = true;
					} else if(XML_TAG_MSGAGE.equals(nodeName)){
						MsgBean bean = new MsgBean();
						// Attributes have to be read while the parser still sits on the start tag,
						// before nextText moves off it. For example, a MSG element with CONTENT
						// and POPUPTYPE attributes and body E01 yields a bean with code E01 and
						// those two attribute values.
						bean.setMsgContent(pullParser.getAttributeValue(XML_NS, XML_MSG_CONTENT));
						bean.setPopupType(pullParser.getAttributeValue(XML_NS, XML_MSG_POPUPTYPE));
						bean.setMsgCode(pullParser.nextText());
						tempMsgList.add(bean);
						
					} 
				}
				event = pullParser.next();
    		}
    		if (result) {
    			msgList = tempMsgList;
    			version = tempVer;
    		}
		} catch(Exception e) {
        	e.printStackTrace();
        	// On any parse error the temporary list is dropped, so msgList and version stay as
        	// they were.
        	return false;
	    } finally {
			Util.closeQuietly(inputStream);
        }
		// Also returns true when no MESSAGELIST tag was found, in which case nothing was changed.
		return true;
	}
	
	/**
	 * @param msgCode
	 * @return MsgBean
	 */
	public static MsgBean getMsgBean(String msgCode) {
		if(msgList != null) {
			// Scans the list in order, so when codes repeat the first entry in document order
			// wins. Returns null when nothing has been loaded or no code matches.
			for (MsgBean bean : msgList) {
				if (bean.getMsgCode().equals(msgCode))
					return bean;
			}
		}
		return null;
	}
	
	/**
	 * get message content by message code
	 * @param msgCode
	 * @return msgContent
	 */
	public static String getMsgContent(String msgCode) {
		MsgBean bean = getMsgBean(msgCode);
		if(bean == null) {
			// An unknown code and an unloaded catalogue both yield an empty string rather than
			// null.
			return "";
		}
		return bean.getMsgContent();
	}
	
	
}
