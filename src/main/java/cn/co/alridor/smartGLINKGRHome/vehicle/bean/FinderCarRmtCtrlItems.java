/*
 * Maps an RMTCTRLITEM element limited to the buzzer, car finder, horn and headlight items, a
 * narrower view than ControlCarRmtCtrlItems over the same element name.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RMTCTRLITEM", strict = false)
public class FinderCarRmtCtrlItems {
    @Element(name = "BUZZER", required = false)
    private String buzzer;
    @Element(name = "CARFINDER", required = false)
    private String carfinder;
    @Element(name = "HORN", required = false)
    private String horn;
    /**
     * The accessors for this field are getHeadlight and setHeadlight, not the getHeadLight form
     * used in ControlCarRmtCtrlItems.
     */
    @Element(name = "HEADLIGHT", required = false)
    private String headlight;

    /**
     * Stores "" into the field on first read when it was null, so later reads and any
     * serialization see an empty value; the other three getters do the same.
     */
    public String getCarfinder() {
        if (carfinder == null) {
            carfinder = "";
        }
        return carfinder;
    }

    public void setCarfinder(String carfinder) {
        this.carfinder = carfinder;
    }

    public String getHeadlight() {
        if (headlight == null) {
            headlight = "";
        }
        return headlight;
    }

    public void setHeadlight(String headlight) {
        this.headlight = headlight;
    }

    public String getHorn() {
        if (horn == null) {
            horn = "";
        }
        return horn;
    }

    public void setHorn(String horn) {
        this.horn = horn;
    }

    public String getBuzzer() {
        if (buzzer == null) {
            buzzer = "";
        }
        return buzzer;
    }

    public void setBuzzer(String buzzer) {
        this.buzzer = buzzer;
    }
}
