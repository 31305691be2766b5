package cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean;


/**
 * Common answer of the push service's update calls (read, delete, user info).
 */
public class PushCommenResultBean {
    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

}
