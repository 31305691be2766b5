package cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean;


/**
 * Answer of the OTA reservation service: result code and the count of updates not yet reserved.
 */
public class OtaUnreadCountBean {
    private String resultCode;
    private String unappointedCount;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getUnappointedCount() {
        return unappointedCount;
    }

    public void setUnappointedCount(String unappointedCount) {
        this.unappointedCount = unappointedCount;
    }

}
