package cn.co.alridor.smartGLINKGRHome.vehicle.wheelview.listener;

/**
 * 选项监听接口
 */
public interface OnItemSelectedListener {
    /**
     * 滚轮停止后，返回当前选中的下标
     *
     * @param index
     */
    void onItemSelected(int index);
}
