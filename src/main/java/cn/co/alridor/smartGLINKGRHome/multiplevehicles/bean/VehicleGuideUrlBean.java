package cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One LANDINGPAGE of the vehicle guide answer (B5001): the picture's URL.
 */
@Root(name = "LANDINGPAGE", strict = false)
public class VehicleGuideUrlBean implements Serializable {
    @Element(name = "URL", required = false)
    private String url;

    public String getUrl() {
        return url;
    }
}
