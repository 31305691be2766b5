/*
 * Holds a pair of refreshed token strings through plain getters and setters; both start as empty
 * strings rather than null, and the setters store whatever they are given, null included.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.bean;

public class SingleSignOnTokenBean {

    private String refreshedAToken = "";

    private String refreshedSToken = "";

    public String getRefreshedAToken() {
        return refreshedAToken;
    }

    public void setRefreshedAToken(String refreshedAToken) {
        this.refreshedAToken = refreshedAToken;
    }

    public String getRefreshedSToken() {
        return refreshedSToken;
    }

    public void setRefreshedSToken(String refreshedSToken) {
        this.refreshedSToken = refreshedSToken;
    }
}
