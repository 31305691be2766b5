/*
 * Maps the LIST element; its repeated ITEM children, placed directly inside it with no wrapper,
 * become DrivingMonitorInfoItem objects.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "LIST", strict = false)
public class DrivingMonitorInfoList {

    /**
     * Stays null, not empty, when no ITEM elements arrive, so check it before iterating.
     */
    @ElementList(inline = true, name = "ITEM", required = false)
    List<DrivingMonitorInfoItem> itemList;

    public List<DrivingMonitorInfoItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<DrivingMonitorInfoItem> itemList) {
        this.itemList = itemList;
    }
}
