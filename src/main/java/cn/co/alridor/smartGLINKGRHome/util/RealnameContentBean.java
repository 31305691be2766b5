/*
 * Holds the real-name settings from one reply as four String fields plus a status code, each with
 * a getter and setter that store and return values unchanged. Nothing is validated, and each field
 * stays null until set.
 */
package cn.co.alridor.smartGLINKGRHome.util;

public class RealnameContentBean {
    private String realnameOnline;//是否开启实名上线
    private String realnameOptional;//是否开启选装
    private String realnameStatus;//该账号本身是否已完成实名
    private String realnameDescription;//实名弹窗内容
    /**
     * Like the flags above, the status code is kept as text, so it must be compared with equals.
     */
    private String code;

    public String getRealnameOnline() {
        return realnameOnline;
    }

    public void setRealnameOnline(String realnameOnline) {
        this.realnameOnline = realnameOnline;
    }

    public String getRealnameOptional() {
        return realnameOptional;
    }

    public void setRealnameOptional(String realnameOptional) {
        this.realnameOptional = realnameOptional;
    }

    public String getRealnameStatus() {
        return realnameStatus;
    }

    public void setRealnameStatus(String realnameStatus) {
        this.realnameStatus = realnameStatus;
    }

    public String getRealnameDescription() {
        return realnameDescription;
    }

    public void setRealnameDescription(String realnameDescription) {
        this.realnameDescription = realnameDescription;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
