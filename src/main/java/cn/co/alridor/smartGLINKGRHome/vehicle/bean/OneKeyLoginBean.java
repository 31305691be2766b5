package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

/**
 * The phone-number auth SDK's success result: its code and the token that vouches for the
 * device's own number.
 */
public class OneKeyLoginBean {
    private String code;
    private String msg;
    private String token;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
