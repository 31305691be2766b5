/*
 * Nested VehicleInfo element, not a top-level SPML reply, grouping a collection timestamp, remote
 * air-conditioning info and charge info. The two timestamp getters return "" for missing tags. The
 * nested objects stay null when their elements are absent.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "VehicleInfo", strict = false)
public class VehicleInfo {
    @Element(name = "AcquisitionDatetime", required = false)
    private String acquisitionDatetime;  //Telematics Center 收集信息日时（※yyyyMMddHHmmss）
    @Element(name = "RemoteHvacInfo", required = false)
    private RemoteHvacInfo remoteHvacInfo;  //远程空调
    @Element(name = "ChargeInfo", required = false)
    private ChargeInfo chargeInfo;         //充电
    /**
     * V_AcquisitionDatetime is a separate tag from AcquisitionDatetime, so the two times can
     * differ or be missing independently.
     */
    @Element(name = "V_AcquisitionDatetime", required = false)
    private String vAcquisitionDatetime;

    public String getAcquisitionDatetime() {
        return acquisitionDatetime == null ? "" : acquisitionDatetime;
    }

    public void setAcquisitionDatetime(String acquisitionDatetime) {
        this.acquisitionDatetime = acquisitionDatetime;
    }

    public RemoteHvacInfo getRemoteHvacInfo() {
        return remoteHvacInfo;
    }

    public void setRemoteHvacInfo(RemoteHvacInfo remoteHvacInfo) {
        this.remoteHvacInfo = remoteHvacInfo;
    }

    public ChargeInfo getChargeInfo() {
        return chargeInfo;
    }

    public void setChargeInfo(ChargeInfo chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    /**
     * The lowercase v after get mirrors the field name. Bean tools that derive property names from
     * getters may not map it the way they map the other accessors.
     */
    public String getvAcquisitionDatetime() {
        return vAcquisitionDatetime == null ? "" : vAcquisitionDatetime;
    }

    public void setvAcquisitionDatetime(String vAcquisitionDatetime) {
        this.vAcquisitionDatetime = vAcquisitionDatetime;
    }
}
