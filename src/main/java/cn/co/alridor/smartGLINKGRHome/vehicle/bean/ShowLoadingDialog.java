/*
 * Immutable single flag: show is set only in the constructor and read afterwards through isShow.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

/**
 *交易返回之前，是否显示loading框
* */
public class ShowLoadingDialog {
    private boolean show;
    public ShowLoadingDialog(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

}
