/*
 * Keeps a single shared copy of connection settings stored as XML in an app-private file: a
 * version string, a list of service entries and a list of pickup entries. load() parses the file
 * into fresh local lists and swaps them in only if the root element was seen. save() writes the
 * in-memory lists back in the same layout, so non-null values survive a save followed by a load.
 * Both take a shared busy flag through a synchronized check-and-set, so a load or save started
 * while another holds it returns false at once instead of waiting. getBluetoothTarget reads only
 * the in-memory pickup list, so it reflects the last successful load.
 */
package cn.co.alridor.smartGLINKGRHome.net;

import android.content.Context;
import android.util.Xml;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * 接続先情報管理クラス
 */
public class ServiceKey {
    /**
     * Name of the file in app-private storage; load opens it with openFileInput and save resolves
     * it with getFileStreamPath, so both use the same location.
     */
    private static final String SERVICE_FILE = "KensyoService.xml";     // 接続先情報ファイル
    /**
     * initializeVersion writes this value and isVerDefault compares against it.
     */
    private static final String VERSION_DEFAULT = "0.90";               // バージョンデフォルト値

    /**
     * getBluetoothTarget uses only pickups whose RETURN attribute equals this string exactly,
     * including case.
     */
    private static final String URL_BLUETOOTH = "BLUETOOTH";            // BLUETOOTHリンク

    // XMLタグ
    private static final String XML_ENCODE = "UTF-8";                   // XML文字コード
    /**
     * A null namespace makes the parser and serializer read and write tags and attributes with no
     * namespace.
     */
    private static final String XML_NS = null;                          // XML名前空間
    private static final String XML_ROOT_TAG = "SERVICEKEY";            // ルート
    /**
     * save wraps the ServiceKey elements in LIST; load does not check for it and picks up
     * ServiceKey elements wherever they appear.
     */
    private static final String XML_TAG_LIST = "LIST";                  // リスト
    /**
     * load recognises this tag but reads nothing from it.
     */
    private static final String XML_TAG_RESULT = "Result";              // 結果
    private static final String XML_TAG_VERSION = "VER";                // バージョン
    private static final String XML_TAG_SERVICE_KEY = "ServiceKey";     // サービスキー
    private static final String XML_TAG_PICKUP = "PICKUP";              // ピックアップ

    private static final String XML_SERVICE_KEY_ATTR_URL = "URL";           // 属性URL
    private static final String XML_SERVICE_KEY_ATTR_COUNT = "COUNT";       // 属性COUNT
    private static final String XML_SERVICE_KEY_ATTR_INTERVAL = "INTERVAL"; // 属性INTERVAL
    private static final String XML_SERVICE_KEY_ATTR_TEL = "TEL";           // 属性TEL
    private static final String XML_SERVICE_KEY_ATTR_SID = "SID";           // 属性SID
    private static final String XML_PICKUP_ATTR_RETURN = "RETURN";          // 属性RETURN
    private static final String XML_PICKUP_ATTR_PRESENT = "PRESENT";        // 属性PRESENT
    private static final String XML_PICKUP_ATTR_FILTER = "FILTER";          // 属性FILTER

    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    private static ServiceKey serviceKey = new ServiceKey();
    private String ver = "";                                                // 設定バージョン
    /**
     * Read and written only through synchronized methods; load and save hold it for their whole
     * run.
     */
    private boolean nowUnderOperating = false;                              // 排他用
    /**
     * load replaces this list wholesale rather than editing it, so a failed or rootless parse
     * leaves the previous list in place.
     */
    private ArrayList<ServiceInfo> serviceList = new ArrayList<>();         // サービスリスト
    private ArrayList<Pickup> pickupList = new ArrayList<>();               // ピックアップリスト

    // サービス情報
    private class ServiceInfo {
        private String url;
        private String count;
        private String interval;
        private String tel;
        private String sid;
        private String svc;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getSvc() {
            return svc;
        }

