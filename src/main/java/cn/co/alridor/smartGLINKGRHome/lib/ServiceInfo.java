/*
 * A plain holder of one entry's text attributes, with a getter and setter per field. The copy
 * constructor copies each field by hand, so a field added later must also be added there.
 */
package cn.co.alridor.smartGLINKGRHome.lib;

/**
 * サービス情報: one ServiceKey entry of the service table (KensyoService.xml) that GbmoService
 * loads. svc is the entry's service key, the other fields its attributes; a missing attribute
 * stays null. getServiceInfo hands out copies.
 */
public class ServiceInfo {
    /**
     * Numeric-looking attributes such as count and interval are kept here as text; nothing in this
     * class parses them.
     */
    private String url;
    private String count;
    private String interval;
    private String tel;
    private String val;
    private String value;
    private String sid;
    private String key;
    private String svc;

    /**
     * All fields start null and are filled through the setters.
     */
    public ServiceInfo() {
    }

    /**
     * The copy shares the same String objects, which can't change, so a setter called on one
     * instance never alters the other.
     */
    public ServiceInfo(ServiceInfo other) {
        this.url = other.url;
        this.count = other.count;
        this.interval = other.interval;
        this.tel = other.tel;
        this.val = other.val;
        this.value = other.value;
        this.sid = other.sid;
        this.key = other.key;
        this.svc = other.svc;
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

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSvc() {
        return svc;
    }

    public void setSvc(String svc) {
        this.svc = svc;
    }
}
