/*
 * Maps an XML response rooted at SPML, through Simple XML, into an optional CAR_INFO section and
 * an optional RESULT. strict=false lets unknown elements pass, and either field stays null when
 * its element is absent.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean;

import cn.co.alridor.smartGLINKGRHome.vehicle.bean.Result;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SPML", strict = false)
public class CarMsgDetailBaseBean {

    @Element(name = "CAR_INFO", required = false)
    private CarDetailBaseInfoBean detailBaseInfoBean;

    @Element(name = "RESULT", required = false)
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public CarDetailBaseInfoBean getDetailBaseInfoBean() {
        return detailBaseInfoBean;
    }

    public void setDetailBaseInfoBean(CarDetailBaseInfoBean detailBaseInfoBean) {
        this.detailBaseInfoBean = detailBaseInfoBean;
    }
}
