package cn.co.alridor.smartGLINKGRHome.vehicle.wheelview.interfaces;

/**
 * 用于对象数据返回的接口
 */
public interface IPickerViewData {
    /**
     * 返回选项显示的数据
     *
     * @return
     */
    String getPickerViewText();
}
