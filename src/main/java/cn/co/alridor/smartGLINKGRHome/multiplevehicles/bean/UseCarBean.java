/*
 * Carries one item's display data in four int fields and two String fields, each with a plain
 * getter and setter and no checks.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean;

public class UseCarBean {
    private int imgId;
    /**
     * name is an int, not text; it and the three image ints read 0 until set, while clickId and
     * state read null.
     */
    private int name;
    private String clickId;
    private String state;
    private int imgIdG;
    private int imgIdL;

    public int getImgIdL() {
        return imgIdL;
    }

    public void setImgIdL(int imgIdL) {
        this.imgIdL = imgIdL;
    }

    public int getImgIdG() {
        return imgIdG;
    }

    public void setImgIdG(int imgIdG) {
        this.imgIdG = imgIdG;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }
}
