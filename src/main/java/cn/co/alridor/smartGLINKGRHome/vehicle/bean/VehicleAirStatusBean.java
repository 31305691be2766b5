/*
 * Air-conditioner status reply bound from an SPML root: the on/off sign, the set temperature and
 * the shared RESULT. Unknown tags are ignored and every element is optional. No getter substitutes
 * a default, so each can return null.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SPML", strict = false)
public class VehicleAirStatusBean {
    @Element(name = "AC_SIGN", required = false)
    private String ac_sign; //空调是否关闭标识, 0为关闭，1为打开
    @Element(name = "SETTINGTEMPERATURE", required = false)
    private String settingtemperature; //设定的空调温度
    @Element(name = "RESULT", required = false)
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Returns the raw value, so a missing AC_SIGN gives null. Comparing with
     * "1".equals(getAc_sign()) avoids a NullPointerException in that case.
     */
    public String getAc_sign() {
        return ac_sign;
    }

    public void setAc_sign(String ac_sign) {
        this.ac_sign = ac_sign;
    }

    public String getSettingtemperature() {
        return settingtemperature;
    }

    public void setSettingtemperature(String settingtemperature) {
        this.settingtemperature = settingtemperature;
    }
}
