/*
 * Maps the ECONNECT element: an ISEVCAR flag, returned as "" when absent, and the nested e-ML
 * block parsed into EConnectEml, which stays null when missing.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ECONNECT", strict = false)
public class EConnect {

    @Element(name = "ISEVCAR", required = false)
    private String isEvCar;

    @Element(name = "e-ML", required = false)
    private EConnectEml eml;

    public String getIsEvCar() {
        return isEvCar == null ? "" : isEvCar;
    }

    public void setIsEvCar(String isEvCar) {
        this.isEvCar = isEvCar;
    }

    public EConnectEml getEml() {
        return eml;
    }

    public void setEml(EConnectEml eml) {
        this.eml = eml;
    }
}
