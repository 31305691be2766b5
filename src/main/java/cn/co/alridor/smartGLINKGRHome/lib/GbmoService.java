/*
 * Reads, holds and writes a service-key configuration document made of a version string, a list of
 * ServiceInfo entries, a list of Pickup entries and a result string. The File and String loadXML
 * overloads open a stream and delegate to the stream overload. That overload parses into temporary
 * lists and replaces the instance fields only when the SERVICEKEY root tag was seen. saveXML
 * writes the current fields back inside that root tag, so loadXML accepts a file it saves.
 * getServiceInfo looks entries up by their service text.
 */
package cn.co.alridor.smartGLINKGRHome.lib;

import android.util.Log;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * GBMO 接口
 */
public class GbmoService {
    private static final String XML_ENCODE = "UTF-8";
    private static final String XML_NS = null;
    private static final String XML_TAG_RESULT = "Result";
    private static final String XML_ROOT_TAG = "SERVICEKEY";
    private static final String XML_TAG_VERSION = "VER";
    private static final String XML_TAG_LIST = "LIST";
    private static final String XML_TAG_SERVICE_KEY = "ServiceKey";
    private static final String XML_SERVICE_KEY_ATTR_URL = "URL";
    private static final String XML_SERVICE_KEY_ATTR_COUNT = "COUNT";
    private static final String XML_SERVICE_KEY_ATTR_INTERVAL = "INTERVAL";
    private static final String XML_SERVICE_KEY_ATTR_TEL = "TEL";
    private static final String XML_SERVICE_KEY_ATTR_VAL = "VAL";
    private static final String XML_SERVICE_KEY_ATTR_SID = "SID";
    private static final String XML_SERVICE_KEY_ATTR_KEY = "KEY";
    private static final String XML_SERVICE_KEY_ATTR_VALUE = "VALUE";
    private static final String XML_TAG_PICKUP = "PICKUP";
    private static final String XML_PICKUP_ATTR_RETURN = "RETURN";
    private static final String XML_PICKUP_ATTR_PRESENT = "PRESENT";
    private static final String XML_PICKUP_ATTR_FILTER = "FILTER";
    private static final String TAG = "GbmoService";

    private String ver;
    /**
     * Starts empty rather than null and is replaced by a fresh list on each load that sees the
     * root tag, so saveXML on a new instance writes an empty LIST.
     */
    private ArrayList<ServiceInfo> serviceList = new ArrayList<>();
    private ArrayList<Pickup> pickupList = new ArrayList<>();
    /**
     * Unlike the other fields, this is assigned directly during parsing. It therefore changes even
     * when the root tag is missing or the parse later fails.
     */
    private String result;

    public GbmoService() {
    }

    public boolean loadXML(String xml) {
        boolean res = false;
        ByteArrayInputStream bis = null;
        try {
            bis = new ByteArrayInputStream(xml.getBytes(XML_ENCODE));
            res = loadXML(bis);
        } catch (Exception e) {
            // Logs and returns false when encoding or parsing throws. The stream overload reports
            // parse errors through its own false result.
            Log.w(TAG, "", e);
        } finally {
            Util.closeQuietly(bis);
        }
        return res;
    }

