package cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * CAR_INFO of the vehicle base-info answer: the car's name, its registration number and VIN.
 */
@Root(name = "CAR_INFO", strict = false)
public class CarDetailBaseInfoBean {
    @Element(name = "CAR_NAME", required = false)
    private String carName;

    @Element(name = "REG_NO", required = false)
    private String carRegNo;

    @Element(name = "VIN", required = false)
    private String vin;

    public String getCarName() {
        return carName;
    }

    public String getCarRegNo() {
        return carRegNo;
    }

    public String getVin() {
        return vin;
    }
}
