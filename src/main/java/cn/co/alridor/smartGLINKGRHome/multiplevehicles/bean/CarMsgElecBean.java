/*
 * Describes, for Simple XML parsing, an SPML response that can carry up to three sections: driving
 * monitor info, remote info and vehicle status. Each section is a nested static class with its own
 * RESULT element, so a caller checks the result of whichever section it reads. Every element is
 * optional and strict=false skips unknown elements. Because of this, any level of the tree may
 * come back null and must be checked before the caller reads further down.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean;

import cn.co.alridor.smartGLINKGRHome.vehicle.bean.DrivingMonitorInfoList;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.Result;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.VehicleInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SPML", strict = false)
public class CarMsgElecBean {

    /**
     * Left null when GETDRIVINGMONITORINFO is absent; the same holds for the other two sections.
     */
    @Element(name = "GETDRIVINGMONITORINFO", required = false)
    private GetDrivingMonitorInfo drivingMonitorInfo;

    @Element(name = "GETREMOTEINFO", required = false)
    private GetRemoteInfo remoteInfo;

    @Element(name = "API_GETVEHICLESTATUS", required = false)
    private GetVehicleStatus getVehicleStatus;

    public GetDrivingMonitorInfo getDrivingMonitorInfo() {
        return drivingMonitorInfo;
    }

    public void setDrivingMonitorInfo(GetDrivingMonitorInfo drivingMonitorInfo) {
        this.drivingMonitorInfo = drivingMonitorInfo;
    }

    public GetRemoteInfo getRemoteInfo() {
        return remoteInfo;
    }

    public void setRemoteInfo(GetRemoteInfo remoteInfo) {
        this.remoteInfo = remoteInfo;
    }

    /**
     * The getter name repeats "get" because the field itself is named getVehicleStatus.
     */
    public GetVehicleStatus getGetVehicleStatus() {
        return getVehicleStatus;
    }

    public void setGetVehicleStatus(GetVehicleStatus getVehicleStatus) {
        this.getVehicleStatus = getVehicleStatus;
    }

    /**
     * Same shape as GetRemoteInfo, a LIST parsed into DrivingMonitorInfoList plus a RESULT; only
     * the element name tells them apart.
     */
    @Root(name = "GETDRIVINGMONITORINFO", strict = false)
    public static class GetDrivingMonitorInfo {

        @Element(name = "LIST", required = false)
        private DrivingMonitorInfoList drivingMonitorInfoList;

        @Element(name = "RESULT", required = false)
        private Result result;

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }

        public DrivingMonitorInfoList getDrivingMonitorInfoList() {
            return drivingMonitorInfoList;
        }

        public void setDrivingMonitorInfoList(DrivingMonitorInfoList drivingMonitorInfoList) {
            this.drivingMonitorInfoList = drivingMonitorInfoList;
        }
    }

    @Root(name = "GETREMOTEINFO", strict = false)
    public static class GetRemoteInfo {

        @Element(name = "LIST", required = false)
        private DrivingMonitorInfoList drivingMonitorInfoList;

        @Element(name = "RESULT", required = false)
        private Result result;

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }

        public DrivingMonitorInfoList getDrivingMonitorInfoList() {
            return drivingMonitorInfoList;
        }

        public void setDrivingMonitorInfoList(DrivingMonitorInfoList drivingMonitorInfoList) {
            this.drivingMonitorInfoList = drivingMonitorInfoList;
        }
    }

    /**
     * Vehicle data sits one level deeper than in the other sections. Reading it means calling
     * getGetVehicleStatus(), then getEmodel(), then getVehicleInfo(), with a null check at each
     * step.
     */
    @Root(name = "API_GETVEHICLESTATUS", strict = false)
    public static class GetVehicleStatus {

        @Element(name = "e-ML", required = false)
        private Emodel emodel;

        @Element(name = "RESULT", required = false)
        private Result result;

        public Emodel getEmodel() {
            return emodel;
        }

        public void setEmodel(Emodel emodel) {
            this.emodel = emodel;
        }

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }
    }

    /**
     * Wraps only the VehicleInfo element; anything else inside e-ML is skipped because strict is
     * false.
     */
    @Root(name = "e-ML", strict = false)
    public static class Emodel {

        @Element(name = "VehicleInfo", required = false)
        private VehicleInfo vehicleInfo;

        public VehicleInfo getVehicleInfo() {
            return vehicleInfo;
        }

        public void setVehicleInfo(VehicleInfo vehicleInfo) {
            this.vehicleInfo = vehicleInfo;
        }
    }
}
