/*
 * Holds code, connectSignedStatus and connectDescription as strings behind plain accessor pairs
 * with no checks; each is null until set.
 */
package cn.co.alridor.smartGLINKGRHome.util;

public class GetConnectPrivaryStatusBean {

    /**
     * Stored as text, so callers compare strings rather than numbers.
     */
    private String code;
    private String connectSignedStatus;
    private String connectDescription;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getConnectSignedStatus() {
        return connectSignedStatus;
    }

    public void setConnectSignedStatus(String connectSignedStatus) {
        this.connectSignedStatus = connectSignedStatus;
    }

    public String getConnectDescription() {
        return connectDescription;
    }

    public void setConnectDescription(String connectDescription) {
        this.connectDescription = connectDescription;
    }
}
