/*
 * Describes one picture entry with five string fields, each behind a getter and setter that store
 * and return it unchanged.
 */
package cn.co.alridor.smartGLINKGRHome.util;

public class ImageDetail {

    private String PIC_TITLE;
    private String PIC_URL;
    private String WEB_URL;
    /**
     * PIC_POSITION and PIC_SEQ are held as strings. String comparison puts "10" before "9", so
     * numeric ordering needs a parse first.
     */
    private String PIC_POSITION;
    private String PIC_SEQ;

    public String getPIC_TITLE() {
        return PIC_TITLE;
    }

    public void setPIC_TITLE(String PIC_TITLE) {
        this.PIC_TITLE = PIC_TITLE;
    }

    public String getPIC_URL() {
        return PIC_URL;
    }

    public void setPIC_URL(String PIC_URL) {
        this.PIC_URL = PIC_URL;
    }

    public String getWEB_URL() {
        return WEB_URL;
    }

    public void setWEB_URL(String WEB_URL) {
        this.WEB_URL = WEB_URL;
    }

    public String getPIC_POSITION() {
        return PIC_POSITION;
    }

    public void setPIC_POSITION(String PIC_POSITION) {
        this.PIC_POSITION = PIC_POSITION;
    }

    public String getPIC_SEQ() {
        return PIC_SEQ;
    }

    public void setPIC_SEQ(String PIC_SEQ) {
        this.PIC_SEQ = PIC_SEQ;
    }
}
