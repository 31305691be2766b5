/*
 * Vehicle number reply bound from an SPML root, with the car certificate number, a count and the
 * shared RESULT. The string getters return "" for missing tags, while getResult can return null.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SPML", strict = false)
public class VehicleNumberBean {
    @Element(name = "CAR_NUMBER", required = false)
    private String carNumber; // 车证号
    @Element(name = "RESULT", required = false)
    private Result result;
    @Element(name = "COUNT", required = false)
    private String count;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * The count stays a string and comes back as "" when absent. Integer.parseInt("") throws
     * NumberFormatException, so the empty case must be checked before parsing.
     */
    public String getCount() {
        return count == null ? "" : count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCarNumber() {
        return carNumber == null ? "" : carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }
}
