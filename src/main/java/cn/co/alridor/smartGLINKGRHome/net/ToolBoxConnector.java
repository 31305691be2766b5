/*
 * Parses XML response strings from the server into plain values: one method pulls the CODE and
 * DESCRIPTION texts out of a reply, and the other turns each GROUP element into a GroupUser
 * appended to a caller-supplied list. Both walk the document with an Android pull parser and
 * swallow parse or I/O errors, so callers get whatever was read before the failure. The class is a
 * single shared instance reached through getInstance.
 */
package cn.co.alridor.smartGLINKGRHome.net;

import android.util.Xml;

import cn.co.alridor.smartGLINKGRHome.util.GroupUser;
import cn.co.alridor.smartGLINKGRHome.util.ImageHome;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ToolBoxConnector {
	public static final String RESULT_OK = "014000";
	public static final String RESULT_XML_FORMAT_ERROR = "214110";
	public static final String RESULT_FILE_ACCESS_ERROR = "214401";
	
	private HttpConnector httpConnector	= null;

	private static ToolBoxConnector connector = new ToolBoxConnector();

	private ImageHome imageHome;

	private ToolBoxConnector() {
		httpConnector = HttpConnector.getInstance();
	}
	public static ToolBoxConnector getInstance() {
		return connector;
	}	
	
	/**
	 * レスポンスXMLをパースする
	 * @param src レスポンスXML
	 * @param builder DESCRIPTIONの内容を追加する
	 * @return CODEの内容、レスポンスなし時は空文字
	 */
	public String receiveGetCommonQuestionText(String src, StringBuilder builder){
		
		// Empty input returns before any parsing and leaves builder untouched; a null src throws
		// here instead.
		if (src.equals("")) {//レスポンスなし時
			return "";
		}
		
		int evtType = XmlPullParser.START_TAG;
		String code = "";

		String text = "";
		String tag = "";
        XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(new ByteArrayInputStream(src.getBytes()), "UTF-8");
		
			evtType = parser.getEventType();
			
		    // nextText() consumes the element's text and stops on its end tag, so the following
		    // next() moves past it; if CODE or DESCRIPTION appears more than once, the last one
		    // wins.
		    while (evtType != XmlPullParser.END_DOCUMENT) {                    
		        switch (evtType) {             
			        case XmlPullParser.START_TAG:
			        	tag = parser.getName();
			            if (tag.equals("CODE")) {
			            	code = parser.nextText();
			            }else if (tag.equals("DESCRIPTION")) {
			            	text = parser.nextText();
			            }
			        break;
		
			        case XmlPullParser.END_TAG:
			        	tag = parser.getName();		            
			        break;
		    	}
			        evtType = parser.next();
		    }
		    
        } catch (XmlPullParserException e) {
        	// After an error, code and text keep what was parsed so far, so a reply that breaks
        	// after <CODE>014000</CODE> still returns 014000, with an empty description appended.
        	Log4z.fatal(e, "ToolBoxConnector.receiveGetCommonQuestionText");
        } catch (IOException e) {
        	Log4z.fatal(e, "ToolBoxConnector.receiveGetCommonQuestionText");
        }
		
		builder.append(text);
		
		Log4z.trace("### ToolBoxConnector.receiveGetCommonQuestionText result: " + code);
		return code;
	}

	
	//XMLのGROUP要素をGroupUserに格納してリストに追加
	public void receiveSetTextUser(String grlink_message, List<GroupUser> groupUsers){
		// user is non-null only between a GROUP start tag and its end tag, so TITLE and the other
		// fields found outside any GROUP are ignored.
		XmlPullParser  parser=Xml.newPullParser();         
		GroupUser user =null;
	    try {
	     parser.setInput(new StringReader(grlink_message));
	     int eventType=parser.getEventType();
	     
	     while (eventType!=XmlPullParser.END_DOCUMENT) {
	      
	      switch (eventType) {
	      case XmlPullParser.START_DOCUMENT:
	       break;
	
	      case XmlPullParser.START_TAG:
	       
	       if ("GROUP".equals(parser.getName())) {
	         user=new GroupUser();
	       }
	            
	       if(user!=null){

	       if ("TITLE".equals(parser.getName())) {
	         user.setTITLE(parser.nextText());
	        }
	        if ("T_CONTENT".equals(parser.getName())) {
	        	user.setT_CONTENT(parser.nextText());
	        }
	        if ("SUB_TITLE".equals(parser.getName())) {
	          user.setSUB_TITLE(parser.nextText());
	       }
	        if ("S_CONTENT".equals(parser.getName())) {
	          user.setS_CONTENT(parser.nextText());
	        }
	       }
	        break;
	      case XmlPullParser.END_TAG:
	       if ("GROUP".equals(parser.getName())) {
	        // A group is added only when its end tag is seen, so a document that fails mid-group
	        // leaves that group out but keeps the groups added before it.
	        groupUsers.add(user);
	        user=null;
	       }
	       
	        break;
	      }
	      // while循环
	      eventType=parser.next();
	     }
	    } catch (XmlPullParserException e) {
	     e.printStackTrace();
	    } catch (IOException e) {
	     e.printStackTrace();
	    }
	}
}
