/*
 * Maps an RMTCTRLITEM element listing remote-control items for a car, one optional string per
 * item, such as door lock, horn, window or remote start. Simple XML fills each field from its
 * element name; elements not listed here are skipped, and missing ones leave their field null.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RMTCTRLITEM", strict = false)
public class ControlCarRmtCtrlItems {

    @Element(name = "BUZZER", required = false)
    private String buzzer;

    @Element(name = "DOORLOCK", required = false)
    private String doorLock;

    @Element(name = "HORN", required = false)
    private String horn;

    @Element(name = "HEADLIGHT", required = false)
    private String headLight;

    @Element(name = "REMOTESTART", required = false)
    private String remotestart;

    @Element(name = "CARFINDER", required = false)
    private String carfinder;

    @Element(name = "AIRCONDITIONINGSETTINGS", required = false)
    private String airConditioningSettings;

    @Element(name = "HAZARD",required = false)
    private String hazard;

    @Element(name ="CARSEARCHFUNCTION",required = false)
    private String carSearchFunction;

    @Element(name = "LOCKCAR",required = false)
    private String lockCar;

    @Element(name = "UNLOCK",required = false)
    private String unLock;

    @Element(name = "WINDOW",required = false)
    private String window;

    /**
     * The UNLOCK, LOCKCAR and CARSEARCHFUNCTION getters return the raw field, so they yield null
     * when the element was absent, unlike the getters further down.
     */
    public String getUnLock() {
        return unLock;
    }

    public void setUnLock(String unLock) {
        this.unLock = unLock;
    }

    public String getLockCar() {
        return lockCar;
    }

    public void setLockCar(String lockCar) {
        this.lockCar = lockCar;
    }

    public String getCarSearchFunction() {
        return carSearchFunction;
    }

    public void setCarSearchFunction(String carSearchFunction) {
        this.carSearchFunction = carSearchFunction;
    }

    /**
     * Replaces a null field with "" and stores it, so after the first call the field itself is no
     * longer null; this change is visible to any later code that reads or writes the object,
     * including serialization. The getters for AIRCONDITIONINGSETTINGS through REMOTESTART below
     * use the same pattern.
     */
    public String getHazard() {
        if (hazard == null) {
            hazard = "";
        }
        return hazard;
    }

    public void setHazard(String hazard) {
        this.hazard = hazard;
    }

    public String getAirConditioningSettings() {
        if (airConditioningSettings == null) {
            airConditioningSettings = "";
        }
        return airConditioningSettings;
    }

    public void setAirConditioningSettings(String airConditioningSettings) {
        this.airConditioningSettings = airConditioningSettings;
    }

    public String getHeadLight() {
        if (headLight == null) {
            headLight = "";
        }
        return headLight;
    }

    public void setHeadLight(String headLight) {
        this.headLight = headLight;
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

    public String getDoorLock() {
        if (doorLock == null) {
            doorLock = "";
        }
        return doorLock;
    }

    public void setDoorLock(String doorLock) {
        this.doorLock = doorLock;
    }

    public String getWindow() {
        if (window == null) {
            window = "";
        }
        return window;
    }

    public void setWindow(String window) {
        this.window = window;
    }

    public String getCarfinder() {
        if (carfinder == null) {
            carfinder = "";
        }
        return carfinder;
    }

    public void setCarfinder(String carfinder) {
        this.carfinder = carfinder;
    }

    public String getRemotestart() {
        if (remotestart == null) {
            remotestart = "";
        }
        return remotestart;
    }

    public void setRemotestart(String remotestart) {
        this.remotestart = remotestart;
    }
}
