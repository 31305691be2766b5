package cn.co.alridor.smartGLINKGRHome.util;

/**
 * One link of the version-up page (F6001 answer): its button text and address.
 */
public class UplinkDetailBean {
    private String linkName;
    private String linkUrl;

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
