/*
 * Reads the e-ML element's repeated LANDINGPAGE children into a list of VehicleGuideUrlBean
 * entries.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "e-ML", strict = false)
public class VehicleGuideListBean implements Serializable {
    /**
     * inline means the LANDINGPAGE elements sit directly under e-ML with no wrapper; if none
     * appear, urlList stays null rather than empty.
     */
    @ElementList(name = "LANDINGPAGE" , inline = true, required = false)
    private List<VehicleGuideUrlBean> urlList;

    public List<VehicleGuideUrlBean> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<VehicleGuideUrlBean> urlList) {
        this.urlList = urlList;
    }
}
