/*
 * Keeps a table of message codes and their content text in static fields shared by every caller,
 * parsed from an XML document. The File and String loadXML overloads wrap their input in a stream
 * and hand it to the stream overload, which does the parsing. getMsgContent then looks codes up in
 * the loaded table. saveMessageXML writes raw XML to app-private storage and records the version
 * from the last successful load, so a load should come before the save for that version to match.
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

/**
 *
 * Econnect消息文件读取类
 */
public class EconnectMessageHelp {
    private static final String XML_ENCODE = "UTF-8";
    private static final String XML_NS = null;
    private static final String XML_TAG_VERSION = "VERSION";
    private static final String XML_TAG_MSGLIST = "MESSAGELIST";
    private static final String XML_TAG_MSGAGE = "MSG";
    private static final String XML_MSG_CONTENT = "CONTENT";
    public static final String ECONNECT_MESSAGE_FILE = "EconnectMessageList.xml";

    /**
     * Replaced as a whole only after a parse that saw a MESSAGELIST tag. It is null until then,
     * and every lookup returns an empty string in that case.
     */
    private static ArrayList<MsgBean> ecMsgList;
    private static String ecVersion = "";

    /**
     * save xml file
     */
    static public boolean saveMessageXML(Context context, String xml) {
        try {
            File f = context.getFileStreamPath(ECONNECT_MESSAGE_FILE);
            FileOutputStream fos = new FileOutputStream(f);
            try {
                fos.write(xml.getBytes());
            } finally {
                fos.close();
            }
            SharedPreferences mySp = context.getSharedPreferences("msgVer", Context.MODE_PRIVATE);
            // Stores the static ecVersion, not a version read from the xml argument. Before any
            // load that saw MESSAGELIST, it still holds its initial value.
            mySp.edit().putString("ecMsgVer", ecVersion).apply();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Read xml file
     */
    static public boolean loadXML(File xmlFile) {
        if (xmlFile == null || !xmlFile.exists()) {
            return false;
        }
        boolean res = false;
        FileInputStream is = null;
        try {
            is = new FileInputStream(xmlFile);
            res = loadXML(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.closeQuietly(is);
        }
        return res;
    }

    static public boolean loadXML(String xml) {
        boolean res = false;
        ByteArrayInputStream bis = null;
        try {
            bis = new ByteArrayInputStream(xml.getBytes(XML_ENCODE));
            res = loadXML(bis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.closeQuietly(bis);
        }
        return res;
    }

    static public boolean loadXML(InputStream is) {
        XmlPullParser parser = Xml.newPullParser();
        String currentTag = null;
        // Set only when a MESSAGELIST tag appears. Without that tag the parse still returns true,
        // but the old list and version stay in place.
        boolean nowLoad = false;
        ArrayList<MsgBean> tempMsgList = new ArrayList<>();
        String tempVersion = null;
        try {
            parser.setInput(is, XML_ENCODE);
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                currentTag = parser.getName();
                if (eventType == XmlPullParser.START_TAG) {
                    if (XML_TAG_VERSION.equals(currentTag)) {
                        tempVersion = parser.nextText();
                    } else if (XML_TAG_MSGLIST.equals(currentTag)) {
                        nowLoad = true;
                    } else if (XML_TAG_MSGAGE.equals(currentTag)) {

                        MsgBean msg = new MsgBean();
                        msg.setMsgContent(parser.getAttributeValue(XML_NS, XML_MSG_CONTENT));
                        // For a MSG element with CONTENT attribute x and text 42, the message
                        // content is x and the code looked up later is 42. The attribute must be
                        // read first because nextText moves past the start tag.
                        msg.setMsgCode(parser.nextText());

                        tempMsgList.add(msg);
                    }
                }
                eventType = parser.next();
            }
            // The temp list and version are swapped in together, so a parse that throws partway
            // never leaves a half-filled table.
            if (nowLoad) {
                ecMsgList = tempMsgList;
                ecVersion = tempVersion;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            Util.closeQuietly(is);
        }
        return true;
    }

    private static MsgBean getMsgBean(String msgCode) {
        if (ecMsgList != null) {
            for (MsgBean msg : ecMsgList) {
                // A linear scan that returns the first match, so when codes are duplicated the
                // earliest entry in the document wins.
                if (msg.getMsgCode().equals(msgCode)) {
                    return msg;
                }
            }
        }
        return null;
    }

    public static String getMsgContent(String msgCode) {
        MsgBean msg = getMsgBean(msgCode);
        if (msg == null) {
            return "";
        } else {
            return msg.getMsgContent();
        }
    }
}
