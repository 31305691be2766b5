/*
 * Maps the EPF_VEHICLE_INFO element, which carries four optional strings: an external result, an
 * air appointment button value, an EPF version and a power train value.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "EPF_VEHICLE_INFO", strict = false)
public class EpfVehicleInfo {

    @Element(name = "EXTERNAL_RESULT", required = false)
    private String externalResult;

    @Element(name = "AIRAPPOINTMENT_BTN", required = false)
    private String airAppointmentBtn;

    @Element(name = "EPF_VERSION", required = false)
    private String epfVersion;

    @Element(name = "POWER_TRAIN", required = false)
    private String powerTrain;

    /**
     * Each getter in this class returns "" when its element was missing, so callers can use equals
     * or isEmpty on the result directly; the fields themselves stay null.
     */
    public String getAirAppointmentBtn() {
        return airAppointmentBtn == null ? "" : airAppointmentBtn;
    }

    public void setAirAppointmentBtn(String airAppointmentBtn) {
        this.airAppointmentBtn = airAppointmentBtn;
    }

    public String getExternalResult() {
        return externalResult == null ? "" : externalResult;
    }

    public void setExternalResult(String externalResult) {
        this.externalResult = externalResult;
    }

    public String getEpfVersion() {
        return epfVersion == null ? "" : epfVersion;
    }

    public void setEpfVersion(String epfVersion) {
        this.epfVersion = epfVersion;
    }

    public String getPowerTrain() {
        return powerTrain == null ? "" : powerTrain;
    }

    public void setPowerTrain(String powerTrain) {
        this.powerTrain = powerTrain;
    }
}
