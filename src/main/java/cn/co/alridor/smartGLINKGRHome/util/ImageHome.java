/*
 * Groups a CODE, a COUNT and a list of ImageDetail entries; COUNT is a separate string and is not
 * kept in step with the list's size.
 */
package cn.co.alridor.smartGLINKGRHome.util;

import java.util.List;

public class ImageHome {

    private String CODE;
    private String COUNT;
    /**
     * Null until setImageList is called; the getter returns the same list object that was set.
     */
    private List<ImageDetail> imageList;

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }

    public List<ImageDetail> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageDetail> imageList) {
        this.imageList = imageList;
    }
}
