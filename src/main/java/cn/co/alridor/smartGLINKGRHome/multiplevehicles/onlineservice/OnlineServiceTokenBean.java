package cn.co.alridor.smartGLINKGRHome.multiplevehicles.onlineservice;


/**
 * The online-service token answer (D2002): the page to open.
 */
public class OnlineServiceTokenBean {
    private String onlineUrl;

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }

}
