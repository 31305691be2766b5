/*
 * Callback through which the wheel views report the index that ends up selected.
 */
package cn.co.alridor.smartGLINKGRHome.view;

public interface LoopListener {
    void onItemSelect(int i);
}