    public boolean loadXML(File xmlFile) {
        if (xmlFile == null || !xmlFile.exists()) {
            return false;
        }
        boolean res = false;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(xmlFile);
            res = loadXML(fis);
        } catch (Exception e) {
            Log.w(TAG, "", e);
        } finally {
            Util.closeQuietly(fis);
        }
        return res;
    }

    /**
     * Walks pull-parser events up to END_DOCUMENT and acts only on start tags. LIST is not
     * required, so ServiceKey and PICKUP elements count wherever they appear. Returns true for any
     * parse that reaches the end, even one with no root tag that leaves the lists untouched. On an
     * exception it returns false and keeps the old fields.
     */
    public boolean loadXML(InputStream is) {
        XmlPullParser parser = Xml.newPullParser();
        ServiceInfo currentService = null;
        boolean nowLoad = false;
        ArrayList<ServiceInfo> tempServiceList = new ArrayList<>();
        ArrayList<Pickup> tempPickupList = new ArrayList<>();
        String tempVerTag = null;
        String currentTag = null;
        try {
            parser.setInput(is, XML_ENCODE);
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is null for text and end events; null matches none of the tag constants,
                // so those events fall through to next().
                currentTag = parser.getName();
                if (eventType == XmlPullParser.START_TAG) {
                    if (XML_ROOT_TAG.equals(currentTag)) {
                        nowLoad = true;
                    } else if (XML_TAG_VERSION.equals(currentTag)) {
                        tempVerTag = parser.nextText();
                    } else if (XML_TAG_SERVICE_KEY.equals(currentTag)) {
                        // For a ServiceKey element with URL u, SID s and text login, the entry
                        // gets url u, sid s and svc login. Attributes that are absent come back
                        // null from getAttributeValue.
                        currentService = new ServiceInfo();
                        currentService.setUrl(parser.getAttributeValue(XML_NS,
                                XML_SERVICE_KEY_ATTR_URL));
                        currentService.setCount(parser.getAttributeValue(XML_NS,
                                XML_SERVICE_KEY_ATTR_COUNT));
                        currentService.setInterval(parser.getAttributeValue(XML_NS,
                                XML_SERVICE_KEY_ATTR_INTERVAL));
                        currentService.setTel(parser.getAttributeValue(XML_NS,
                                XML_SERVICE_KEY_ATTR_TEL));
                        currentService.setVal(parser.getAttributeValue(XML_NS,
                                XML_SERVICE_KEY_ATTR_VAL));
                        currentService.setValue(parser.getAttributeValue(XML_NS,
                                XML_SERVICE_KEY_ATTR_VALUE));
                        currentService.setSid(parser.getAttributeValue(XML_NS,
                                XML_SERVICE_KEY_ATTR_SID));
                        currentService.setKey(parser.getAttributeValue(XML_NS,
                                XML_SERVICE_KEY_ATTR_KEY));
                        // nextText reads the element text and moves the parser to the end tag, so
                        // every attribute must be read before this call.
                        currentService.setSvc(parser.nextText());
                        tempServiceList.add(currentService);
                    } else if (XML_TAG_PICKUP.equals(currentTag)) {
                        Pickup pickup = new Pickup();
                        pickup.setReturnUrl(parser.getAttributeValue(XML_NS, XML_PICKUP_ATTR_RETURN));
                        pickup.setPresentUrl(parser.getAttributeValue(XML_NS, XML_PICKUP_ATTR_PRESENT));
                        pickup.setFilter(parser.getAttributeValue(XML_NS, XML_PICKUP_ATTR_FILTER));
                        pickup.setUrl(parser.nextText());
                        tempPickupList.add(pickup);
                    } else if (XML_TAG_RESULT.equals(currentTag)) {
                        result = parser.nextText();
                    }
                }
                eventType = parser.next();
            }
            // The version and both lists are swapped together, so a document without SERVICEKEY,
            // or a failed parse, leaves the previous load intact.
            if (nowLoad) {
                ver = tempVerTag;
                serviceList = tempServiceList;
                pickupList = tempPickupList;
            }
        } catch (Exception e) {
            Log.w(TAG, "", e);
            return false;
        } finally {
            Util.closeQuietly(is);
        }
        return true;
    }

    /**
     * Overwrites xmlFile with the root tag and VER, then a LIST wrapper around the ServiceKey
     * entries, then the PICKUP entries after LIST; the result field is not written. If any write
     * throws, it logs and returns false, and part of the file may already have been written.
     */
    public boolean saveXML(File xmlFile) {
        XmlSerializer serializer = Xml.newSerializer();
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(xmlFile);
            serializer.setOutput(fos, XML_ENCODE);
            serializer.startDocument(XML_ENCODE, true);
            serializer.startTag(XML_NS, XML_ROOT_TAG);
            serializer.startTag(XML_NS, XML_TAG_VERSION);
            Util.setText(serializer, ver);
            serializer.endTag(XML_NS, XML_TAG_VERSION);
            serializer.startTag(XML_NS, XML_TAG_LIST);
            // The attributes are written in a different order from the one in which they are read.
            // This is harmless because the parser looks attributes up by name.
            for (ServiceInfo si : serviceList) {
                serializer.startTag(XML_NS, XML_TAG_SERVICE_KEY);
                Util.setAttribute(serializer, XML_NS, XML_SERVICE_KEY_ATTR_URL,
                        si.getUrl());
                Util.setAttribute(serializer, XML_NS,
                        XML_SERVICE_KEY_ATTR_COUNT, si.getCount());
                Util.setAttribute(serializer, XML_NS,
                        XML_SERVICE_KEY_ATTR_INTERVAL, si.getInterval());
                Util.setAttribute(serializer, XML_NS,
                        XML_SERVICE_KEY_ATTR_TEL, si.getTel());
                Util.setAttribute(serializer, XML_NS,
                        XML_SERVICE_KEY_ATTR_VAL, si.getVal());
                Util.setAttribute(serializer, XML_NS,
                        XML_SERVICE_KEY_ATTR_SID, si.getSid());
                Util.setAttribute(serializer, XML_NS,
                        XML_SERVICE_KEY_ATTR_KEY, si.getKey());
                Util.setAttribute(serializer, XML_NS,
                        XML_SERVICE_KEY_ATTR_VALUE, si.getValue());
                Util.setText(serializer, si.getSvc());
                serializer.endTag(XML_NS, XML_TAG_SERVICE_KEY);
            }
            serializer.endTag(XML_NS, XML_TAG_LIST);

            for (Pickup p : pickupList) {
                serializer.startTag(XML_NS, XML_TAG_PICKUP);
                Util.setAttribute(serializer, XML_NS, XML_PICKUP_ATTR_RETURN, p.getReturnUrl());
                Util.setAttribute(serializer, XML_NS, XML_PICKUP_ATTR_PRESENT, p.getPresentUrl());
                Util.setAttribute(serializer, XML_NS, XML_PICKUP_ATTR_FILTER, p.getFilter());
                Util.setText(serializer, p.getUrl());
                serializer.endTag(XML_NS, XML_TAG_PICKUP);
            }
            serializer.endTag(XML_NS, XML_ROOT_TAG);
            serializer.endDocument();
        } catch (Exception ex) {
            Log.w(TAG, "", ex);
            return false;
        } finally {
            Util.closeQuietly(fos);
        }
        return true;
    }

    /**
     * Matches the exact svc text and returns a new ServiceInfo constructed from the first match
     * instead of the stored entry. Returns null when the list is empty or nothing matches.
     */
    public ServiceInfo getServiceInfo(String svc) {
        if (serviceList == null || serviceList.size() <= 0)
            return null;
        for (ServiceInfo si : serviceList) {
            if (si.getSvc().equals(svc))
                return new ServiceInfo(si);
        }
        return null;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show up in a later saveXML.
     */
    public ArrayList<Pickup> getPickupList() {
        return pickupList;
    }
}
