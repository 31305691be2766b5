/*
 * Holds two strings, a sign-out status and a code, with plain getters and setters; nothing is
 * checked or converted, so either may be null.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean;

public class CancellationStatusBean {

    private String signoutStatus;

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSignoutStatus() {
        return signoutStatus;
    }

    public void setSignoutStatus(String signoutStatus) {
        this.signoutStatus = signoutStatus;
    }
}
