/*
 * Simple XML model of a VEHICLEINFO element carrying a RESULT block and an EPF_VEHICLE_INFO block.
 * Either one stays null when its element is absent, so callers must check both before use.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "VEHICLEINFO", strict = false)
public class PhevVehicleInfo {

    @Element(name = "RESULT", required = false)
    private Result result;

    @Element(name = "EPF_VEHICLE_INFO", required = false)
    private EpfVehicleInfo epfVehicleInfo;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public EpfVehicleInfo getEpfVehicleInfo() {
        return epfVehicleInfo;
    }

    public void setEpfVehicleInfo(EpfVehicleInfo epfVehicleInfo) {
        this.epfVehicleInfo = epfVehicleInfo;
    }
}
