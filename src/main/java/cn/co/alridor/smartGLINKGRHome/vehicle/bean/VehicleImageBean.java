/*
 * Vehicle picture reply bound from an SPML root, holding an optional MY_CAR_PICTURE element and
 * the shared RESULT. Both getters can return null when the tag is missing, so callers must check
 * before reading nested data.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SPML", strict = false)
public class VehicleImageBean {
    @Element(name = "MY_CAR_PICTURE", required = false)
    private MyCarPicture myCarPicture;
    @Element(name = "RESULT", required = false)
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public MyCarPicture getMyCarPicture() {
        return myCarPicture;
    }

    public void setMyCarPicture(MyCarPicture myCarPicture) {
        this.myCarPicture = myCarPicture;
    }
}
