/*
 * Carries one public URL string, read and written directly with no accessors.
 */
package cn.co.alridor.smartGLINKGRHome.util;

public class JsOpenUrlBean {

    public String URL;
}
