/*
 * Wrapper for the LIST element that gathers ITEM children into a list of WarningNotification.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "LIST", strict = false)
public class WarningNotificationList {

    /**
     * inline = true binds repeated ITEM tags that sit directly under LIST, with no extra wrapper.
     * Because required is false, a LIST with no ITEM leaves itemList null rather than empty.
     */
    @ElementList(inline = true, name = "ITEM", required = false)
    List<WarningNotification> itemList;

    public List<WarningNotification> getItemList() {
        return itemList;
    }

    public void setItemList(List<WarningNotification> itemList) {
        this.itemList = itemList;
    }
}
