/*
 * Carries five public strings, read and written directly with no accessors or checks.
 */
package cn.co.alridor.smartGLINKGRHome.util;

public class JsShareBean {

    public String scene;
    public String thumbData;
    public String contentText;
    public String title;
    public String webpageUrl;
}
