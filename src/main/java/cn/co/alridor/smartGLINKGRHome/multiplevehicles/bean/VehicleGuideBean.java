/*
 * Maps an SPML XML reply for Simple XML: a RESULT element, plus an e-ML element that is read into
 * VehicleGuideListBean.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean;

import cn.co.alridor.smartGLINKGRHome.vehicle.bean.Result;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets parsing skip unknown elements and attributes instead of failing.
 */
@Root(name = "SPML", strict = false)
public class VehicleGuideBean {
    /**
     * Both elements use required = false, so a missing element leaves that field null.
     */
    @Element(name = "RESULT" , required = false)
    private Result result;
    @Element(name = "e-ML" , required = false)
    private VehicleGuideListBean vehicleGuideListBean;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public VehicleGuideListBean getVehicleGuideListBean() {
        return vehicleGuideListBean;
    }

    public void setVehicleGuideListBean(VehicleGuideListBean vehicleGuideListBean) {
        this.vehicleGuideListBean = vehicleGuideListBean;
    }
}
