/*
 * Converts an XML string to JSON text through the util Builder, returning "" when conversion
 * throws.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import cn.co.alridor.smartGLINKGRHome.util.XmlToJson.Builder;

public class XmlToJson {
    /**
     *  xml转json
     *
     * @param xml xml字段
     * @return 返回json
     */
    public static String xml2JSON(String xml){

        try {
            // Any exception from building or converting is printed and swallowed, so "" can mean
            // either a failed conversion or empty output.
            return new Builder(xml).build().toJson().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
