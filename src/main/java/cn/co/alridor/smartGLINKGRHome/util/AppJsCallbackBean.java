package cn.co.alridor.smartGLINKGRHome.util;

/**
 * The answer handed back to a web page's JS callback (as JSON through Gson): a result code,
 * "000000" for success, and its message.
 */
public class AppJsCallbackBean {

    public String code;

    public String msg;

    public AppJsCallbackBean(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
