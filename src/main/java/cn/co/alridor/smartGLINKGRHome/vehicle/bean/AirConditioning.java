package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The AirConditioning element of a timer-charging schedule (OneTime, Repetition): the
 * temperature the cabin is brought to.
 */
@Root(name = "AirConditioning", strict = false)
public class AirConditioning {
    @Element(name = "Temperature", required = false)
    private Temperature temperature;
}