        public void setSvc(String svc) {
            this.svc = svc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getInterval() {
            return interval;
        }

        public void setInterval(String interval) {
            this.interval = interval;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }

    // ピックアップ情報
    private class Pickup {
        private String url;
        private String returnUrl;
        private String presentUrl;
        private String filter;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getReturnUrl() {
            return returnUrl;
        }

        public void setReturnUrl(String returnUrl) {
            this.returnUrl = returnUrl;
        }

        public String getPresentUrl() {
            return presentUrl;
        }

        public void setPresentUrl(String presentUrl) {
            this.presentUrl = presentUrl;
        }

        public String getFilter() {
            return filter;
        }

        public void setFilter(String filter) {
            this.filter = filter;
        }
    }

    // コンストラクタ
    private ServiceKey() {
        setNowUnderOperating(false);
    }

    // インスタンス取得
    public static ServiceKey getInstance() {
        return serviceKey;
    }

    // 保存ファイル有無
    public boolean isFoundServiceFile(Context context) {
        // Opens and closes the file only to test that it exists; any IOException, including
        // FileNotFoundException, leaves the result false.
        boolean isFound = false;
        try {
            FileInputStream in = context.openFileInput(SERVICE_FILE);
            isFound = true;
            in.close();
        } catch (IOException e) {}
        return isFound;
    }

    /**
     * ファイル削除
     */
    public void deleteFile(Context context) {
        // Deletes this class's file, a second XML file and the file named by GbmoInterface; the
        // in-memory lists and version are not cleared.
        try {
            // 接続先情報ファイル削除
            context.deleteFile(SERVICE_FILE);
            // リンクダミーファイル削除
            context.deleteFile("StubService.xml");
            // GbmoInterfaceファイル削除
            context.deleteFile(GbmoInterface.SERVICE_FILE);
        } catch (Exception e) {}
    }

    /**
     * 既存のファイルのバージョンを0.90とする
     */
    public boolean initializeVersion() {
        // Loads the file, sets the version to 0.90, saves it, then reloads so the field holds what
        // was written. The steps run one after another because each load or save takes and
        // releases the busy flag; the result is false if the file is missing, any step fails, or
        // another operation holds the flag.
        boolean isSuccess = true;
        if(load()) {
            ver = VERSION_DEFAULT;
            if(!save()) {
                isSuccess = false;
            } else {
                // Cleared before the reload, so a failed reload leaves the field empty rather than
                // holding a value that was never read back.
                ver = "";
                if(!load()) isSuccess = false;
            }
        } else {
            isSuccess = false;
        }
        Log4z.trace("### ServiceKey.initializeVersion: " + isSuccess);
        return isSuccess;
    }

    /**
     * ブルートゥース対象機種取得（機種 → フィルタ）
     */
    public HashMap<String, String> getBluetoothTarget() {
        HashMap<String, String> target = new HashMap<>();
        // Before the first successful load the list is empty, so the map is empty.
        if(pickupList == null || pickupList.isEmpty()) return target;
        for(Pickup pickup : pickupList) {
            if(URL_BLUETOOTH.equals(pickup.getReturnUrl())) {
                String url = pickup.getUrl();
                if(url != null) {
                    // For example, "model=ABC&filter=x1" splits into two parameters, giving model
                    // "ABC" and filter "x1" and the entry ABC -> x1. If a prefix appears twice,
                    // the later value wins. A missing filter stays "".
                    String[] paramArray = url.split("&");
                    if(paramArray != null) {
                        String model = "";
                        String filter = "";
                        for (String param : paramArray) {
                            try {
                                // The prefix is matched on a lowercased copy, but the value is cut
                                // from the original, so it keeps its case; 6 and 7 are the lengths
                                // of "model=" and "filter=".
                                if (param.toLowerCase().startsWith("model=")) {
                                    model = param.substring(6);
                                } else {
                                    if (param.toLowerCase().startsWith("filter=")) {
                                        filter = param.substring(7);
                                    }
                                }
                            } catch (IndexOutOfBoundsException e) {}
                        }
                        if(filter == null) {
                            filter = "";
                        }
                        // Pickups without a model are skipped. If two pickups name the same model,
                        // the later one in the list overwrites the earlier one in the map.
                        if(model != null && !model.equals("")) {
                            Log4z.trace("### ServiceKey.getBluetoothTarget model:" + model + ", filter:" + filter);
                            target.put(model, filter);
                        }
                    }
                }
            }
        }
        return target;
    }

    /**
     * ファイル解析
     */
    public boolean load() {
        // Returns false at once if another load or save holds the busy flag.
        if(!tryStartOperating()) {
            Log4z.trace("### ServiceKey.load: now under operating (cancelled)");
            return false;
        }
        setNowUnderOperating(true);
        FileInputStream in = null;
        try {
            in = AppMain.getApp().openFileInput(SERVICE_FILE);
        } catch (FileNotFoundException e) {
            setNowUnderOperating(false);
            return false;
        }
        boolean isSuccess = true;
        XmlPullParser parser = null;
        // Parses into locals that shadow the fields, so shared state changes only in the single
        // commit after the loop.
        String ver = null;
        ArrayList<ServiceInfo> services = new ArrayList<>();
        ArrayList<Pickup> pickups = new ArrayList<>();
        try {
            parser = Xml.newPullParser();
            boolean hasRoot = false;
            ServiceInfo service;
            Pickup pickup;
            String url, count, interval, tel, sid, returnUrl, presentUrl, filter;
            parser.setInput(in, XML_ENCODE);
            int eventType = parser.getEventType();
            while(eventType != XmlPullParser.END_DOCUMENT) {
                // getName is null for events that are not tags, but it is compared only in the
                // START_TAG case.
                String tag = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if(XML_ROOT_TAG.equals(tag)) {
                            hasRoot = true;
                        } else if(XML_TAG_VERSION.equals(tag)) {
                            ver = parser.nextText();
                        } else if(XML_TAG_SERVICE_KEY.equals(tag)) {
                            service = new ServiceInfo();
                            url = parser.getAttributeValue(XML_NS, XML_SERVICE_KEY_ATTR_URL);
                            count = parser.getAttributeValue(XML_NS, XML_SERVICE_KEY_ATTR_COUNT);
                            interval = parser.getAttributeValue(XML_NS, XML_SERVICE_KEY_ATTR_INTERVAL);
                            tel = parser.getAttributeValue(XML_NS, XML_SERVICE_KEY_ATTR_TEL);
                            sid = parser.getAttributeValue(XML_NS, XML_SERVICE_KEY_ATTR_SID);
                            service.setUrl(url);
                            service.setCount(count);
                            service.setInterval(interval);
                            service.setTel(tel);
                            service.setSid(sid);
                            // The attributes are read before this call because nextText moves the
                            // parser to the matching end tag.
                            service.setSvc(parser.nextText());
                            services.add(service);
                        } else if(XML_TAG_PICKUP.equals(tag)) {
                            pickup = new Pickup();
                            returnUrl = parser.getAttributeValue(XML_NS, XML_PICKUP_ATTR_RETURN);
                            presentUrl = parser.getAttributeValue(XML_NS, XML_PICKUP_ATTR_PRESENT);
                            filter = parser.getAttributeValue(XML_NS, XML_PICKUP_ATTR_FILTER);
                            pickup.setReturnUrl(returnUrl);
                            pickup.setPresentUrl(presentUrl);
                            pickup.setFilter(filter);
                            pickup.setUrl(parser.nextText());
                            pickups.add(pickup);
                        } else if(XML_TAG_RESULT.equals(tag)) {
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
            // A well-formed file without a SERVICEKEY root still returns true but commits nothing.
            // With a root but no VER element, the version becomes null.
            if(hasRoot) {
                this.ver = ver;
                this.serviceList = services;
                this.pickupList = pickups;
            }
        } catch (Exception e) {
            // Any parse or I/O error means false, and nothing from this run is committed.
            isSuccess = false;
            Log4z.fatal(e, "### ServiceKey.load");
        } finally {
            closeQuietly(in);
        }
        // Reached on every path after the file opened, because the try catches all exceptions, so
        // the flag is always released.
        setNowUnderOperating(false);
        Log4z.trace("### ServiceKey.load: " + isSuccess);
        return isSuccess;
    }

    /**
     * ファイル保存
     */
    public boolean save() {
        // Same fail-fast busy check as load.
        if(!tryStartOperating()) {
            Log4z.trace("### ServiceKey.save: now under operating (cancelled)");
            return false;
        }
        setNowUnderOperating(true);
        boolean isSuccess = true;
        File file = AppMain.getApp().getFileStreamPath(SERVICE_FILE);
        XmlSerializer serializer = Xml.newSerializer();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            serializer.setOutput(out, XML_ENCODE);
            // Writes an XML declaration with UTF-8 encoding and standalone="yes".
            serializer.startDocument(XML_ENCODE, true);
            serializer.startTag(XML_NS, XML_ROOT_TAG);
            serializer.startTag(XML_NS, XML_TAG_VERSION);
            // A null version writes an empty VER element, which nextText reads back as "" on the
            // next load.
            setText(serializer, ver);
            serializer.endTag(XML_NS, XML_TAG_VERSION);
            serializer.startTag(XML_NS, XML_TAG_LIST);
            Iterator<ServiceInfo> services = serviceList.iterator();
            while(services.hasNext()) {
                ServiceInfo service = services.next();
                serializer.startTag(XML_NS, XML_TAG_SERVICE_KEY);
                setAttribute(serializer, XML_NS, XML_SERVICE_KEY_ATTR_URL, service.getUrl());
                setAttribute(serializer, XML_NS, XML_SERVICE_KEY_ATTR_COUNT, service.getCount());
                setAttribute(serializer, XML_NS, XML_SERVICE_KEY_ATTR_INTERVAL, service.getInterval());
                setAttribute(serializer, XML_NS, XML_SERVICE_KEY_ATTR_TEL, service.getTel());
                setAttribute(serializer, XML_NS, XML_SERVICE_KEY_ATTR_SID, service.getSid());
                setText(serializer, service.getSvc());
                serializer.endTag(XML_NS, XML_TAG_SERVICE_KEY);
            }
            serializer.endTag(XML_NS, XML_TAG_LIST);
            // Pickups are written after LIST closes, as direct children of the root; load finds
            // them there.
            Iterator<Pickup> pickups = pickupList.iterator();
            while(pickups.hasNext()) {
                Pickup pickup = pickups.next();
                serializer.startTag(XML_NS, XML_TAG_PICKUP);
                setAttribute(serializer, XML_NS, XML_PICKUP_ATTR_RETURN, pickup.getReturnUrl());
                setAttribute(serializer, XML_NS, XML_PICKUP_ATTR_PRESENT, pickup.getPresentUrl());
                setAttribute(serializer, XML_NS, XML_PICKUP_ATTR_FILTER, pickup.getFilter());
                setText(serializer, pickup.getUrl());
                serializer.endTag(XML_NS, XML_TAG_PICKUP);
            }
            serializer.endTag(XML_NS, XML_ROOT_TAG);
            serializer.endDocument();
        } catch (Exception e) {
            isSuccess = false;
            Log4z.fatal(e, "### ServiceKey.save");
        } finally {
            closeQuietly(out);
        }
        // The catch above swallows serializer and stream errors, so the flag is released on every
        // path once writing starts.
        setNowUnderOperating(false);
        Log4z.trace("### ServiceKey.save: " + isSuccess);
        return isSuccess;
    }

    /**
     * バージョンがデフォルト値か判定
     */
    public boolean isVerDefault() {
        // Null-safe; a missing version counts as not default.
        return (ver != null && ver.equals(VERSION_DEFAULT));
    }

    /**
     * バージョン取得
     */
    public String getVer() {
        return ver;
    }

    /**
     * ステータス設定
     */
    public synchronized void setNowUnderOperating(boolean nowUnderOperating) {
        // Sets the flag without checking it; only tryStartOperating refuses when the flag is
        // already set.
        this.nowUnderOperating = nowUnderOperating;
    }

    /**
     * ステータス取得
     */
    public synchronized boolean isNowUnderOperating() {
        return nowUnderOperating;
    }

    /**
     * The check and the set happen under one lock, so two threads cannot both start a load or
     * save.
     */
    private synchronized boolean tryStartOperating() {
        if(nowUnderOperating) return false;
        nowUnderOperating = true;
        return true;
    }

    /**
     * A stream that never opened arrives as null and is ignored; close errors are swallowed so
     * they cannot change the result.
     */
    private void closeQuietly(InputStream in) {
        if(in != null) {
            try {
                in.close();
            }catch(Exception e) {}
        }
    }

    private void closeQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (Exception e) {}
        }
    }

    /**
     * Null values are left out rather than passed to the serializer; load then reads an absent
     * attribute back as null, so null round-trips.
     */
    private void setAttribute(XmlSerializer serializer, String ns, String name, String value) throws IOException {
        if(value != null) {
            serializer.attribute(ns, name, value);
        }
    }

    /**
     * A null value writes no text, so the element is empty and reads back as "".
     */
    private void setText(XmlSerializer serializer, String value) throws IOException {
        if(value != null) {
            serializer.text(value);
        }
    }
}
