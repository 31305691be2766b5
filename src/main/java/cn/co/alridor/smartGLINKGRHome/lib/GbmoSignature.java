/*
 * Keeps a passport string and an integer login type, and moves them to and from a small XML
 * document whose LOGININFO root holds PASSPORT and LOGINTYPE elements. The String and File loaders
 * wrap their input in a stream and hand it to the InputStream loader. That loader parses the
 * document, closes the stream and only then updates the fields. Saving writes the current field
 * values back in the same layout, and leaves PASSPORT out when it is null or empty.
 */
package cn.co.alridor.smartGLINKGRHome.lib;

import android.util.Log;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class GbmoSignature {
    private static final String TAG = "GmoSigneture";

    // for XML
    private static final String XML_NS = null;
    private static final String XML_ROOT_TAG = "LOGININFO";
    private static final String XML_TAG_PASSPORT = "PASSPORT";
    private static final String XML_TAG_LOGIN_TYPE = "LOGINTYPE";
    private static final String XML_ENCODE = "UTF-8";

    private int loginType;
    private String passport;

    /**
     * A null string makes getBytes throw; the exception is caught here, logged and reported as
     * false. The bytes are always UTF-8, which matches the encoding the stream parser is told to
     * expect.
     */
    public boolean loadXML(String xml) {
        ByteArrayInputStream is = null;
        try {
            boolean ret = false;
            try {
                is = new ByteArrayInputStream(xml.getBytes("UTF-8"));
                ret = loadXML(is);
            } catch (Exception e) {
                Log.w(TAG, "", e);
            }
            return ret;
        } finally {
            Util.closeQuietly(is);
        }
    }

    public boolean loadXML(File file) {
        // A null or missing file returns false without logging, and the fields stay as they were.
        if (file == null || (file != null && !file.exists())) return false;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
        } catch (Exception e) {
            Log.w(TAG, "", e);
            return false;
        }
        try {
            return loadXML(fis);
        } catch (Exception e) {
            Log.w(TAG, "", e);
            return false;
        } finally {
            Util.closeQuietly(fis);
        }
    }

    /**
     * Start tags are matched by name at any depth. For
     * <LOGININFO><PASSPORT>abc</PASSPORT><LOGINTYPE>2</LOGINTYPE></LOGININFO> the result is
     * passport "abc" and login type 2. A repeated tag keeps its last value.
     */
    public boolean loadXML(InputStream is) {
        XmlPullParser parser = Xml.newPullParser();
        boolean parseRootTag = false;
        // Values go into locals first, so a parse error returns false with the fields unchanged. A
        // non-numeric LOGINTYPE, which makes Integer.parseInt throw, ends the same way.
        String passport = null;
        // A document without LOGINTYPE therefore loads a login type of 0.
        int loginType = 0;
        try {
            parser.setInput(is, XML_ENCODE);
            int eventType = parser.getEventType();
            String name = null;
            while(eventType != XmlPullParser.END_DOCUMENT){
                switch(eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        if (XML_ROOT_TAG.equals(name)) {
                            parseRootTag = true;
                        } else if (XML_TAG_PASSPORT.equals(name)) {
                            passport = parser.nextText();
                        } else if (XML_TAG_LOGIN_TYPE.equals(name)) {
                            loginType = Integer.parseInt(parser.nextText());
                        }
                        break;
                }
                eventType = parser.next();
            }
            // Without a LOGININFO root the fields are left alone, yet the method still returns
            // true below.
            if (parseRootTag) {
                this.passport = passport;
                this.loginType = loginType;
            }
            return true;
        } catch (Exception e) {
            Log.w(TAG, "", e);
            return false;
        } finally {
            Util.closeQuietly(is);
        }
    }

    /**
     * Opening the stream truncates any existing file. Any exception during writing is logged and
     * gives false.
     */
    public boolean saveXML(File file) {
        XmlSerializer serializer = Xml.newSerializer();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            serializer.setOutput(fos, XML_ENCODE);
            serializer.startDocument(XML_ENCODE, true);
            serializer.startTag(XML_NS, XML_ROOT_TAG);
            if (hasPassport()) {
                serializer.startTag(XML_NS, XML_TAG_PASSPORT);
                Util.setText(serializer, passport);
                serializer.endTag(XML_NS, XML_TAG_PASSPORT);
            }
            serializer.startTag(XML_NS, XML_TAG_LOGIN_TYPE);
            // Written as decimal text, so 2 becomes "2", which the loader reads back with
            // Integer.parseInt.
            Util.setText(serializer, loginType + "");
            serializer.endTag(XML_NS, XML_TAG_LOGIN_TYPE);
            serializer.endTag(XML_NS, XML_ROOT_TAG);
            serializer.endDocument();
        } catch (Exception e) {
            Log.w(TAG, "", e);
            return false;
        } finally {
            Util.closeQuietly(fos);
        }
        return true;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * Empty counts as absent. An empty passport is therefore not written by saveXML, and a reload
     * of that file yields a null passport.
     */
    public boolean hasPassport() {
        if (passport == null || passport.length() == 0) return false;
        return true;
    }
}
