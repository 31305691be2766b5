package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

/**
 * One remote-control button on the home tab: its control number ("1" close windows, "2" unlock,
 * "3" lock, "6" find car, "9" hazard-light find) and its label.
 */
public class VehicleControlBean {
    private String id;
    private String name;

    public VehicleControlBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }
}
