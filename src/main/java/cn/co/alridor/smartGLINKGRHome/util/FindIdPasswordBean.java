package cn.co.alridor.smartGLINKGRHome.util;

/**
 * Answer of the phone-number lookup (MyCarInfoConnector.receiveLoginGetPhone): result code and the member's phone.
 */
public class FindIdPasswordBean {
    private String CODE;
    private String PHONE;

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }
}
