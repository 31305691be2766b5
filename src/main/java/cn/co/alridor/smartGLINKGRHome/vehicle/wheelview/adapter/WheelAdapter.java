package cn.co.alridor.smartGLINKGRHome.vehicle.wheelview.adapter;

/**
 * 滚轮bean
 *
 * @param <T>
 */
public interface WheelAdapter<T> {
    /**
     * 条目总数
     *
     * @return
     */
    int getItemsCount();

    /**
     * 根据下标，返回条目内容
     *
     * @param index
     * @return
     */
    T getItem(int index);

    /**
     * 获取下标
     *
     * @param o
     * @return
     */
    int indexOf(T o);
}
