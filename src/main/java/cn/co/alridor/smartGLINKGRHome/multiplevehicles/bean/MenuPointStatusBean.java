package cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean;


/**
 * Unread message count of the push service (GetUnreadMessageCount) or of the BDA red-point request.
 */
public class MenuPointStatusBean {
    private String code;
    private String infoNum;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInfoNum() {
        return infoNum;
    }

    public void setInfoNum(String infoNum) {
        this.infoNum = infoNum;
    }

}
